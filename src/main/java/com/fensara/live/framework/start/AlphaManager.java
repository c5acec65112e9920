/*
 * Holds one shared start-up project and its timing monitor. The project's execute listener stamps
 * the monitor's start and end with elapsedRealtime and logs each step as it starts. At the end it
 * logs the total together with the per-step times that task finish listeners put in stepTimes.
 */
package com.fensara.live.framework.start;

import android.os.SystemClock;

import com.galderen.base.FLog;

/**
 * Holds the start-up project and records how long it and each of its tasks took.
 */
public final class AlphaManager {
    private static final AlphaManager INSTANCE = new AlphaManager();

    public Project mProject;
    public final ExecuteMonitor monitor = new ExecuteMonitor();

    public final OnProjectExecuteListener projectExecuteListener = new OnProjectExecuteListener() {
        @Override
        public void onProjectStart() {
            monitor.startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onStepStart(String step) {
            FLog.verbose("AlphaManager", "start " + step);
        }

        @Override
        public void onProjectFinish() {
            monitor.endTime = SystemClock.elapsedRealtime();
            // A start of 1000 and an end of 1350 log 350ms.
            FLog.verbose("AlphaManager", "project finished in " + (monitor.endTime - monitor.startTime) + "ms " + monitor.stepTimes);
        }
    };

    public static AlphaManager getInstance() {
        return INSTANCE;
    }
}
