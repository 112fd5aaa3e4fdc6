/*
 * Stores a CustomHorizonScrollView's three data cards and its content row in their fields once
 * ButterKnife finds them in the source view, and routes clicks on each card to the target's
 * pagerClick. bind must run before the fields are read, and unbind sets them back to null.
 */
package com.mivetia.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;

public class CustomHorizonScrollView$$ViewBinder<T extends CustomHorizonScrollView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and its error names the field and method given
    // in the quoted text.
    view = finder.findRequiredView(source, R.id.homepage_datasource_bloodsuger, "field 'mBloodSuger' and method 'pagerClick'");
    target.mBloodSuger = finder.castView(view, R.id.homepage_datasource_bloodsuger, "field 'mBloodSuger'");
    // The debouncing listener drops any further click until its posted reset runs, so a fast
    // double tap reaches pagerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pagerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homepage_datasource_bloodpresure, "field 'mBloodPresure' and method 'pagerClick'");
    target.mBloodPresure = finder.castView(view, R.id.homepage_datasource_bloodpresure, "field 'mBloodPresure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pagerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homepage_datasource_heartrate, "field 'mHeartRate' and method 'pagerClick'");
    target.mHeartRate = finder.castView(view, R.id.homepage_datasource_heartrate, "field 'mHeartRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pagerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  /**
   * Only the field references are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.mBloodSuger = null;
    target.mBloodPresure = null;
    target.mHeartRate = null;
    target.mContent = null;
  }
}
