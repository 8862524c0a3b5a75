/*
 * Keeps a static, thread-safe map from task type to the ProcessAddTaskParam that fills that type's
 * special parameters. Code in this package registers handlers, and any caller looks them up by
 * type.
 */
package com.peldalin.datapipeline.utils.exportprocess;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务类型和处理类关系
 */
public class TaskNodeParamFactory {
    private static Map<String, ProcessAddTaskParam> taskServices = new ConcurrentHashMap<>();

    public static ProcessAddTaskParam getByTaskType(String taskType) {
        // Returns null when no handler is registered for the type.
        return taskServices.get(taskType);
    }

    static void register(String taskType, ProcessAddTaskParam addSpecialTaskParam) {
        // A null type is skipped because ConcurrentHashMap rejects null keys. A later registration
        // for the same type replaces the earlier one.
        if(null == taskType) return;

        taskServices.put(taskType, addSpecialTaskParam);
    }
}
