/*
 * Binds the three condition rows and the complete button onto the activity. Each row gets its own
 * debouncing listener that calls the shared click method, which tells the rows apart by view id.
 * The complete button calls complete.
 */
package com.mivetia.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class DiseaseControlActivity$$ViewBinder<T extends DiseaseControlActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the base activity's views are bound before this screen's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.disease_control_diabetes, "field 'diabetes' and method 'click'");
    target.diabetes = finder.castView(view, R.id.disease_control_diabetes, "field 'diabetes'");
    // The same click target is used for all three rows, so click must switch on v.getId() to know
    // which counter to change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.disease_control_hypertension, "field 'hypertension' and method 'click'");
    target.hypertension = finder.castView(view, R.id.disease_control_hypertension, "field 'hypertension'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.disease_control_heart_disease, "field 'heart_disease' and method 'click'");
    target.heart_disease = finder.castView(view, R.id.disease_control_heart_disease, "field 'heart_disease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The view id, the field name and the handler method must match the activity's annotations, or
    // binding fails at runtime.
    view = finder.findRequiredView(source, R.id.disease_control_complete, "field 'complete' and method 'complete'");
    target.complete = finder.castView(view, R.id.disease_control_complete, "field 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete(v);
      }
    });
  }

  /**
   * Clears the base fields first, then the four fields bound here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.diabetes = null;
    target.hypertension = null;
    target.heart_disease = null;
    target.complete = null;
  }
}
