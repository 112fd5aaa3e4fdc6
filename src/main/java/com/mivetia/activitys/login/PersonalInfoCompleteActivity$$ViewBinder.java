/*
 * Binds the personal-info screen's views into a PersonalInfoCompleteActivity and wires their
 * clicks. bind first lets BaseActivity$$ViewBinder bind the base fields. It then looks up each id,
 * casts the view into the matching target field and, for clickable views, attaches a listener that
 * calls back into the target. unbind clears the same fields after the base binder has cleared its
 * own, so the fields handled here must stay in step with the activity's @Bind fields.
 */
package com.mivetia.activitys.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;
import com.mivetia.view.MyScrollView;
import com.mivetia.view.RulerKit;

public class PersonalInfoCompleteActivity$$ViewBinder<T extends PersonalInfoCompleteActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target and finder are final so the anonymous listeners below can capture them; each listener
   * passes the clicked view on to the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // view is reused for every lookup; findRequiredView fails with the given description if the
    // layout lacks that id, so a renamed or removed id breaks binding as soon as the screen
    // starts.
    View view;
    // The four activity-level buttons all route to the same click method, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.personal_never, "field 'never' and method 'click'");
    target.never = finder.castView(view, R.id.personal_never, "field 'never'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_sometime, "field 'sometime' and method 'click'");
    target.sometime = finder.castView(view, R.id.personal_sometime, "field 'sometime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_active, "field 'active' and method 'click'");
    target.active = finder.castView(view, R.id.personal_active, "field 'active'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_extreme_active, "field 'extrem_active_' and method 'click'");
    target.extrem_active_ = finder.castView(view, R.id.personal_extreme_active, "field 'extrem_active_'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three rulers and their three value labels get no listener; the activity later reads the
    // chosen values through the labels' tags.
    view = finder.findRequiredView(source, R.id.personal_height, "field 'personal_height'");
    target.personal_height = finder.castView(view, R.id.personal_height, "field 'personal_height'");
    view = finder.findRequiredView(source, R.id.personal_weight, "field 'personal_weight'");
    target.personal_weight = finder.castView(view, R.id.personal_weight, "field 'personal_weight'");
    view = finder.findRequiredView(source, R.id.personal_age, "field 'personal_age'");
    target.personal_age = finder.castView(view, R.id.personal_age, "field 'personal_age'");
    view = finder.findRequiredView(source, R.id.rulerkit_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.rulerkit_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.rulerkit_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.rulerkit_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.rulerkit_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.rulerkit_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.personal_data_nextstep, "field 'next_step' and method 'nextStep'");
    target.next_step = finder.castView(view, R.id.personal_data_nextstep, "field 'next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextStep(p0);
      }
    });
    // ToggleButton flips its checked state before the click listener runs, so choseSex sees the
    // new state.
    view = finder.findRequiredView(source, R.id.personal_sex_toggle, "field 'sex_toggle' and method 'choseSex'");
    target.sex_toggle = finder.castView(view, R.id.personal_sex_toggle, "field 'sex_toggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears every field set in bind so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.never = null;
    target.sometime = null;
    target.active = null;
    target.extrem_active_ = null;
    target.personal_height = null;
    target.personal_weight = null;
    target.personal_age = null;
    target.tv_age = null;
    target.tv_weight = null;
    target.tv_height = null;
    target.next_step = null;
    target.sex_toggle = null;
    target.scrollView = null;
  }
}
