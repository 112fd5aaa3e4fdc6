/*
 * Finds the tag list, the tag pool and the text view in the source by id and stores them in an
 * EnteringTagView's fields. findRequiredView fails with the quoted field name if any of them is
 * absent.
 */
package com.mivetia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class EnteringTagView$$ViewBinder<T extends EnteringTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.entering_tag_list, "field 'tagList'");
    target.tagList = finder.castView(view, R.id.entering_tag_list, "field 'tagList'");
    view = finder.findRequiredView(source, R.id.tagpool, "field 'tagPool'");
    target.tagPool = finder.castView(view, R.id.tagpool, "field 'tagPool'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mtext'");
    target.mtext = finder.castView(view, R.id.text1, "field 'mtext'");
  }

  /**
   * Drops the references so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.tagList = null;
    target.tagPool = null;
    target.mtext = null;
  }
}
