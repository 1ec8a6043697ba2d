package com.telnelin.license.service;

import com.telnelin.license.entity.LicenseCard;

import java.util.List;

/**
 * 卡密域服务契约。
 */
public interface CardService {

    /**
     * 批量生成卡密。
     *
     * @param tenantId     目标租户
     * @param industryCode 项目域
     * @param count        生成数量（1-100）
     * @param days         有效天数，非正数时取 365
     * @param tier         套餐档，为 null 时取 STD
     * @return 生成的卡密列表
     */
    List<LicenseCard> generate(long tenantId, String industryCode, int count, int days, String tier);

    /**
     * 按号查卡、校验归属（tenantId + industryCode）与拉黑状态。
     *
     * @param cardNo       卡密
     * @param tenantId     期望租户
     * @param industryCode 期望项目域
     * @return 卡密实体
     */
    LicenseCard requireOwned(String cardNo, long tenantId, String industryCode);

    /**
     * 按卡密号查卡（不做归属校验）。
     *
     * @param cardNo 卡密
     * @return 卡实体，卡号为空或不存在时返回 null
     */
    LicenseCard findByNo(String cardNo);

    /**
     * 标记卡为已使用；已是 USED 时不写库。
     */
    void markUsed(LicenseCard card);

    /**
     * 拉黑卡密。
     *
     * @param id     卡 ID
     * @param reason 拉黑原因
     */
    void blacklist(long id, String reason);

    /**
     * 列出全部卡密，按 ID 倒序。
     */
    List<LicenseCard> list();

    /**
     * 按租户删除卡密。
     *
     * @param tenantId 目标租户
     * @return 删除行数
     */
    int removeByTenant(long tenantId);
}
