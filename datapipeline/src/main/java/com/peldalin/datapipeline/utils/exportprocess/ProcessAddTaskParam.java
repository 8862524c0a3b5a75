/*
 * Contract for adding task-type-specific fields to export or import task parameter JSON.
 */
package com.peldalin.datapipeline.utils.exportprocess;

import com.alibaba.fastjson.JSONObject;

public interface ProcessAddTaskParam {
    JSONObject addExportSpecialParam(JSONObject specialTaskParam);

    JSONObject addImportSpecialParam(JSONObject specialTaskParam);
}
