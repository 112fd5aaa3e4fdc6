/*
 * Binds the guide screen's four views onto the activity's fields by id and sends clicks on the
 * login button to toLogin. bind has to run after the layout is set, or findRequiredView finds
 * nothing and throws. unbind clears the same four fields so the activity no longer holds the
 * views.
 */
package com.mivetia.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;

public class AppStartAnimationActivity$$ViewBinder<T extends AppStartAnimationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appstart_guid, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.appstart_guid, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicate_point, "field 'mIndicatePoint'");
    target.mIndicatePoint = finder.castView(view, R.id.indicate_point, "field 'mIndicatePoint'");
    // The id and field spellings here must match the activity's @Bind fields exactly, because the
    // binder assigns them directly.
    view = finder.findRequiredView(source, R.id.appstart_satrt, "field 'appstart_satrt'");
    target.appstart_satrt = finder.castView(view, R.id.appstart_satrt, "field 'appstart_satrt'");
    view = finder.findRequiredView(source, R.id.go_to_Longin, "field 'go_to_Longin' and method 'toLogin'");
    target.go_to_Longin = finder.castView(view, R.id.go_to_Longin, "field 'go_to_Longin'");
    // A DebouncingOnClickListener drops quick repeated clicks, so a double tap starts
    // LoginActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicatePoint = null;
    target.appstart_satrt = null;
    target.go_to_Longin = null;
  }
}
