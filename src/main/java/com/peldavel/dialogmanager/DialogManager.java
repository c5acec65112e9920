/*
 * Groups dialog-related nested types, none with members, and creates an empty Vector for each
 * DialogManager.
 */
package com.peldavel.dialogmanager;

import java.util.Vector;

public class DialogManager {

  public interface ILog {
  }

  public static abstract class BaseType<Type> {
  }

  public interface OnShowCheckListener {
  }

  public interface OnDismissCheckListener {
  }

  public static class Config<Type> {
    public static class Builder<Type> {
    }

  }

  /**
   * Vector synchronizes each method call, unlike ArrayList.
   */
  private final Vector dialogList = new Vector();

  public DialogManager() {
  }

}
