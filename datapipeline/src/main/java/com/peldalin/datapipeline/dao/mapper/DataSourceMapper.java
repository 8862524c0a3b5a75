/*
 * Gives DataSource rows only the generic MyBatis-Plus create, read, update and delete calls.
 */
package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.peldalin.datapipeline.dao.entity.DataSource;

public interface DataSourceMapper extends BaseMapper<DataSource> {
}
