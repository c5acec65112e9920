/*
 * Package-private class implementing DialogManager.ILog, with no members of its own.
 */
package com.peldavel.dialogmanager;

class DialogManager$1 implements DialogManager.ILog {
}
