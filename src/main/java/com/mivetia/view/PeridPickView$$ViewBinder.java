/*
 * Butter Knife binder for PeridPickView: bind looks up five required views by id in the source and
 * stores them in the target's fields, and unbind sets all five back to null.
 */
package com.mivetia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

// Generated code from Butter Knife. Do not modify!
public class PeridPickView$$ViewBinder<T extends com.mivetia.view.PeridPickView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.onday, "field 'oneDay'");
    target.oneDay = finder.castView(view, R.id.onday, "field 'oneDay'");
    view = finder.findRequiredView(source, R.id.oneweek, "field 'oneWeek'");
    target.oneWeek = finder.castView(view, R.id.oneweek, "field 'oneWeek'");
    view = finder.findRequiredView(source, R.id.halfmonth, "field 'halfMonth'");
    target.halfMonth = finder.castView(view, R.id.halfmonth, "field 'halfMonth'");
    view = finder.findRequiredView(source, R.id.onemonth, "field 'oneMonth'");
    target.oneMonth = finder.castView(view, R.id.onemonth, "field 'oneMonth'");
    // No cast is made here because the indicate field is declared as a plain View; the other four
    // are cast to their field type, TextView.
    view = finder.findRequiredView(source, R.id.indicate, "field 'indicate'");
    target.indicate = view;
  }

  @Override public void unbind(T target) {
    target.oneDay = null;
    target.oneWeek = null;
    target.halfMonth = null;
    target.oneMonth = null;
    target.indicate = null;
  }
}
