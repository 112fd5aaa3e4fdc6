/*
 * Butter Knife binder for OneWHeelNumberPicker: bind finds the required onewheel_picker view in
 * the source, casts it to the type of the itemPicker field and stores it there, and unbind clears
 * that field.
 */
package com.mivetia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

// Generated code from Butter Knife. Do not modify!
public class OneWHeelNumberPicker$$ViewBinder<T extends com.mivetia.view.OneWHeelNumberPicker> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.onewheel_picker, "field 'itemPicker'");
    target.itemPicker = finder.castView(view, R.id.onewheel_picker, "field 'itemPicker'");
  }

  @Override public void unbind(T target) {
    target.itemPicker = null;
  }
}
