/*
 * Shared by BaseActivity and BaseFragment, this lets code show toasts and a progress dialog
 * without knowing which of the two it holds.
 */
package com.mivetia.base;

public interface BaseContext {
  public void showToastLong(String string);
  public void showToastShort(String string);
  public void showProcessDialog();
}
