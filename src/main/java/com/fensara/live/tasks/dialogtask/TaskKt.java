/*
 * Declares an empty final class with no members in the task package.
 */
package com.fensara.live.tasks.dialogtask;

public final class TaskKt {
}
