/*
 * An abstract start-up step whose subclass supplies execute. start marks the task waiting and
 * schedules it on the RxJava io scheduler. The finish path, notifyCompleted, first tells the
 * finish listeners and then hands on to the owning project, which starts the next task. The
 * execute time is kept for listeners such as the manager's monitor, and recycle detaches the task.
 */
package com.fensara.live.framework.start;

import android.os.Process;

import com.fensara.live.biz.live.manager.DispatchRunnable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

/**
 * One step of a start-up {@link Project}. State: 3 waiting to run, 1 running, 2 finished.
 */
public abstract class Task {
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_WAIT = 3;

    private final String mName;
    private volatile int mState;
    private int mThreadPriority = Process.THREAD_PRIORITY_BACKGROUND;
    private long mExecuteTime;
    /**
     * Copy-on-write, so a listener added from another thread does not disturb a notify loop that
     * is running.
     */
    private final List<OnTaskFinishListener> mFinishListeners = new CopyOnWriteArrayList<>();
    /** The project that runs the next task once this one finishes. */
    volatile Project mProject;

    public interface OnTaskFinishListener {
        void onTaskFinish(Task task);
    }

    public Task(String name) {
        mName = name;
    }

    public abstract void execute();

    /** Runs execute on a background thread (DispatchRunnable mode 16), which then reports completion. */
    public synchronized void start() {
        mState = STATE_WAIT;
        Schedulers.io().scheduleDirect(new DispatchRunnable(this, 16));
    }

    public void stop() {
    }

    public String getName() {
        return mName;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }

    public void setThreadPriority(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    public long getExecuteTime() {
        return mExecuteTime;
    }

    public void setExecuteTime(long executeTime) {
        mExecuteTime = executeTime;
    }

    public void logDuration(long executeTime) {
        setExecuteTime(executeTime);
    }

    public void recordDuration(long executeTime) {
        setExecuteTime(executeTime);
    }

    public void addOnTaskFinishListener(OnTaskFinishListener listener) {
        mFinishListeners.add(listener);
    }

    public void notifyListeners() {
        for (OnTaskFinishListener listener : mFinishListeners) {
            listener.onTaskFinish(this);
        }
    }

    public void finishTask() {
        notifyListeners();
    }

    /** Hands on to the project, which starts the next task. */
    public void finish() {
        // mProject is volatile and recycle may set it to null. Reading it once into a local keeps
        // the null check and the call on the same value.
        Project project = mProject;
        if (project != null) {
            project.onTaskFinish(this);
        }
    }

    public void runNext() {
        finish();
    }

    public void notifyCompleted() {
        // Listeners run before the project moves on, so a recorded execute time lands before the
        // next task starts.
        notifyListeners();
        finish();
    }

    public void recycle() {
        // After this a finish neither notifies anyone nor advances a project.
        mFinishListeners.clear();
        mProject = null;
    }
}
