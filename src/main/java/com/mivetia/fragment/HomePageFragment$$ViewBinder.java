/*
 * Connects the home page fragment's fields to views in its inflated layout and removes those links
 * again. bind lets the base binder fill the inherited fields first. It then looks up each required
 * view by id, casts it to the field's declared type and assigns it. The three exception rows also
 * get a click listener that forwards to the fragment's toExcActivity. unbind lets the base class
 * clear its own fields, then nulls each field set here.
 */
package com.mivetia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseFragment$$ViewBinder;
import com.mivetia.view.CustomHorizonScrollView;
import com.mivetia.view.RingView;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling the base binder first means the fields declared in BaseFragment are ready before
    // anything below runs.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when source holds no view with this id, and the quoted text names
    // the field in that error. A layout missing any of these ids therefore fails at bind time, not
    // later as a null field.
    view = finder.findRequiredView(source, R.id.homepage_ringview, "field 'mRingView'");
    target.mRingView = finder.castView(view, R.id.homepage_ringview, "field 'mRingView'");
    view = finder.findRequiredView(source, R.id.homepage_score, "field 'mScoreView'");
    target.mScoreView = finder.castView(view, R.id.homepage_score, "field 'mScoreView'");
    view = finder.findRequiredView(source, R.id.data_detail_show, "field 'customHorizonScrollView'");
    target.customHorizonScrollView = finder.castView(view, R.id.data_detail_show, "field 'customHorizonScrollView'");
    view = finder.findRequiredView(source, R.id.homepage_bloodsuger_exception, "field 'homepage_bloodsuger_exception'");
    target.homepage_bloodsuger_exception = finder.castView(view, R.id.homepage_bloodsuger_exception, "field 'homepage_bloodsuger_exception'");
    view = finder.findRequiredView(source, R.id.homepage_bloodpresure_exception, "field 'homepage_bloodpresure_exception'");
    target.homepage_bloodpresure_exception = finder.castView(view, R.id.homepage_bloodpresure_exception, "field 'homepage_bloodpresure_exception'");
    view = finder.findRequiredView(source, R.id.homepage_heartrate_exception, "field 'homepage_heartrate_exception'");
    target.homepage_heartrate_exception = finder.castView(view, R.id.homepage_heartrate_exception, "field 'homepage_heartrate_exception'");
    view = finder.findRequiredView(source, R.id.bloodsuger_exc, "field 'bloodsuger_exc' and method 'toExcActivity'");
    target.bloodsuger_exc = finder.castView(view, R.id.bloodsuger_exc, "field 'bloodsuger_exc'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid double
    // tap reaches toExcActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toExcActivity(p0);
      }
    });
    // Each row keeps its own field, but all three rows route their clicks to the same fragment
    // method.
    view = finder.findRequiredView(source, R.id.bloodpressure_exc, "field 'bloodpressure_exc' and method 'toExcActivity'");
    target.bloodpressure_exc = finder.castView(view, R.id.bloodpressure_exc, "field 'bloodpressure_exc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toExcActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heart_rate_exc, "field 'heartRate_exc' and method 'toExcActivity'");
    target.heartRate_exc = finder.castView(view, R.id.heart_rate_exc, "field 'heartRate_exc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toExcActivity(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the fragment drop its view references after teardown. The click
    // listeners set in bind stay on the views themselves.
    target.mRingView = null;
    target.mScoreView = null;
    target.customHorizonScrollView = null;
    target.homepage_bloodsuger_exception = null;
    target.homepage_bloodpresure_exception = null;
    target.homepage_heartrate_exception = null;
    target.bloodsuger_exc = null;
    target.bloodpressure_exc = null;
    target.heartRate_exc = null;
  }
}
