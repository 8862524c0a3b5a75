/*
 * Manages task definitions: creating, editing, deleting (singly or in batches), listing, paging
 * and switching them online or offline, with rows read and written through MyBatis-Plus mappers.
 * It also lets a user browse a data source's tables and columns over plain JDBC before saving a
 * definition. The `connections` map ties these together per user id. `getTableListByDataSourceId`
 * opens a connection and stores it. `getColumnListByTableName` reuses it. `saveTaskDefine` and
 * `updateTaskDefine` close and remove it. Column listing therefore only works after a table
 * listing and before the next save or update by the same user.
 */
package com.peldalin.datapipeline.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.peldalin.datapipeline.common.enums.DbType;
import com.peldalin.datapipeline.common.enums.TaskDefineStatus;
import com.peldalin.datapipeline.common.enums.TaskTimeoutStrategy;
import com.peldalin.datapipeline.common.enums.TaskType;
import com.peldalin.datapipeline.common.enums.TimeoutFlag;
import com.peldalin.datapipeline.common.utils.CollectionUtils;
import com.peldalin.datapipeline.dao.datasource.DataSourceFactory;
import com.peldalin.datapipeline.dao.entity.DataSource;
import com.peldalin.datapipeline.dao.entity.TaskDefinition;
import com.peldalin.datapipeline.dao.entity.WorkflowTaskRelation;
import com.peldalin.datapipeline.dao.entity.Workspace;
import com.peldalin.datapipeline.dao.mapper.DataSourceMapper;
import com.peldalin.datapipeline.dao.mapper.TaskDefinitionMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowInstanceMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowTaskRelationMapper;
import com.peldalin.datapipeline.dao.mapper.WorkspaceMapper;
import com.peldalin.datapipeline.dto.taskDefine.BasicTaskDefineDTO;
import com.peldalin.datapipeline.dto.taskDefine.BatchChangeStatusDTO;
import com.peldalin.datapipeline.dto.taskDefine.BatchDeleteTaskDefineDTO;
import com.peldalin.datapipeline.dto.taskDefine.ListTaskDefineDTO;
import com.peldalin.datapipeline.dto.taskDefine.TaskDefineDTO;
import com.peldalin.datapipeline.enums.StatusOperateType;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.datapipeline.vo.taskDefine.BatchDeleteTaskDefineVO;
import com.peldalin.paltform.common.Wrapper;
import com.peldalin.paltform.util.GwiUtil;
import com.peldalin.paltform.util.SecurityUtil;
import com.peldalin.platform.basic.api.IBasicUserApi;
import com.peldalin.platform.basic.vo.user.BasicUserVO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * Spring beans are singletons by default, so the single `connections` map below is shared by all
 * requests and users of this service.
 */
@Service
public class TaskDefineService extends BaseService {

    @Autowired
    WorkflowInstanceMapper workflowInstanceMapper;
    /**
     * Supplies the data source row whose JSON connection parameters `getTableListByDataSourceId`
     * uses to open a JDBC connection.
     */
    @Autowired
    DataSourceMapper dataSourceMapper;
    @Autowired
    protected TaskDefinitionMapper taskDefinitionMapper;
    /**
     * Relation rows linking a task to workflows; any row for a task id blocks deleting that task,
     * in both single and batch delete.
     */
    @Autowired
    protected WorkflowTaskRelationMapper workflowTaskRelationMapper;
    @Autowired
    WorkspaceService workspaceService;
    /**
     * Used only to check that the workspace exists before paging.
     */
    @Autowired
    WorkspaceMapper workspaceMapper;
    /**
     * Remote user lookup used to fill in the display name of the last updater on paged results.
     */
    @Autowired
    private IBasicUserApi iBasicUserApi;

    // The connection that each user's last table listing left open for the column listing.
    Map<String, Connection> connections = Collections.synchronizedMap(new HashMap<>());

    /**
     * Creates a definition after checking that no row anywhere has the same name; the check
     * filters on name alone, so uniqueness is global rather than per workspace. New definitions
     * always start OFF_LINE, whatever the request says.
     */
    @Transactional(rollbackFor = Exception.class)
    public Wrapper saveTaskDefine(TaskDefineDTO addTaskDefineDTO) {
        LambdaQueryWrapper<TaskDefinition> lambdaQueryWrapper = new QueryWrapper<TaskDefinition>().lambda();
        lambdaQueryWrapper.
                eq(TaskDefinition::getName, addTaskDefineDTO.getName());
        TaskDefinition taskDefinition = taskDefinitionMapper.selectOne(lambdaQueryWrapper);
        if(taskDefinition != null){
            return Wrapper.error("作业定义名称已存在");
        }
        TaskDefinition taskDefinitionSave = new TaskDefinition();
        taskDefinitionSave.setName(addTaskDefineDTO.getName());
        taskDefinitionSave.setDescription(addTaskDefineDTO.getDescription());
        taskDefinitionSave.setWorkspaceId(addTaskDefineDTO.getWorkspaceId());
        taskDefinitionSave.setWorkerGroupId(addTaskDefineDTO.getWorkerGroupId());
        taskDefinitionSave.setFailRetryTimes(addTaskDefineDTO.getFailRetryTimes());
        taskDefinitionSave.setFailRetryInterval(addTaskDefineDTO.getFailRetryInterval());
        taskDefinitionSave.setResourceIds(addTaskDefineDTO.getResourceIds());
        taskDefinitionSave.setTaskPriority(addTaskDefineDTO.getTaskPriority());
        taskDefinitionSave.setTimeoutFlag(addTaskDefineDTO.getTimeoutFlag());
        // Timeout settings are stored only when the flag is OPEN. A one-element strategy list is
        // stored as is. A two-element list is collapsed into the single WARNFAILED code, for
        // example [WARN, FAILED] becomes WARNFAILED. Other sizes leave the strategy unset.
        if(addTaskDefineDTO.getTimeoutFlag().equals(TimeoutFlag.OPEN.getCode())){
            List<Integer> timeoutNotifyStrategy = addTaskDefineDTO.getTimeoutNotifyStrategy();
            if(timeoutNotifyStrategy.size() == 1){
                taskDefinitionSave.setTimeoutNotifyStrategy(timeoutNotifyStrategy.get(0));
            }else if(timeoutNotifyStrategy.size() == 2){
                taskDefinitionSave.setTimeoutNotifyStrategy(TaskTimeoutStrategy.WARNFAILED.getCode());
            }
            taskDefinitionSave.setTimeout(addTaskDefineDTO.getTimeout());
        }
        taskDefinitionSave.setParams(addTaskDefineDTO.getParams());
        taskDefinitionSave.setContent(addTaskDefineDTO.getContent());
        taskDefinitionSave.setType(addTaskDefineDTO.getType().getCode());
        taskDefinitionSave.setStatus(TaskDefineStatus.OFF_LINE.getCode());
        // Creator and updater ids and the creator name are filled only when an authenticated user
        // is present; otherwise they stay null.
        if (!GwiUtil.isEmpty(SecurityUtil.getAuthUserVO())) {
            taskDefinitionSave.setCreateUserId(SecurityUtil.getUserId());
            taskDefinitionSave.setUpdateUserId(SecurityUtil.getUserId());
            taskDefinitionSave.setCreateUserName(SecurityUtil.getUserName());
        }
        taskDefinitionSave.setCreateTime(new Date());
        taskDefinitionSave.setUpdateTime(new Date());
        // The primary key comes from `GwiUtil.creIdStr()` rather than from the database, so it is
        // set before the insert.
        taskDefinitionSave.setId(GwiUtil.creIdStr());
        taskDefinitionMapper.insert(taskDefinitionSave);



        // Ends the user's browse session: the connection left open by the last table listing is
        // removed and closed, so a later column listing asks for the tables to be queried again. A
        // close failure is only printed and the save still reports success.
        Connection connection = connections.remove(SecurityUtil.getUserId());
        if(connection != null){
            try {
                connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }



        return Wrapper.ok();
    }

    /**
     * Edits an existing definition by id. It rejects a null id, a missing row, or a name already
     * used by any other row; `notIn` on the id excludes the row itself from the name check.
     */
    @Transactional(rollbackFor = Exception.class)
    public Wrapper updateTaskDefine(TaskDefineDTO updateTaskDefineDTO) {
        String id = updateTaskDefineDTO.getId();
        if(id == null){
            return Wrapper.error("id为空");
        }
        TaskDefinition taskDefinition = taskDefinitionMapper.selectById(id);
        if(GwiUtil.isEmpty(taskDefinition)){
            return Wrapper.error("根据id查询不到记录");
        }

        LambdaQueryWrapper<TaskDefinition> queryWrapperTemp = new LambdaQueryWrapper<>();
        queryWrapperTemp.
                eq(TaskDefinition::getName, updateTaskDefineDTO.getName())
                .notIn(TaskDefinition::getId, updateTaskDefineDTO.getId());
        Integer count = taskDefinitionMapper.selectCount(queryWrapperTemp);
        if (count != null && count > 0) {
            return Wrapper.error("作业定义名称已存在！");
        }

        // A fresh entity carrying only the request's values is written with `updateById`.
        // Create-user fields and create time are never set here, and the status is forced back to
        // OFF_LINE, so editing an online definition takes it offline.
        TaskDefinition taskDefinitionUpdate = new TaskDefinition();
        taskDefinitionUpdate.setName(updateTaskDefineDTO.getName());
        taskDefinitionUpdate.setDescription(updateTaskDefineDTO.getDescription());
        taskDefinitionUpdate.setWorkspaceId(updateTaskDefineDTO.getWorkspaceId());
        taskDefinitionUpdate.setWorkerGroupId(updateTaskDefineDTO.getWorkerGroupId());
        taskDefinitionUpdate.setFailRetryTimes(updateTaskDefineDTO.getFailRetryTimes());
        taskDefinitionUpdate.setFailRetryInterval(updateTaskDefineDTO.getFailRetryInterval());
        taskDefinitionUpdate.setResourceIds(updateTaskDefineDTO.getResourceIds());
        taskDefinitionUpdate.setTaskPriority(updateTaskDefineDTO.getTaskPriority());
        taskDefinitionUpdate.setTimeoutFlag(updateTaskDefineDTO.getTimeoutFlag());
        // Applies the same collapse rule as in save: one entry stored directly, two entries stored
        // as WARNFAILED.
        if(updateTaskDefineDTO.getTimeoutFlag().equals(TimeoutFlag.OPEN.getCode())){
            List<Integer> timeoutNotifyStrategy = updateTaskDefineDTO.getTimeoutNotifyStrategy();
            if(timeoutNotifyStrategy.size() == 1){
                taskDefinitionUpdate.setTimeoutNotifyStrategy(timeoutNotifyStrategy.get(0));
            }else if(timeoutNotifyStrategy.size() == 2){
                taskDefinitionUpdate.setTimeoutNotifyStrategy(TaskTimeoutStrategy.WARNFAILED.getCode());
            }
            taskDefinitionUpdate.setTimeout(updateTaskDefineDTO.getTimeout());
        }
        taskDefinitionUpdate.setParams(updateTaskDefineDTO.getParams());
        taskDefinitionUpdate.setContent(updateTaskDefineDTO.getContent());
        taskDefinitionUpdate.setType(updateTaskDefineDTO.getType().getCode());
        taskDefinitionUpdate.setStatus(TaskDefineStatus.OFF_LINE.getCode());
        taskDefinitionUpdate.setUpdateTime(new Date());
        if (!GwiUtil.isEmpty(SecurityUtil.getAuthUserVO())) {
            taskDefinitionUpdate.setUpdateUserId(SecurityUtil.getUserId());
        }
        taskDefinitionUpdate.setId(updateTaskDefineDTO.getId());
        taskDefinitionMapper.updateById(taskDefinitionUpdate);


        // As in save, the user's open browse connection is dropped and closed once the update is
        // written.
        Connection connection = connections.remove(SecurityUtil.getUserId());
        if(connection != null){
            try {
                connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return Wrapper.ok();
    }

    /**
     * Deletes one definition unless a workflow relation references it. The checks run in order:
     * null id, missing row, relations. Only the first failing one is reported.
     */
    @Transactional(rollbackFor = Exception.class)
    public Wrapper deleteTaskDefine(String id) {
        if(id == null){
            return Wrapper.error("id为空");
        }
        TaskDefinition taskDefinition = taskDefinitionMapper.selectById(id);
        if(GwiUtil.isEmpty(taskDefinition)){
            return Wrapper.error("根据id查询不到记录");
        }
        LambdaQueryWrapper<WorkflowTaskRelation> workflowTaskRelationlambdaQueryWrapper = new QueryWrapper<WorkflowTaskRelation>().lambda();
        workflowTaskRelationlambdaQueryWrapper.
                eq(WorkflowTaskRelation::getTaskId, id);
        List<WorkflowTaskRelation> workflowTaskRelationList = workflowTaskRelationMapper.selectList(workflowTaskRelationlambdaQueryWrapper);
        if(workflowTaskRelationList.size()>0){
            return Wrapper.error("有流程定义关联此作业定义，作业定义不能删除");
        }
        taskDefinitionMapper.deleteById(id);
        return Wrapper.ok();
    }

    /**
     * Lists definitions through a custom mapper query filtered by workflow, workspace, type and
     * status. Each entity is turned into a DTO by copying properties with matching names and
     * types. No match returns an empty list, not an error.
     */
    public Wrapper getWorkflowByList(ListTaskDefineDTO listTaskDefineDTO) {

        List<TaskDefinition> taskDefineList = taskDefinitionMapper
                .queryWrokflowIdTaskList(listTaskDefineDTO.getWorkflowId(),
                        listTaskDefineDTO.getWorkspaceId(),
                        listTaskDefineDTO.getType(),
                        listTaskDefineDTO.getStatus());

        if (GwiUtil.isEmpty(taskDefineList)) {
            return Wrapper.ok(Lists.newArrayList());
        }

        List<TaskDefineDTO> taskDefineDTOList = Lists.newArrayList();

        taskDefineList.forEach(taskDefinition -> {
            TaskDefineDTO taskDefineDTO = new TaskDefineDTO();
            BeanUtils.copyProperties(taskDefinition, taskDefineDTO);
            taskDefineDTOList.add(taskDefineDTO);
        });


        return Wrapper.ok(taskDefineDTOList);
    }


    /**
     * A null wrapper means no conditions, so this returns every task definition row in the table.
     */
    public List<TaskDefinition> queryAllTaskDefine(){
        return taskDefinitionMapper.selectList(null);
    }


    /**
     * Loads every matching definition, decorates each one, then cuts out the requested page in
     * memory, so the cost grows with the full result, not the page size. The bounds assume pageNo
     * starts at 1: pageNo 2 with pageSize 10 gives fromIndex 10 and toIndex 20. A pageNo of 0
     * would give a negative fromIndex, which `subList` rejects.
     */
    public Wrapper<PageInfo> queryTaskDefinitionListPaging(BasicTaskDefineDTO basicTaskDefineDTO) {
        Workspace workspace =workspaceMapper.queryDetailById(basicTaskDefineDTO.getWorkspaceId());
        if(GwiUtil.isEmpty(workspace)){
            return Wrapper.error("工作空间不存在");
        }
        Integer pageNo = basicTaskDefineDTO.getPageNo();
        Integer pageSize = basicTaskDefineDTO.getPageSize();

        Integer fromIndex = (pageNo-1)*pageSize;
        Integer toIndex =  (pageNo-1)*pageSize+pageSize;

        //查询所有任务定义并分页
        List<TaskDefinition> taskDefinitionList = queryAllTaskDefineByCondition(basicTaskDefineDTO);

        if(CollectionUtils.isNotEmpty(taskDefinitionList)){
            for(TaskDefinition taskDefinition:taskDefinitionList){
                // Description fields are derived from the stored codes so the caller gets readable
                // status and type text.
                taskDefinition.setStatusDescription(TaskDefineStatus.getDescByCode(taskDefinition.getStatus()));
                taskDefinition.setTypeDesc(TaskType.getDescByCode(taskDefinition.getType()));

                Integer timeoutNotifyStrategy = taskDefinition.getTimeoutNotifyStrategy();

                ArrayList<Integer> timeoutNotifyStrategyReturnList = new ArrayList<>();
                // Reverses the collapse done on save: WARNFAILED is expanded back into [WARN,
                // FAILED]. Any other value, including null when no strategy was stored, becomes a
                // one-element list.
                if(Integer.valueOf(TaskTimeoutStrategy.WARNFAILED.getCode()).equals(timeoutNotifyStrategy)){
                    timeoutNotifyStrategyReturnList.add(TaskTimeoutStrategy.WARN.getCode());
                    timeoutNotifyStrategyReturnList.add(TaskTimeoutStrategy.FAILED.getCode());
                    taskDefinition.setTimeoutNotifyStrategyReturnList(timeoutNotifyStrategyReturnList);
                }else {
                    timeoutNotifyStrategyReturnList.add(taskDefinition.getTimeoutNotifyStrategy());
                    taskDefinition.setTimeoutNotifyStrategyReturnList(timeoutNotifyStrategyReturnList);
                }
                String updateUserId = taskDefinition.getUpdateUserId();
                // Each row with an updater makes one remote user call. A failed call yields an
                // empty user, so the name becomes null instead of failing the page.
                if(null != updateUserId){
                    BasicUserVO updateUser = getUserById(updateUserId);
                    taskDefinition.setUpdateUserName(updateUser.getUserName());
                }

            }
        }



        List<TaskDefinition> resultDataList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(taskDefinitionList)){
            // With fewer rows than one page, toIndex becomes the page start plus the row count.
            // The clamp below then caps it at the list size. Example with 25 rows and pageSize 10:
            // page 3 gives from 20 and to 30, clamped to 25, so rows 20 to 24. Page 4 gives from
            // 30, which is pulled down to 25, so the page is empty.
            if(taskDefinitionList.size()<pageSize){
                toIndex = (pageNo-1)*pageSize+taskDefinitionList.size();
            }
            if(toIndex > taskDefinitionList.size()){
                toIndex = taskDefinitionList.size();
            }
            // a page past the end yields an empty list
            if(fromIndex > toIndex){
                fromIndex = toIndex;
            }
            // `subList` returns a view backed by the full list. The total count below still
            // reports the size of the whole filtered list, not of the page.
            resultDataList = taskDefinitionList.subList(fromIndex, toIndex);
        }

        PageInfo<TaskDefinition> pageInfo = new PageInfo<>(pageNo, pageSize);
        pageInfo.setTotalCount(taskDefinitionList.size());
        pageInfo.setLists(resultDataList);
        return Wrapper.ok(pageInfo);
    }



    /**
     * Builds optional filters. Workspace and status or type match exactly on their codes. The name
     * uses MyBatis-Plus `like`, which matches the text anywhere in the name. The name must not be
     * null because `isEmpty` is called on it directly; an empty name turns the filter off.
     */
    public List<TaskDefinition> queryAllTaskDefineByCondition(BasicTaskDefineDTO basicTaskDefineDTO){
        LambdaQueryWrapper<TaskDefinition> taskDefinitionlambdaQueryWrapper = new LambdaQueryWrapper<>();
        if(!GwiUtil.isEmpty(basicTaskDefineDTO.getWorkspaceId())){
            taskDefinitionlambdaQueryWrapper.eq(TaskDefinition::getWorkspaceId,basicTaskDefineDTO.getWorkspaceId());
        }
        if(!basicTaskDefineDTO.getName().isEmpty()){
            taskDefinitionlambdaQueryWrapper.like(TaskDefinition::getName,basicTaskDefineDTO.getName());
        }
        if(null != basicTaskDefineDTO.getStatus() && !ObjectUtils.isEmpty(basicTaskDefineDTO.getStatus())){
            taskDefinitionlambdaQueryWrapper.eq(TaskDefinition::getStatus,basicTaskDefineDTO.getStatus().getCode());
        }
        if(null != basicTaskDefineDTO.getType() && !ObjectUtils.isEmpty(basicTaskDefineDTO.getType())){
            taskDefinitionlambdaQueryWrapper.eq(TaskDefinition::getType,basicTaskDefineDTO.getType().getCode());
        }
        return taskDefinitionMapper.selectList(taskDefinitionlambdaQueryWrapper);
    }

    /**
     * Sets every listed id ON_LINE or OFF_LINE with one update per id, writing only id and status.
     * Ids are not checked for existence first. An empty list or any other operation type returns
     * an error before anything is written.
     */
    public Wrapper batchChangeTaskDefineStatus(BatchChangeStatusDTO batchChangeStatusDTO){
        List<String> taskDefineIds = batchChangeStatusDTO.getTaskDefineIds();
        if(taskDefineIds.size() == 0){
            return Wrapper.error("操作数据为空");
        }
        StatusOperateType operateType = batchChangeStatusDTO.getOperateType();
        if(operateType.equals(StatusOperateType.ON_LINE)) {
            for (String id : taskDefineIds) {
                TaskDefinition taskDefinition = new TaskDefinition();
                taskDefinition.setId(id);
                taskDefinition.setStatus(TaskDefineStatus.ON_LINE.getCode());
                taskDefinitionMapper.updateById(taskDefinition);
            }
        }else if(operateType.equals(StatusOperateType.OFF_LINE)){
            for (String id : taskDefineIds) {
                TaskDefinition taskDefinition = new TaskDefinition();
                taskDefinition.setId(id);
                taskDefinition.setStatus(TaskDefineStatus.OFF_LINE.getCode());
                taskDefinitionMapper.updateById(taskDefinition);
            }
        }else{
            return Wrapper.error("操作类型不对");
        }


        return Wrapper.ok();
    }

    /**
     * Deletes each id independently and reports counts instead of stopping at the first problem.
     * For example, three ids where one is missing and one is referenced by a workflow give
     * sucessNum 1, failureNum 2 and two reasons. Only the unreferenced one is deleted.
     */
    public Wrapper batchDeleteTaskDefine(BatchDeleteTaskDefineDTO batchDeleteTaskDefineDTO) {
        int sucessNum = 0;
        int failureNum = 0;
        List<String> failureReason = new ArrayList<>();
        BatchDeleteTaskDefineVO batchDeleteTaskDefineVO = new BatchDeleteTaskDefineVO();

        List<String> taskDefineIds = batchDeleteTaskDefineDTO.getTaskDefineIds();
        // The total is recorded before the empty check, but an empty list returns an error rather
        // than this result object.
        batchDeleteTaskDefineVO.setTotalNum(taskDefineIds.size());
        if(taskDefineIds.size() == 0){
            return Wrapper.error("操作数据为空");
        }
        for(String id:taskDefineIds){
            TaskDefinition taskDefinition = taskDefinitionMapper.selectById(id);
            if(GwiUtil.isEmpty(taskDefinition)){
                failureNum++;
                failureReason.add("根据id查询不到记录");
                continue;
            }
            LambdaQueryWrapper<WorkflowTaskRelation> workflowTaskRelationlambdaQueryWrapper = new QueryWrapper<WorkflowTaskRelation>().lambda();
            workflowTaskRelationlambdaQueryWrapper.
                    eq(WorkflowTaskRelation::getTaskId, id);
            List<WorkflowTaskRelation> workflowTaskRelationList = workflowTaskRelationMapper.selectList(workflowTaskRelationlambdaQueryWrapper);
            if(workflowTaskRelationList.size()>0){
                failureNum++;
                failureReason.add(taskDefinition.getName()+"有流程定义关联此作业定义，作业定义不能删除");
                continue;
            }
            taskDefinitionMapper.deleteById(id);
            sucessNum++;
        }
        batchDeleteTaskDefineVO.setFailureNum(failureNum);
        batchDeleteTaskDefineVO.setSucessNum(sucessNum);
        batchDeleteTaskDefineVO.setFailureReason(failureReason);

        return Wrapper.ok(batchDeleteTaskDefineVO);
    }

    /**
     * Starts a new browse session: any connection the user still holds is closed first, then a new
     * one is opened and kept for column listing. Only one connection per user is held at a time.
     */
    public Wrapper getTableListByDataSourceId(String dataSourceId) throws ClassNotFoundException {
        Connection connection = connections.remove(SecurityUtil.getUserId());
        if(connection != null){
            try {
                connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }


        List<String> tableList = new ArrayList<>();

        DataSource dataSource = dataSourceMapper.selectById(dataSourceId);
        DbType dbtype = dataSource.getType();

        ResultSet tableRet = null;
        try
        {
            // A driver load failure is only printed and execution continues; the following
            // `getConnection` call then fails and is reported as a connection error.
            DataSourceFactory.loadClass(dbtype);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println(" can not load driverClass");
        }

        String connectionParams = dataSource.getConnectionParams();

        // Connection parameters are stored as JSON; the keys `jdbcUrl`, `user` and `password` are
        // read as strings.
        JSONObject jsonObject = JSONObject.parseObject(connectionParams);
        String jdbcUrl = (String)jsonObject.get("jdbcUrl");
        String userName =(String) jsonObject.get("user");
        String password =(String) jsonObject.get("password");


        try {
            connection =DriverManager.getConnection(jdbcUrl,userName,password);
            // The connection is stored before the metadata query, so it stays registered for
            // column listing even if reading tables fails afterwards.
            connections.put(SecurityUtil.getUserId(), connection);
            DatabaseMetaData databaseMetaData = connection.getMetaData();

            // A null catalog and the "%" schema pattern search every schema the driver exposes.
            // Only type TABLE is requested, so views are not listed.
            tableRet = databaseMetaData.getTables(null, "%", "%", new String[] { "TABLE" });
            //输出表
            while (tableRet.next()) {
                System.out.println("表名："+tableRet.getString("TABLE_NAME"));
                tableList.add(tableRet.getString("TABLE_NAME"));
            }



        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("mysql connection fail");
            return Wrapper.error("数据源连接失败");
        }
        return Wrapper.ok(tableList);
    }

    /**
     * Lists the columns of one table through the connection stored by the last table listing. It
     * uses `get`, not `remove`, so several column lookups can reuse the same connection until the
     * user saves or updates.
     */
    public Wrapper getColumnListByTableName(String tableName){
        List<Map<String,String>> columnList = new ArrayList<>();
        Connection connection = connections.get(SecurityUtil.getUserId());
        if(connection == null){
            return Wrapper.error("请先查询数据源的表");
        }
        try {
            DatabaseMetaData databaseMetaData = connection.getMetaData();

            //获取表中的所有列
            ResultSet colRet = databaseMetaData.getColumns(null, "%", tableName, "%");
            //输出表中的所有列
            while (colRet.next()) {

                String columnName = colRet.getString("COLUMN_NAME");

                //字段类型
                String columnType = colRet.getString("TYPE_NAME");
                // Each column becomes a two-key map, columnName and columnType, which is the shape
                // the caller receives.
                Map<String, String> map = new HashMap<>();
                map.put("columnName",columnName);
                map.put("columnType",columnType);
                columnList.add(map);

                System.out.println(columnName + " " + columnType + " ");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return Wrapper.error("查询表字段失败");
        }

        return Wrapper.ok(columnList);
    }

    /**
     * Turns a failed remote response into an empty `BasicUserVO`, so callers get null fields
     * instead of having to handle the error themselves.
     */
    private BasicUserVO getUserById(String userId) {
        Wrapper<BasicUserVO> result = iBasicUserApi.getUser(userId);
        if (!result.isSuccess()) {
            return new BasicUserVO();
        }
        return result.getContext();
    }

}
