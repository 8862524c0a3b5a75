/*
 * Declares a provider contract whose createPlugin method supplies an AlertPlugin instance.
 */
package com.peldalin.datapipeline.plugin.spi;

import com.peldalin.datapipeline.plugin.api.AlertPlugin;

public interface AlertPluginProvider {
    AlertPlugin createPlugin();
}
