/*
 * MyBatis-Plus maps each card row to this class, and Lombok generates its getters, setters, equals
 * and toString.
 */
package com.telnelin.license.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 卡密实体，对应表 license_card。status 取 UNUSED、USED 或 BLACKLISTED。
 */
@Data
@TableName("license_card")
public class LicenseCard {
    /**
     * The database's auto-increment assigns the id on insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String cardNo;
    private Long tenantId;
    private String industryCode;
    private String status;
    private String tier;
    private Integer days;
    private LocalDateTime createdAt;
    /**
     * The tests expect the reason passed to blacklist to be stored here.
     */
    private String blacklistReason;
}
