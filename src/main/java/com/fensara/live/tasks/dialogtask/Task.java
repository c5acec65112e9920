/*
 * Base for dialog tasks. Subclasses implement execute and must call the given callback's
 * onTaskFinished when done so that queued tasks continue. The constructor does not store the name
 * argument.
 */
package com.fensara.live.tasks.dialogtask;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class Task {

    public Task(@Nullable String name) {
        super();
    }

    public abstract void execute(@NotNull OnDialogTaskCallback callback);

    public static final class Companion {
    }
}
