/*
 * Binds the password reset screen after the base binder: the submit button, the phone field and
 * the password field are fetched as required views and cast into their fields. The submit button
 * also gets a debouncing click listener that forwards the clicked view to the activity's subbmit
 * method. unbind runs the base unbind, then clears the three fields.
 */
package com.mivetia.activitys.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class ForgetPassWordActivity$$ViewBinder<T extends com.mivetia.activitys.login.ForgetPassWordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names both the field and the click method, since this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.subbmit, "field 'subbmit' and method 'subbmit'");
    target.subbmit = finder.castView(view, R.id.subbmit, "field 'subbmit'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, so rapid taps do not post twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.subbmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password_phone_num, "field 'mTelephoneNum'");
    target.mTelephoneNum = finder.castView(view, R.id.forget_password_phone_num, "field 'mTelephoneNum'");
    view = finder.findRequiredView(source, R.id.froget_password_password, "field 'mPassWord'");
    target.mPassWord = finder.castView(view, R.id.froget_password_password, "field 'mPassWord'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.subbmit = null;
    target.mTelephoneNum = null;
    target.mPassWord = null;
  }
}
