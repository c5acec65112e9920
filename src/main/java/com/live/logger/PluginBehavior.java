/*
 * Three plugin behavior states: started, in progress, or cancelled.
 */
package com.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public enum PluginBehavior {
    Start,
    Process,
    Cancel
}
