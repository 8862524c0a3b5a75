/*
 * Manages workspace rows through WorkspaceMapper and reports each outcome as a map holding a
 * status and, on success, a "data" entry. update and deleteWorkspace go through checkOwner, which
 * compares the caller's id with the row's userId; checkWorkspaceAndAuth runs the same check for
 * the user SecurityUtil reports. Names must be unique across all workspaces, whoever owns them,
 * and nameTaken checks this before create and rename. When a saved workspace is flagged default,
 * keepOnlyDefault asks the mapper to make it the only default, so the insert or update has to come
 * first.
 */
package com.peldalin.datapipeline.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.peldalin.datapipeline.common.Constants;
import com.peldalin.datapipeline.common.utils.StringUtils;
import com.peldalin.datapipeline.dao.entity.User;
import com.peldalin.datapipeline.dao.entity.Workspace;
import com.peldalin.datapipeline.dao.mapper.WorkspaceMapper;
import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.paltform.util.SecurityUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Workspaces: each is owned by the user who created it, and only its owner may change it.
 */
@Service
public class WorkspaceService extends BaseService {

    @Autowired
    private WorkspaceMapper workspaceMapper;

    /**
     * Runs the name check, the insert and the default reset in one transaction, so an exception
     * from setOnlyDefault rolls back the new row. A duplicate name returns
     * WORKSPACE_ALREADY_EXISTS without inserting anything.
     */
    @Transactional(rollbackFor = Exception.class)
    public Map<String, Object> createWorkspace(User loginUser, String name, Integer isDefault, String description) {
        Map<String, Object> result = new HashMap<>();
        if (nameTaken(name, null)) {
            putMsg(result, Status.WORKSPACE_ALREADY_EXISTS);
            return result;
        }
        Workspace workspace = new Workspace();
        workspace.setName(name);
        workspace.setIsDefault(isDefault);
        workspace.setDescription(description);
        workspace.setUserId(loginUser.getId());
        workspace.setCreateTime(new Date());
        // Update time starts out as the same Date object as create time.
        workspace.setUpdateTime(workspace.getCreateTime());
        workspaceMapper.insert(workspace);
        // Comes after the insert because setOnlyDefault is passed the id that MyBatis-Plus sets on
        // the entity during the insert.
        keepOnlyDefault(workspace);
        result.put("data", workspace);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * Loads the row first so that checkOwner can report a missing row (WORKSPACE_NOT_FOUND) or
     * another owner (USER_NO_OPERATION_WORKSPACE_PERM) before any write. The rename check leaves
     * this id out, so saving a workspace under its own name is allowed.
     */
    @Transactional(rollbackFor = Exception.class)
    public Map<String, Object> update(User loginUser, String id, String name, Integer isDefault, String description) {
        Workspace workspace = workspaceMapper.queryDetailById(id);
        Map<String, Object> result = checkOwner(loginUser, workspace);
        // The map from checkOwner becomes the response. Past this check it already holds the
        // success status set there, so no later putMsg is needed.
        if (result.get("status") != Status.SUCCESS) {
            return result;
        }
        if (nameTaken(name, id)) {
            putMsg(result, Status.WORKSPACE_ALREADY_EXISTS);
            return result;
        }
        workspace.setName(name);
        workspace.setIsDefault(isDefault);
        workspace.setDescription(description);
        workspace.setUpdateTime(new Date());
        workspaceMapper.updateById(workspace);
        keepOnlyDefault(workspace);
        // Reads the row back after the update, so the response shows what queryDetailById returns
        // rather than the entity held in memory.
        result.put("data", workspaceMapper.queryDetailById(id));
        return result;
    }

    /**
     * Checks only that the row exists, then has the mapper mark it as the single default.
     */
    public Map<String, Object> defaultWorkspace(String id) {
        Map<String, Object> result = new HashMap<>();
        if (workspaceMapper.queryDetailById(id) == null) {
            putMsg(result, Status.WORKSPACE_NOT_FOUND);
            return result;
        }
        workspaceMapper.setOnlyDefault(id);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    public Map<String, Object> queryById(String id) {
        Map<String, Object> result = new HashMap<>();
        Workspace workspace = workspaceMapper.queryDetailById(id);
        if (workspace == null) {
            putMsg(result, Status.WORKSPACE_NOT_FOUND);
            return result;
        }
        result.put("data", workspace);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * Lists only the caller's own workspaces, sorted by name; a non-empty searchVal adds a LIKE
     * filter on the name. The page result fills a PageInfo, and its long total is cast to int.
     */
    public Map<String, Object> queryWorkspaceListPaging(User loginUser, Integer pageSize, Integer pageNo, String searchVal) {
        Map<String, Object> result = new HashMap<>();
        LambdaQueryWrapper<Workspace> wrapper = new LambdaQueryWrapper<Workspace>()
                .eq(Workspace::getUserId, loginUser.getId())
                .like(!StringUtils.isEmpty(searchVal), Workspace::getName, searchVal)
                .orderByAsc(Workspace::getName);
        Page<Workspace> page = workspaceMapper.selectPage(new Page<>(pageNo, pageSize), wrapper);
        PageInfo<Workspace> pageInfo = new PageInfo<>(pageNo, pageSize);
        pageInfo.setTotalCount((int) page.getTotal());
        pageInfo.setLists(page.getRecords());
        result.put("data", pageInfo);
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * Deletes only when the owner check succeeds; otherwise the check's status is returned and
     * nothing is removed.
     */
    public Map<String, Object> deleteWorkspace(User loginUser, String id) {
        Map<String, Object> result = checkOwner(loginUser, workspaceMapper.queryDetailById(id));
        if (result.get("status") == Status.SUCCESS) {
            workspaceMapper.deleteById(id);
        }
        return result;
    }

    /**
     * Returns, without paging, every workspace whose owner is the given userId.
     */
    public Map<String, Object> queryauthorizedWorkspace(User loginUser, String userId) {
        Map<String, Object> result = new HashMap<>();
        result.put("data", workspaceMapper.selectList(new LambdaQueryWrapper<Workspace>().eq(Workspace::getUserId, userId)));
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * Returns workspaces of every owner, filtered by name only when name is non-empty.
     */
    public Map<String, Object> queryAllWorkspaceList(User loginUser, String name) {
        Map<String, Object> result = new HashMap<>();
        result.put("data", workspaceMapper.selectList(new LambdaQueryWrapper<Workspace>()
                .like(!StringUtils.isEmpty(name), Workspace::getName, name)));
        putMsg(result, Status.SUCCESS);
        return result;
    }

    /**
     * Whether the workspace exists and the signed-in user owns it, as a map with its status.
     */
    public Map<String, Object> checkWorkspaceAndAuth(Workspace workspace) {
        // Builds a User that holds only the id, since checkOwner reads nothing else from it.
        User loginUser = new User();
        loginUser.setId(SecurityUtil.getUserId());
        return checkOwner(loginUser, workspace);
    }

    /**
     * Gives true only when the check's status is SUCCESS.
     */
    public boolean hasWorkspaceAndPerm(Workspace workspace) {
        return checkWorkspaceAndAuth(workspace).get("status") == Status.SUCCESS;
    }

    /**
     * The order of checks matters: a missing workspace is reported first, so workspace.getUserId
     * is never read on null. A null caller id is refused, which also keeps equals from being
     * called on null.
     */
    private Map<String, Object> checkOwner(User loginUser, Workspace workspace) {
        Map<String, Object> result = new HashMap<>();
        if (workspace == null) {
            putMsg(result, Status.WORKSPACE_NOT_FOUND);
        } else if (loginUser.getId() == null || !loginUser.getId().equals(workspace.getUserId())) {
            putMsg(result, Status.USER_NO_OPERATION_WORKSPACE_PERM);
        } else {
            putMsg(result, Status.SUCCESS);
        }
        return result;
    }

    /**
     * Counts rows with this name; exceptId, when given, removes that row from the count so a
     * workspace does not clash with itself. Example: renaming workspace 7 to its current name
     * counts zero other rows, so the rename passes.
     */
    private boolean nameTaken(String name, String exceptId) {
        return workspaceMapper.selectCount(new LambdaQueryWrapper<Workspace>()
                .eq(Workspace::getName, name)
                .ne(exceptId != null, Workspace::getId, exceptId)) > 0;
    }

    /**
     * Acts only when isDefault equals Constants.TRUE; any other value, null included, leaves the
     * other workspaces' flags as they are.
     */
    private void keepOnlyDefault(Workspace workspace) {
        if (Constants.TRUE.equals(workspace.getIsDefault())) {
            workspaceMapper.setOnlyDefault(workspace.getId());
        }
    }
}
