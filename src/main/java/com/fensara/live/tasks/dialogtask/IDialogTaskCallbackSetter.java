/*
 * Declares an empty interface with no methods in the dialog task package.
 */
package com.fensara.live.tasks.dialogtask;

public interface IDialogTaskCallbackSetter {
}
