/*
 * Pairs each service answer with a numeric code and a message; 0 is success, 10011 to 10020 cover
 * workspaces, 10031 to 10036 cover workflow definitions and 10041 to 10042 cover schedules.
 */
package com.peldalin.datapipeline.enums;

/**
 * Answer codes and messages of the services.
 */
public enum Status {
    SUCCESS(0, "success"),
    CREATE_PROJECT_ERROR(10011, "创建工作空间错误"),
    UPDATE_PROJECT_ERROR(10012, "更新工作空间错误"),
    QUERY_PROJECT_DETAILS_BY_ID_ERROR(10013, "查询工作空间详情错误"),
    LOGIN_USER_QUERY_PROJECT_LIST_PAGING_ERROR(10014, "分页查询工作空间错误"),
    DELETE_PROJECT_ERROR(10015, "删除工作空间错误"),
    QUERY_AUTHORIZED_PROJECT(10016, "查询授权工作空间错误"),
    QUERY_UNAUTHORIZED_PROJECT_ERROR(10017, "无此工作空间的权限"),
    WORKSPACE_NOT_FOUND(10018, "工作空间不存在"),
    WORKSPACE_ALREADY_EXISTS(10019, "工作空间名称已存在"),
    USER_NO_OPERATION_WORKSPACE_PERM(10020, "用户无此工作空间的操作权限"),
    VERIFY_PROCESS_DEFINITION_NAME_UNIQUE_ERROR(10031, "工作流名称已存在"),
    QUERY_DATAIL_OF_PROCESS_DEFINITION_ERROR(10032, "查询工作流详情错误"),
    /**
     * The {0} is filled by BaseService.putMsgWrapper through MessageFormat; a caller that sends
     * getMsg() as it is, such as ApiExceptionHandler, passes it on as literal text.
     */
    RELASE_WORKFlOW_DEFINE_ERROR(10033, "作业定义未上线: {0}"),
    DELETE_PROCESS_DEFINE_BY_ID_ERROR(10034, "删除工作流错误"),
    PROCESS_DEFINE_NOT_EXIST(10035, "工作流不存在"),
    VERIFY_WORKFLOW_DEFINITION_NAME_OVER_LENGTH(10036, "工作流名称过长"),
    SCHEDULE_ALREADY_EXISTS(10041, "工作流调度已存在"),
    SCHEDULE_NOT_EXISTS(10042, "工作流调度不存在");

    private final int code;
    private final String msg;

    /**
     * Each constant is built once when the class loads, so its code and message never change at
     * run time.
     */
    Status(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
