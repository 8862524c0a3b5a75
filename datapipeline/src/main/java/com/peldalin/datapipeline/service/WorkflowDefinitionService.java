/*
 * Manages workflow definitions together with their one optional schedule row and their
 * node-relation rows, covering create, read, update, release, paging, delete and copy. A
 * definition lives in its own table, while its schedule and relations are separate rows keyed by
 * the definition's id. Save and update therefore write the definition first and then attach
 * children using its id, and update replaces all children by deleting and reinserting them. Copy
 * reads a full definition through getWorkflowDefinitionInfo, clears its ids and passes the result
 * to saveWorkflowDefinition. Every method reports its outcome as a Wrapper carrying a Status code
 * and message.
 */
package com.peldalin.datapipeline.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.peldalin.datapipeline.common.Constants;
import com.peldalin.datapipeline.common.enums.ReleaseState;
import com.peldalin.datapipeline.common.enums.WarningType;
import com.peldalin.datapipeline.common.enums.WorkflowType;
import com.peldalin.datapipeline.common.utils.StringUtils;
import com.peldalin.datapipeline.dao.entity.TaskDefinition;
import com.peldalin.datapipeline.dao.entity.WorkflowDefinition;
import com.peldalin.datapipeline.dao.entity.WorkflowNodeRelation;
import com.peldalin.datapipeline.dao.entity.WorkflowSchedules;
import com.peldalin.datapipeline.dao.entity.Workspace;
import com.peldalin.datapipeline.dao.mapper.TaskDefinitionMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowDefinitionMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowDependencyMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowInstanceMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowNodeRelationMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowSchedulesMapper;
import com.peldalin.datapipeline.dao.mapper.WorkspaceMapper;
import com.peldalin.datapipeline.dto.workflowDefinition.BasicWorkflowDefinitionDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.BatchChangeWorkflowStatusDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.BatchDeleteWorkflowDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.ListWorkflowDefinitionDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.PageWorkflowDefinitionDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.WorkflowDefinitionDTO;
import com.peldalin.datapipeline.dto.workflowNodeRelation.WorkflowNodeRelationDTO;
import com.peldalin.datapipeline.dto.workflowSchedules.WorkflowSchedulesDTO;
import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.paltform.common.Wrapper;
import com.peldalin.paltform.enums.ErrorCodeEnum;
import com.peldalin.paltform.util.GwiUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @Classname: com.peldalin.datapipeline.service.WorkflowDefinitionService
 * @Description: 工作流service
 */
@Service
public class WorkflowDefinitionService extends BaseService {

    @Autowired
    WorkflowDefinitionMapper workflowDefinitionMapper;
    @Autowired
    WorkflowSchedulesMapper workflowSchedulesMapper;
    @Autowired
    WorkflowNodeRelationMapper workflowNodeRelationMapper;
    /**
     * Used only by delete, to remove dependency rows that point at the deleted workflows.
     */
    @Autowired
    WorkflowDependencyMapper workflowDependencyMapper;
    @Autowired
    TaskDefinitionMapper taskDefinitionMapper;
    @Autowired
    WorkspaceMapper workspaceMapper;
    @Autowired
    WorkflowInstanceMapper workflowInstanceMapper;
    /**
     * Supplies saveBatch for the bulk insert of node relations in save and update.
     */
    @Autowired
    WorkflowNodeRelationService workflowNodeRelationService;
    /**
     * Performs the workspace permission checks used by export, paging and copy.
     */
    @Autowired
    WorkspaceService workspaceService;

    /**
     * 新增任务流图
     *
     * @param workflowDefinitionDTO
     * @return
     */
    @Transactional
    public Wrapper saveWorkflowDefinition(WorkflowDefinitionDTO workflowDefinitionDTO) {
        // Starts empty; putMsg later fills in the status code and message that the caller reads.
        Wrapper result = new Wrapper();

        //1、查询任务流名称是否存在
        WorkflowDefinition workflowDefinitionInfo = workflowDefinitionMapper.queryName(workflowDefinitionDTO.getName());
        // A non-empty result means the name is already taken, so nothing is written and the
        // uniqueness error is returned.
        if (!GwiUtil.isEmpty(workflowDefinitionInfo)) {
            putMsg(result, Status.VERIFY_PROCESS_DEFINITION_NAME_UNIQUE_ERROR);
            return result;
        }
        //2.插入数据
        WorkflowDefinition workflowDefinition = new WorkflowDefinition();
        // Copies the properties whose names match; status and alertType are set explicitly just
        // below instead of relying on the copy.
        BeanUtils.copyProperties(workflowDefinitionDTO, workflowDefinition);
        // A new definition always starts OFFLINE, whatever status the DTO carries, and only
        // release can move it online.
        workflowDefinition.setStatus(ReleaseState.OFFLINE);
        // The DTO's alert value is converted through WarningType.getWaringType before it is stored
        // on the entity.
        workflowDefinition.setAlertType(WarningType.getWaringType(workflowDefinitionDTO.getAlertType()));
        // The schedule and relation rows below read workflowDefinition.getId() after this insert,
        // so the insert must come first.
        workflowDefinitionMapper.insert(workflowDefinition);
        if (!GwiUtil.isEmpty(workflowDefinitionDTO.getWorkflowSchedules())) {
            WorkflowSchedulesDTO workflowSchedulesDTO = workflowDefinitionDTO.getWorkflowSchedules();
            WorkflowSchedules workflowSchedules = new WorkflowSchedules();
            workflowSchedules.setWorkspaceId(workflowDefinitionDTO.getWorkspaceId());
            // For a CYCLE type, crontab and the start and end times are copied only when
            // setSchedulingCycle equals Constants.TRUE. For an EVENT type, the dependent ids are
            // copied only when configurationDependency is true. Any other case still inserts a
            // schedule row, holding only the workspace, status and workflow id.
            if (WorkflowType.CYCLE.getCode() == workflowDefinitionDTO.getType()) {
                if (Constants.TRUE.equals(workflowDefinitionDTO.getSetSchedulingCycle())) {
                    workflowSchedules.setCrontab(workflowSchedulesDTO.getCrontab());
                    workflowSchedules.setStartTime(workflowSchedulesDTO.getStartTime());
                    workflowSchedules.setEndTime(workflowSchedulesDTO.getEndTime());
                }
            } else {
                if (WorkflowType.EVENT.getCode() == workflowDefinitionDTO.getType() && Constants.TRUE.equals(workflowDefinitionDTO.getConfigurationDependency())) {
                    workflowSchedules.setDependentTaskId(workflowSchedulesDTO.getDependentTaskId());
                    workflowSchedules.setDependentWorkflowId(workflowSchedulesDTO.getDependentWorkflowId());
                }
            }
            // The schedule is also stored offline, matching the definition's initial state.
            workflowSchedules.setStatus(ReleaseState.OFFLINE.getCode());
            workflowSchedules.setWorkflowId(workflowDefinition.getId());
            workflowSchedulesMapper.insert(workflowSchedules);
        }
        // Each incoming relation is copied one to one and stamped with the new definition's id. An
        // empty or missing list stores no relations.
        List<WorkflowNodeRelation> workflowNodeRelationList = Lists.newArrayList();
        if (!GwiUtil.isEmpty(workflowDefinitionDTO.getNodeRelationList())) {
            workflowDefinitionDTO.getNodeRelationList().forEach(
                    nodeRelation -> {
                        WorkflowNodeRelation workflowNodeRelation = new WorkflowNodeRelation();
                        BeanUtils.copyProperties(nodeRelation, workflowNodeRelation);
                        workflowNodeRelation.setWorkflowId(workflowDefinition.getId());
                        workflowNodeRelationList.add(workflowNodeRelation);
                    }
            );
            workflowNodeRelationService.saveBatch(workflowNodeRelationList);
        }
        // Success is reported only after every insert has run inside the transaction.
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * 导出任务流图
     *
     * @param workspaceId
     * @param processDefinitionIds
     */
    public void batchExportProcessDefinitionByIds(String workspaceId, String processDefinitionIds) {
        // An empty id string returns at once, before any workspace lookup.
        if (StringUtils.isEmpty(processDefinitionIds)) {
            return;
        }
        //1、校验权限
        Workspace workspace = workspaceMapper.queryDetailById(workspaceId);
        // The check returns a map whose "status" entry holds a Status, and only SUCCESS lets
        // execution continue.
        Map<String, Object> checkResult = workspaceService.checkWorkspaceAndAuth(workspace);
        Status resultStatus = (Status) checkResult.get("status");
        if (resultStatus != Status.SUCCESS) {
            return;
        }
    }

    /**
     * 查询所有有效任务流图
     *
     * @param listWorkflowDefinitionDTO
     * @return
     */
    public Wrapper queryWorkflowList(ListWorkflowDefinitionDTO listWorkflowDefinitionDTO) {
        Wrapper result = new Wrapper();
        // Filters only by workspace id and returns the mapper's list unchanged as the context.
        List<WorkflowDefinition> workflowDefinitionList = workflowDefinitionMapper.queryWorkflowList(listWorkflowDefinitionDTO.getWorkspaceId());
        result.setContext(workflowDefinitionList);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * 查询所有有效的周期和事件任务流图
     *
     * @param listWorkflowDefinitionDTO
     * @return
     */
    public Wrapper querySchedulesDefinitionList(ListWorkflowDefinitionDTO listWorkflowDefinitionDTO) {
        Wrapper result = new Wrapper();
        // Passes the definition id, workspace id and type straight through as the mapper's
        // filters.
        List<WorkflowDefinition> workflowDefinitionList = workflowDefinitionMapper.querySchedulesDefinitionList(listWorkflowDefinitionDTO.getId(), listWorkflowDefinitionDTO.getWorkspaceId(), listWorkflowDefinitionDTO.getType());
        result.setContext(workflowDefinitionList);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * 根据ID 查询工作流详细信息
     *
     * @param id
     * @return
     */
    public Wrapper getWorkflowDefinitionInfo(String id) {
        // Builds a full WorkflowDefinitionDTO from the definition, its schedule and its node
        // relations. copyWorkflowDefinition relies on this DTO's shape.
        Wrapper result = new Wrapper();
        WorkflowDefinitionDTO workflowDefinitionDTO = new WorkflowDefinitionDTO();
        WorkflowDefinition workflowDefinition = workflowDefinitionMapper.selectById(id);
        //1、判断是否为空
        if (GwiUtil.isEmpty(workflowDefinition)) {
            // An unknown id returns this error with no context, and copyWorkflowDefinition checks
            // for exactly that.
            putMsg(result, Status.QUERY_DATAIL_OF_PROCESS_DEFINITION_ERROR);
            return result;
        }
        BeanUtils.copyProperties(workflowDefinition, workflowDefinitionDTO);
        // alertType is converted back through WarningType only when the stored value is non-empty;
        // otherwise the copied value is kept.
        if (!GwiUtil.isEmpty(workflowDefinition.getAlertType())) {
            workflowDefinitionDTO.setAlertType(WarningType.getWaringType(workflowDefinition.getAlertType()));
        }
        // The same condition, workflow_id = id, is reused for both the schedule query and the
        // relation query below.
        QueryWrapper queryWrapper = new QueryWrapper();
        queryWrapper.eq("workflow_id", id);
        // selectOne expects at most one schedule per workflow. Save inserts at most one, and
        // update deletes the old row before inserting its replacement.
        WorkflowSchedules workflowSchedules = workflowSchedulesMapper.selectOne(queryWrapper);
        if (!GwiUtil.isEmpty(workflowSchedules)) {
            WorkflowSchedulesDTO workflowSchedulesDTO = new WorkflowSchedulesDTO();
            BeanUtils.copyProperties(workflowSchedules, workflowSchedulesDTO);
            workflowDefinitionDTO.setWorkflowSchedules(workflowSchedulesDTO);
        }
        List<WorkflowNodeRelation> workflowNodeRelationList = workflowNodeRelationMapper.selectList(queryWrapper);
        List<WorkflowNodeRelationDTO> workflowNodeRelationDTOList = Lists.newArrayList();
        if (!GwiUtil.isEmpty(workflowNodeRelationList)) {
            workflowNodeRelationList.forEach(
                    nodeRelation -> {
                        WorkflowNodeRelationDTO workflowNodeRelationDTO = new WorkflowNodeRelationDTO();
                        BeanUtils.copyProperties(nodeRelation, workflowNodeRelationDTO);
                        workflowNodeRelationDTOList.add(workflowNodeRelationDTO);
                    }
            );
        }
        // The relation list is always set, as an empty list when there are no rows, so callers
        // never receive null here.
        workflowDefinitionDTO.setNodeRelationList(workflowNodeRelationDTOList);
        result.setContext(workflowDefinitionDTO);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * 修改任务流定义
     *
     * @param workflowDefinitionDTO
     * @return
     */
    @Transactional
    public Wrapper update(WorkflowDefinitionDTO workflowDefinitionDTO) {
        Wrapper result = new Wrapper();
        // Without an id there is no row to update, so a generic error is returned before anything
        // is written.
        if (GwiUtil.isEmpty(workflowDefinitionDTO.getId())) {
            return Wrapper.error(ErrorCodeEnum.ERROR);
        }

        WorkflowDefinition workflowDefinition = new WorkflowDefinition();
        BeanUtils.copyProperties(workflowDefinitionDTO, workflowDefinition);
        // Every edit resets the definition to OFFLINE, so an online workflow must be released
        // again after it is updated.
        workflowDefinition.setStatus(ReleaseState.OFFLINE);
        workflowDefinition.setAlertType(WarningType.getWaringType(workflowDefinitionDTO.getAlertType()));
        workflowDefinitionMapper.updateById(workflowDefinition);
        // The schedule is replaced rather than modified. If the DTO carries no schedule, the
        // workflow is left with none.
        workflowSchedulesMapper.deleteWorkflowIds(Lists.newArrayList(workflowDefinition.getId()));
        if (!GwiUtil.isEmpty(workflowDefinitionDTO.getWorkflowSchedules())) {
            WorkflowSchedulesDTO workflowSchedulesDTO = workflowDefinitionDTO.getWorkflowSchedules();
            WorkflowSchedules workflowSchedules = new WorkflowSchedules();
            workflowSchedules.setWorkspaceId(workflowDefinitionDTO.getWorkspaceId());
            // Uses the same type-dependent schedule rules as saveWorkflowDefinition, so a change
            // to one of them usually needs the same change in the other.
            if (WorkflowType.CYCLE.getCode() == workflowDefinitionDTO.getType()) {
                if (Constants.TRUE.equals(workflowDefinitionDTO.getSetSchedulingCycle())) {
                    workflowSchedules.setCrontab(workflowSchedulesDTO.getCrontab());
                    workflowSchedules.setStartTime(workflowSchedulesDTO.getStartTime());
                    workflowSchedules.setEndTime(workflowSchedulesDTO.getEndTime());
                }
            } else {
                if (WorkflowType.EVENT.getCode() == workflowDefinitionDTO.getType() && Constants.TRUE.equals(workflowDefinitionDTO.getConfigurationDependency())) {
                    workflowSchedules.setDependentTaskId(workflowSchedulesDTO.getDependentTaskId());
                    workflowSchedules.setDependentWorkflowId(workflowSchedulesDTO.getDependentWorkflowId());
                }
            }
            workflowSchedules.setStatus(ReleaseState.OFFLINE.getCode());
            workflowSchedules.setWorkflowId(workflowDefinition.getId());
            workflowSchedulesMapper.insert(workflowSchedules);
        }
        //删除所有旧的关联关系
        workflowNodeRelationMapper.deleteWorkflowIds(Lists.newArrayList(workflowDefinition.getId()));
        List<WorkflowNodeRelation> workflowNodeRelationList = Lists.newArrayList();
        if (!GwiUtil.isEmpty(workflowDefinitionDTO.getNodeRelationList())) {
            workflowDefinitionDTO.getNodeRelationList().forEach(
                    nodeRelation -> {
                        WorkflowNodeRelation workflowNodeRelation = new WorkflowNodeRelation();
                        BeanUtils.copyProperties(nodeRelation, workflowNodeRelation);
                        workflowNodeRelation.setWorkflowId(workflowDefinition.getId());
                        workflowNodeRelationList.add(workflowNodeRelation);
                    }
            );
            //批量插入所有新的关联关系
            workflowNodeRelationService.saveBatch(workflowNodeRelationList);
        }
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * 更新任务流图状态
     *
     * @param batchChangeWorkflowStatusDTO
     * @return
     */
    @Transactional
    public Wrapper release(BatchChangeWorkflowStatusDTO batchChangeWorkflowStatusDTO) {
        //1、查询工作流定义
        List<WorkflowDefinition> workflowDefinitionList = workflowDefinitionMapper.selectBatchIds(batchChangeWorkflowStatusDTO.getIds());
        // The error is returned only when none of the ids exist. If some are found, the status
        // update goes ahead for the whole id list.
        if (GwiUtil.isEmpty(workflowDefinitionList)) {
            return Wrapper.ok(Status.QUERY_DATAIL_OF_PROCESS_DEFINITION_ERROR.getCode(), Status.QUERY_DATAIL_OF_PROCESS_DEFINITION_ERROR.getMsg());
        }
        //2、上线时判断是否存在未上线任务
        if (ReleaseState.ONLINE.getCode() == batchChangeWorkflowStatusDTO.getStatus()) {
            List<TaskDefinition> taskDefinitionList = taskDefinitionMapper.queryWrokflowIdsTaskList(batchChangeWorkflowStatusDTO.getIds(), ReleaseState.OFFLINE.getCode());
            if (!GwiUtil.isEmpty(taskDefinitionList)) {
                // The blocking task names are joined with "、" into the error message; for example,
                // offline tasks A and B give "A、B".
                List<String> nameLists = taskDefinitionList.stream().map(p -> p.getName()).collect(Collectors.toList());
                String names = Joiner.on("、").join(nameLists);
                return putMsgWrapper(Status.RELASE_WORKFlOW_DEFINE_ERROR, names);
            }
        }
        //3、变更数据
        workflowDefinitionMapper.batchUpdateByStatus(batchChangeWorkflowStatusDTO.getIds(), batchChangeWorkflowStatusDTO.getStatus());
        return Wrapper.ok();
    }

    /**
     * 工作流图分页
     *
     * @param basicWorkflowDefinitionDTO
     * @return
     */
    public Wrapper queryDefinitionPaging(BasicWorkflowDefinitionDTO basicWorkflowDefinitionDTO) {
        // The workspace must exist and the current user must pass hasWorkspaceAndPerm before any
        // query runs.
        Workspace workspace = workspaceMapper.queryDetailById(basicWorkflowDefinitionDTO.getWorkspaceId());
        if (GwiUtil.isEmpty(workspace)) {
            return Wrapper.error(ErrorCodeEnum.ERROR.getStateCode(), ErrorCodeEnum.ERROR.getStateMsg());
        }
        boolean hasWorkspaceAndPerm = workspaceService.hasWorkspaceAndPerm(workspace);
        if (!hasWorkspaceAndPerm) {
            return Wrapper.error(Status.QUERY_UNAUTHORIZED_PROJECT_ERROR.getCode(), Status.QUERY_UNAUTHORIZED_PROJECT_ERROR.getMsg());
        }
        // The page number and size come from the DTO, and the same values are reused for the
        // PageInfo below.
        Page <WorkflowDefinition > page = new Page(basicWorkflowDefinitionDTO.getPageNo(), basicWorkflowDefinitionDTO.getPageSize());
        WorkflowDefinition workflowDefinition = new WorkflowDefinition();
        BeanUtils.copyProperties(basicWorkflowDefinitionDTO, workflowDefinition);
        // An empty status in the request leaves the entity's status null; otherwise the code is
        // converted with ReleaseState.getEnum.
        workflowDefinition.setStatus(GwiUtil.isEmpty(basicWorkflowDefinitionDTO.getStatus()) ? null : ReleaseState.getEnum(basicWorkflowDefinitionDTO.getStatus()));
        // Matching DTO fields copied into this entity act as the query filters.
        IPage<WorkflowDefinition> definitionIPage = workflowDefinitionMapper.queryByPaging(page, workflowDefinition);
        List<PageWorkflowDefinitionDTO> pageDefinitionDTOList = Lists.newArrayList();
        // Each returned record is copied into a PageWorkflowDefinitionDTO. An empty page yields an
        // empty list, not null.
        if(!GwiUtil.isEmpty(definitionIPage.getRecords())){
            definitionIPage.getRecords().forEach(definition -> {
                PageWorkflowDefinitionDTO pageDefinitionDTO = new PageWorkflowDefinitionDTO();
                BeanUtils.copyProperties(definition,pageDefinitionDTO);
                pageDefinitionDTOList.add(pageDefinitionDTO);
            });
        }
        PageInfo pageInfo = new PageInfo(basicWorkflowDefinitionDTO.getPageNo(), basicWorkflowDefinitionDTO.getPageSize());
        // The long total from IPage is narrowed to int for PageInfo.
        pageInfo.setTotalCount((int) definitionIPage.getTotal());
        pageInfo.setLists(pageDefinitionDTOList);
        return Wrapper.ok(pageInfo);
    }

    /**
     * 删除任务流图
     *
     * @param batchDeleteWorkflowDTO
     * @return
     */
    @Transactional
    public Wrapper delete(BatchDeleteWorkflowDTO batchDeleteWorkflowDTO) {
        //1、删除任务定时调度
        workflowSchedulesMapper.deleteWorkflowIds(batchDeleteWorkflowDTO.getIds());
        //2、删除任务流节点关系
        workflowNodeRelationMapper.deleteWorkflowIds(batchDeleteWorkflowDTO.getIds());
        //3、删除任务依赖关系
        workflowDependencyMapper.deleteWorkflowIds(batchDeleteWorkflowDTO.getIds());
        // Child rows (schedules, node relations, dependencies) are deleted first, and the
        // definitions last.
        int result = workflowDefinitionMapper.deleteIds(batchDeleteWorkflowDTO.getIds());
        // Any count above zero counts as success. For example, with ids [a, b] where only a
        // exists, the count is 1 and ok is returned.
        if (result > 0) {
            return Wrapper.ok();
        }
        // When no definition was deleted, the transaction is marked rollback-only so the child
        // deletions above are undone, and an error is returned.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        return Wrapper.error(Status.DELETE_PROCESS_DEFINE_BY_ID_ERROR.getCode(), Status.DELETE_PROCESS_DEFINE_BY_ID_ERROR.getMsg());
    }

    /**
     * 复制任务流定义
     *
     * @param workspaceId
     * @param id
     * @return
     */
    @Transactional
    public Wrapper copyWorkflowDefinition(String workspaceId, String id){
        // Permission is checked against the target workspace before the source definition is read.
        Workspace workspace = workspaceMapper.queryDetailById(workspaceId);
        boolean hasWorkspaceAndPerm = workspaceService.hasWorkspaceAndPerm(workspace);
        if(!hasWorkspaceAndPerm){
            return Wrapper.error(Status.QUERY_UNAUTHORIZED_PROJECT_ERROR.getCode(), Status.QUERY_UNAUTHORIZED_PROJECT_ERROR.getMsg());
        }
        // Reuses the detail query, so the copy carries the same schedule and node relations as the
        // source.
        Wrapper wrapper = getWorkflowDefinitionInfo(id);
        // Any non-success result from the detail query, such as an unknown id, is reported as
        // PROCESS_DEFINE_NOT_EXIST.
        if (Wrapper.getAppReturnStateCode(wrapper.getStateCode()) != Status.SUCCESS.getCode()) {
            return Wrapper.error(Status.PROCESS_DEFINE_NOT_EXIST.getCode(), Status.PROCESS_DEFINE_NOT_EXIST.getMsg());
        }
        WorkflowDefinitionDTO workflowDefinitionDTO = (WorkflowDefinitionDTO)wrapper.getContext();
        // Clearing the id makes the insert in saveWorkflowDefinition create a new row instead of
        // clashing with the source.
        workflowDefinitionDTO.setId(null);
        // The new name is the source name followed by "_copy_" and the current epoch milliseconds,
        // which keeps repeated copies of the same source distinct.
        String name = workflowDefinitionDTO.getName()+ "_copy_" + System.currentTimeMillis();
        // The suffixed name is rejected when it exceeds 256 characters, so a long source name can
        // make copying fail even though the source itself is valid.
        if(name.length() > 256){
            return Wrapper.error(Status.VERIFY_WORKFLOW_DEFINITION_NAME_OVER_LENGTH.getCode(), Status.VERIFY_WORKFLOW_DEFINITION_NAME_OVER_LENGTH.getMsg());
        }
        workflowDefinitionDTO.setName(name);
        if(!GwiUtil.isEmpty(workflowDefinitionDTO.getNodeRelationList())){
            // Relation ids are cleared so that saveBatch inserts fresh rows;
            // saveWorkflowDefinition then sets their workflow id to the new definition.
            workflowDefinitionDTO.getNodeRelationList().forEach(p -> p.setId(null));
        }
        if(!GwiUtil.isEmpty(workflowDefinitionDTO.getWorkflowSchedules())){
            // The schedule id is cleared for the same reason, so a new schedule row is inserted.
            workflowDefinitionDTO.getWorkflowSchedules().setId(null);
        }
        workflowDefinitionDTO.setStatus(ReleaseState.OFFLINE);
        // saveWorkflowDefinition repeats the name-uniqueness check. Because it is called directly
        // within this class, it runs inside this method's transaction.
        return saveWorkflowDefinition(workflowDefinitionDTO);
    }

}
