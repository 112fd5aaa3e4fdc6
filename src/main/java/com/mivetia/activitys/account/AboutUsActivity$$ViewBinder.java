/*
 * Looks up the app-name and version TextViews in the source and assigns them to the activity's
 * fields after the base binder's bindings, then clears both fields on unbind; ButterKnife.bind in
 * AboutUsActivity drives it.
 */
package com.mivetia.activitys.account;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

/**
 * Binds the app name and version views on top of the base class bindings.
 */
public class AboutUsActivity$$ViewBinder<T extends com.mivetia.activitys.account.AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks the id, so a missing
    // view fails at bind time and not later.
    view = finder.findRequiredView(source, R.id.about_us_app_name, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.about_us_app_name, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.about_us_version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.about_us_version, "field 'mVersion'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAppName = null;
    target.mVersion = null;
  }
}
