package com.fensara.live.framework.start;

/**
 * Records each finished task's execute time in the manager's monitor.
 */
public final class AlphaManagerAddListeners1 implements Task.OnTaskFinishListener {
    private final AlphaManager alphaManager;

    public AlphaManagerAddListeners1(AlphaManager alphaManager) {
        this.alphaManager = alphaManager;
    }

    @Override
    public void onTaskFinish(Task task) {
        alphaManager.monitor.stepTimes.put(task.getName(), task.getExecuteTime());
    }
}
