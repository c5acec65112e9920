/*
 * Turns a click into one of two static TaskPendantView actions, chosen by the action code fixed at
 * construction: 0 opens the dialog, and any other value toggles the view.
 */
package com.live.addition.task_pendant;

import android.view.View;

public final class TaskPendantClickListener implements View.OnClickListener {
    public final int action;
    public final TaskPendantView taskView;

    public TaskPendantClickListener(final TaskPendantView taskView, int action) {
        this.action = action;
        this.taskView = taskView;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is matched, so every other code, including negative ones, falls through to
        // toggle.
        switch (this.action) {
            case 0:
                TaskPendantView.Companion.showDialog(this.taskView);
                break;
            default:
                TaskPendantView.Companion.toggle(this.taskView);
        }

    }
}
