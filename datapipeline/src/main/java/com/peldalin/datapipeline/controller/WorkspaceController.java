/*
 * Serves the HTTP endpoints under "workspace" for creating, updating, marking as default, reading,
 * paging, deleting and listing workspaces. Most handlers read the logged-in User from the
 * "session.user" request attribute, log the call and pass the request values to WorkspaceService.
 * The service returns a result Map, which BaseController's returnDataList or returnDataListPaging
 * turns into the Wrapper sent back. The controller keeps no state between calls except the
 * injected service and the logger, and each handler is tied to a Status error code through
 * @ApiException.
 */
package com.peldalin.datapipeline.controller;

import com.peldalin.datapipeline.common.utils.ParameterUtils;
import com.peldalin.datapipeline.dao.entity.User;
import com.peldalin.datapipeline.dao.entity.Workspace;
import com.peldalin.datapipeline.dto.workspace.BasicWorkspaceDTO;
import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.exceptions.ApiException;
import com.peldalin.datapipeline.service.WorkspaceService;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.paltform.common.Wrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 工作空间接口
 */

@Api(tags = "工作空间", produces = MediaType.APPLICATION_JSON_VALUE)
@RestController
@RequestMapping("workspace")
public class WorkspaceController extends BaseController {
    /**
     * Used only for info-level lines that record which user called which handler.
     */
    private static final Logger logger = LoggerFactory.getLogger(WorkspaceController.class);

    /**
     * Injected by Spring. Every handler passes its work to this service and builds no response
     * data itself.
     */
    @Autowired
    private WorkspaceService workspaceService;

    @ApiOperation(value = "create", notes = "CREATE_PROJECT_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "name", dataType = "String"), @ApiImplicitParam(name = "isDefault", value = "isDefault", dataType = "Integer"), @ApiImplicitParam(name = "description", value = "PROJECT_DESC", dataType = "String")})
    @PostMapping(value = "/create")
    @ResponseStatus(HttpStatus.CREATED)
    @ApiException(Status.CREATE_PROJECT_ERROR)
    public Wrapper createWorkspace(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @Validated @RequestBody BasicWorkspaceDTO basicWorkspaceDTO) {
        // loginUser is taken to be non-null here because @RequestAttribute is required by default,
        // so Spring rejects the request before this line if "session.user" is absent.
        logger.info("login user {}, create Workspace name: {}, desc: {}", loginUser.getUserName(), basicWorkspaceDTO.getName(), basicWorkspaceDTO.getDescription());
        // isDefault is passed on as given, so it may be null if the body leaves it out.
        Map<String, Object> result = workspaceService.createWorkspace(loginUser, basicWorkspaceDTO.getName(), basicWorkspaceDTO.getIsDefault(), basicWorkspaceDTO.getDescription());
        return returnDataList(result);
    }


    /**
     * The workspace id is read from the request body, like the other fields, not from a query
     * parameter.
     */
    @ApiOperation(value = "update", notes = "UPDATE_PROJECT_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "id", value = "id", dataType = "String", example = "100"), @ApiImplicitParam(name = "name", value = "name", dataType = "String"), @ApiImplicitParam(name = "isDefault", value = "isDefault", dataType = "Integer"), @ApiImplicitParam(name = "description", value = "PROJECT_DESC", dataType = "String")})
    @PostMapping(value = "/update")
    @ResponseStatus(HttpStatus.OK)
    @ApiException(Status.UPDATE_PROJECT_ERROR)
    public Wrapper updateWorkspace(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @Validated @RequestBody BasicWorkspaceDTO basicWorkspaceDTO) {
        logger.info("login user {} , updateProcessInstance Workspace name: {}, desc: {}", loginUser.getUserName(), basicWorkspaceDTO.getName(), basicWorkspaceDTO.getDescription());
        Map<String, Object> result = workspaceService.update(loginUser, basicWorkspaceDTO.getId(), basicWorkspaceDTO.getName(), basicWorkspaceDTO.getIsDefault(), basicWorkspaceDTO.getDescription());
        return returnDataList(result);
    }

    /**
     * Takes no session user, so the service receives only the id. A request with no id parameter
     * gets the value "0".
     */
    @PostMapping(value = "/default")
    @ApiOperation(value = "default", notes = "UPDATE_PROJECT_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "id", value = "id", dataType = "String", example = "0")})
    @ResponseStatus(HttpStatus.OK)
    @ApiException(Status.UPDATE_PROJECT_ERROR)
    public Wrapper defaultWorkspace(@RequestParam(value = "id",defaultValue = "0") String id) {
        // For example, POST /workspace/default with no id calls defaultWorkspace("0").
        Map<String, Object> result = workspaceService.defaultWorkspace(id);
        return returnDataList(result);
    }

    /**
     * loginUser is used only in the log line; queryById receives just the id.
     */
    @ApiOperation(value = "queryWorkspaceById", notes = "QUERY_PROJECT_BY_ID_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "id", value = "id", dataType = "String", example = "100")})
    @GetMapping(value = "/query-by-id")
    @ResponseStatus(HttpStatus.OK)
    @ApiException(Status.QUERY_PROJECT_DETAILS_BY_ID_ERROR)
    public Wrapper<Workspace> queryWorkspaceById(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @RequestParam("id") String id) {
        logger.info("login user {}, query Workspace by id: {}", loginUser.getUserName(), id);
        Map<String, Object> result = workspaceService.queryById(id);
        return returnDataList(result);
    }

    /**
     * pageSize and pageNo are required, but no range check is made here, so zero or negative
     * values reach the service unchanged. searchVal is optional and is null when absent.
     */
    @ApiOperation(value = "queryWorkspaceListPaging", notes = "QUERY_PROJECT_LIST_PAGING_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchVal", value = "SEARCH_VAL", dataType = "String"), @ApiImplicitParam(name = "pageSize", value = "PAGE_SIZE", dataType = "Int", example = "20"), @ApiImplicitParam(name = "pageNo", value = "PAGE_NO", dataType = "Int", example = "1")})
    @GetMapping(value = "/list-paging")
    @ResponseStatus(HttpStatus.OK)
    @ApiException(Status.LOGIN_USER_QUERY_PROJECT_LIST_PAGING_ERROR)
    public Wrapper<PageInfo> queryWorkspaceListPaging(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @RequestParam(value = "searchVal", required = false) String searchVal, @RequestParam("pageSize") Integer pageSize, @RequestParam("pageNo") Integer pageNo) {
        logger.info("login user {}, query Workspace list paging", loginUser.getUserName());
        // The service receives the form that ParameterUtils.handleEscapes returns, not the raw
        // query text.
        searchVal = ParameterUtils.handleEscapes(searchVal);
        Map<String, Object> result = workspaceService.queryWorkspaceListPaging(loginUser, pageSize, pageNo, searchVal);
        // Uses returnDataListPaging instead of returnDataList because the result holds a PageInfo.
        return returnDataListPaging(result);
    }

    @ApiOperation(value = "deleteWorkspaceById", notes = "DELETE_PROJECT_BY_ID_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "id", value = "id", dataType = "String", example = "100")})
    @DeleteMapping(value = "/delete")
    @ResponseStatus(HttpStatus.OK)
    @ApiException(Status.DELETE_PROJECT_ERROR)
    public Wrapper deleteWorkspace(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @RequestBody BasicWorkspaceDTO basicWorkspaceDTO) {
        logger.info("login user {}, delete Workspace: {}.", loginUser.getUserName(), basicWorkspaceDTO.getId());
        // Only the id and the calling user reach the service; any other fields in the body are
        // ignored.
        Map<String, Object> result = workspaceService.deleteWorkspace(loginUser, basicWorkspaceDTO.getId());
        return returnDataList(result);
    }

    /**
     * userId is a String and is passed on with the calling user, so the service can take both into
     * account.
     */
    @ApiOperation(value = "queryUnauthorizedWorkspace", notes = "QUERY_UNAUTHORIZED_PROJECT_NOTES")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "USER_ID", dataType = "Int", example = "100")})
    @GetMapping(value = "/auth-Workspace")
    @ResponseStatus(HttpStatus.OK)
    @ApiException(Status.QUERY_AUTHORIZED_PROJECT)
    public Wrapper<List<Workspace>> queryauthorizedWorkspace(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @RequestParam(value = "userId") String userId) {
        logger.info("login user {}, query unauthorized Workspace by user id: {}.", loginUser.getUserName(), userId);
        Map<String, Object> result = workspaceService.queryauthorizedWorkspace(loginUser, userId);
        return returnDataList(result);
    }

    /**
     * name is optional. When it is absent, null is passed to queryAllWorkspaceList.
     */
    @ApiOperation(value = "queryList", notes = "QUERY_ALL_PROJECT_LIST_NOTES")
    @GetMapping(value = "/queryList")
    @ResponseStatus(HttpStatus.OK)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "name", dataType = "String", required = false, example = "100")
    })
    @ApiException(Status.LOGIN_USER_QUERY_PROJECT_LIST_PAGING_ERROR)
    public Wrapper<List<Workspace>> queryAllWorkspaceList(@ApiIgnore @RequestAttribute(value = "session.user") User loginUser, @RequestParam(value = "name", required = false) String name) {
        logger.info("login user {}, query all Workspace list", loginUser.getUserName());
        Map<String, Object> result = workspaceService.queryAllWorkspaceList(loginUser, name);
        return returnDataList(result);
    }
}
