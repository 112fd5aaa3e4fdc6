/*
 * ButterKnife binder for CalendaUtil: bind finds the required calendarView in the source and casts
 * it into mCalendar, and unbind sets that field back to null.
 */
package com.mivetia.util;

import android.view.View;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.yieey.yibangren.R;

public class CalendaUtil$$ViewBinder<T extends CalendaUtil> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.calendarView, "field 'mCalendar'");
  }

  @Override public void unbind(T target) {
    target.mCalendar = null;
  }
}
