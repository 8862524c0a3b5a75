/*
 * Exposes workflow_node_relation rows through the MyBatis-Plus service layer and its batch
 * helpers, and adds no methods of its own.
 */
package com.peldalin.datapipeline.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.peldalin.datapipeline.dao.entity.WorkflowNodeRelation;
import com.peldalin.datapipeline.dao.mapper.WorkflowNodeRelationMapper;

import org.springframework.stereotype.Service;

@Service
public class WorkflowNodeRelationService extends ServiceImpl<WorkflowNodeRelationMapper, WorkflowNodeRelation> {
}
