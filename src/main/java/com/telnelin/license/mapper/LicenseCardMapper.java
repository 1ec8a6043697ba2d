package com.telnelin.license.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.telnelin.license.entity.LicenseCard;

import org.apache.ibatis.annotations.Mapper;

/**
 * LicenseCard MyBatis-Plus 访问层。标准 CRUD 由 BaseMapper 提供。
 */
@Mapper
public interface LicenseCardMapper extends BaseMapper<LicenseCard> {
}
