/*
 * Reads a workspace by id and makes one workspace the sole default.
 */
package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.peldalin.datapipeline.dao.entity.Workspace;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface WorkspaceMapper extends BaseMapper<Workspace> {
    @Select("select * from workspace where id = #{id}")
    Workspace queryDetailById(@Param("id") String id);

    /**
     * With no where clause every row is updated: the matching id gets 1, all others get 0, and an
     * unknown id leaves no default at all.
     */
    @Update("update workspace set is_default = case when id = #{id} then 1 else 0 end")
    int setOnlyDefault(@Param("id") String id);
}
