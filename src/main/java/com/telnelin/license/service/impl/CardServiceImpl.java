/*
 * Implements the card service over the injected MyBatis-Plus mapper, which is its only state. Each
 * card's lifecycle is a status string: cards are created UNUSED, moved to USED on use, or set to
 * BLACKLISTED with a reason. Status changes load or receive a row and write it back by ID.
 */
package com.telnelin.license.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.telnelin.common.support.BizException;
import com.telnelin.license.entity.LicenseCard;
import com.telnelin.license.mapper.LicenseCardMapper;
import com.telnelin.license.service.CardService;
import com.telnelin.license.support.CardNoGen;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/** 卡密域服务实现。 */
@Service
public class CardServiceImpl implements CardService {

    private final LicenseCardMapper mapper;

    public CardServiceImpl(LicenseCardMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<LicenseCard> generate(long tenantId, String industryCode, int count, int days, String tier) {
        // Rejects the request before any insert, so a count of 0 or 101 writes nothing.
        if (count < 1 || count > 100) throw new BizException(1001, "数量 1-100");
        List<LicenseCard> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LicenseCard c = new LicenseCard();
            c.setCardNo(CardNoGen.next());
            c.setTenantId(tenantId);
            c.setIndustryCode(industryCode);
            c.setStatus("UNUSED");
            c.setTier(tier == null ? "STD" : tier);
            c.setDays(days <= 0 ? 365 : days);
            c.setCreatedAt(LocalDateTime.now());
            // Each card gets its own insert call; nothing here batches them or wraps them in a
            // transaction.
            mapper.insert(c);
            out.add(c);
        }
        return out;
    }

    @Override
    public LicenseCard requireOwned(String cardNo, long tenantId, String industryCode) {
        // A malformed card number fails with the same code and message as a wrong owner, so
        // callers cannot tell the two apart.
        if (!CardNoGen.valid(cardNo)) throw new BizException(6028, "卡密归属不符");
        LicenseCard card = mapper.selectOne(new LambdaQueryWrapper<LicenseCard>().eq(LicenseCard::getCardNo, cardNo));
        // The null check on tenantId comes first because the != comparison unboxes it and would
        // throw on null.
        if (card == null || card.getTenantId() == null || card.getTenantId() != tenantId
                || industryCode == null || !industryCode.equals(card.getIndustryCode())) {
            throw new BizException(6028, "卡密归属不符");
        }
        // Runs only after ownership passes, so a blacklisted card owned by someone else still
        // reports 6028.
        if ("BLACKLISTED".equals(card.getStatus())) throw new BizException(6011, "卡密已拉黑");
        return card;
    }

    @Override
    public LicenseCard findByNo(String cardNo) {
        if (cardNo == null || cardNo.isBlank()) return null;
        return mapper.selectOne(new LambdaQueryWrapper<LicenseCard>().eq(LicenseCard::getCardNo, cardNo));
    }

    @Override
    public void markUsed(LicenseCard card) {
        if (!"USED".equals(card.getStatus())) {
            card.setStatus("USED");
            mapper.updateById(card);
        }
    }

    @Override
    public void blacklist(long id, String reason) {
        LicenseCard card = mapper.selectById(id);
        if (card == null) throw new BizException(1001, "卡密不存在");
        card.setStatus("BLACKLISTED");
        card.setBlacklistReason(reason);
        mapper.updateById(card);
    }

    @Override
    public List<LicenseCard> list() {
        return mapper.selectList(new LambdaQueryWrapper<LicenseCard>().orderByDesc(LicenseCard::getId));
    }

    @Override
    public int removeByTenant(long tenantId) {
        // Deletes every card with that tenant ID regardless of status.
        return mapper.delete(new LambdaQueryWrapper<LicenseCard>().eq(LicenseCard::getTenantId, tenantId));
    }
}
