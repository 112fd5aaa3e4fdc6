package com.mivetia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

// Generated code from Butter Knife. Do not modify!
public class TrendReaderDataPicker$$ViewBinder<T extends com.mivetia.view.TrendReaderDataPicker> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the required indicate view. mIndicate is a plain View, so it needs no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicate, "field 'mIndicate'");
    target.mIndicate = view;
  }

  @Override public void unbind(T target) {
    target.mIndicate = null;
  }
}
