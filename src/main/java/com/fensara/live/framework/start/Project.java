/*
 * Runs a list of tasks strictly in sequence. start tells the execute listeners that the project
 * began and then starts the first task. Each task's finish calls back onTaskFinish, which starts
 * the task after it, and after the last task every listener hears of the finish. The Builder
 * collects the tasks, can check them, and hands the project a copy of its list.
 */
package com.fensara.live.framework.start;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs its tasks one after another, each once the one before has finished.
 */
public final class Project {
    private final List<Task> mTasks;
    public final List<OnProjectExecuteListener> executeListeners = new CopyOnWriteArrayList<>();

    private Project(List<Task> tasks) {
        mTasks = tasks;
        for (Task task : tasks) {
            // This back-link is how a task's finish reaches onTaskFinish to start the next task.
            task.mProject = this;
        }
    }

    /** The listener hears of every task's finish. */
    public void addTaskListener(Task.OnTaskFinishListener listener) {
        for (Task task : mTasks) {
            task.addOnTaskFinishListener(listener);
        }
    }

    public void start() {
        for (OnProjectExecuteListener listener : executeListeners) {
            listener.onProjectStart();
        }
        startAt(0);
    }

    void onTaskFinish(Task task) {
        // indexOf finds the first place the task stands, so the sequence relies on each task
        // appearing once, which validate checks. For the last task the index equals the list size,
        // and startAt then reports the project finished.
        startAt(mTasks.indexOf(task) + 1);
    }

    private void startAt(int index) {
        if (index < mTasks.size()) {
            Task task = mTasks.get(index);
            for (OnProjectExecuteListener listener : executeListeners) {
                listener.onStepStart(task.getName());
            }
            task.start();
        } else {
            for (OnProjectExecuteListener listener : executeListeners) {
                listener.onProjectFinish();
            }
        }
    }

    /** Drops the listeners; tasks already queued still run to the end. */
    public void release() {
        executeListeners.clear();
    }

    public static final class Builder {
        private final List<Task> mTasks = new ArrayList<>();

        public Builder addTask(Task task) {
            mTasks.add(task);
            return this;
        }

        /** A task may stand in one project once. */
        public Builder validate() {
            if (new HashSet<>(mTasks).size() != mTasks.size() || mTasks.contains(null)) {
                throw new IllegalStateException("a task is null or added twice");
            }
            return this;
        }

        public Project build() {
            return new Project(new ArrayList<>(mTasks));
        }
    }
}
