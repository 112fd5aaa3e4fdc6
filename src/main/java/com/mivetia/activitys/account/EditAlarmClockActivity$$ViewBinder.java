/*
 * Binds the alarm editor's views after the base binder has bound its own: each id is looked up as
 * a required view in source and cast into the matching activity field. unbind runs the base
 * unbind, then clears the same three fields.
 */
package com.mivetia.activitys.account;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class EditAlarmClockActivity$$ViewBinder<T extends com.mivetia.activitys.account.EditAlarmClockActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the layout; the quoted text
    // only names the field in that error.
    view = finder.findRequiredView(source, R.id.chose_week, "field 'mChoseWeek'");
    target.mChoseWeek = finder.castView(view, R.id.chose_week, "field 'mChoseWeek'");
    view = finder.findRequiredView(source, R.id.time_picker, "field 'mTimerPicker'");
    target.mTimerPicker = finder.castView(view, R.id.time_picker, "field 'mTimerPicker'");
    view = finder.findRequiredView(source, R.id.alarm_tag, "field 'alarm_tag'");
    target.alarm_tag = finder.castView(view, R.id.alarm_tag, "field 'alarm_tag'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mChoseWeek = null;
    target.mTimerPicker = null;
    target.alarm_tag = null;
  }
}
