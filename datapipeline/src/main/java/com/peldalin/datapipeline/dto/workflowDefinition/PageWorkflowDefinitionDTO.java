package com.peldalin.datapipeline.dto.workflowDefinition;

import com.peldalin.datapipeline.dao.entity.WorkflowDefinition;

/**
 * One row of a workflow definition page: the definition's stored fields.
 */
public class PageWorkflowDefinitionDTO extends WorkflowDefinition {
}
