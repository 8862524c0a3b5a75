package com.peldalin.datapipeline.plugin.api;

import com.peldalin.datapipeline.plugin.model.AlertInfo;
import com.peldalin.datapipeline.plugin.model.PluginName;

import java.util.Map;

/**
 * This interface serves as the main interface of our notification system.
 */
public interface AlertPlugin {
   String getId();
   PluginName getName();
   /**
    * Handles one alert and returns its results as a string-keyed map.
    */
   Map<String, Object> process(final AlertInfo alertInfo);
}
