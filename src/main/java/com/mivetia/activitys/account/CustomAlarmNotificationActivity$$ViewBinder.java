/*
 * Extends the base activity's binder. Calling super.bind first binds the base views, then the
 * alarm list is looked up by id. unbind clears the base fields first and then mAlarmList.
 */
package com.mivetia.activitys.account;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class CustomAlarmNotificationActivity$$ViewBinder<T extends CustomAlarmNotificationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.alarm_list, "field 'mAlarmList'");
    target.mAlarmList = finder.castView(view, R.id.alarm_list, "field 'mAlarmList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAlarmList = null;
  }
}
