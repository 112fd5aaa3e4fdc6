/*
 * Binds the feedback form's phone field, content field and submit button after the base binder:
 * each id is fetched as a required view and cast into its activity field. unbind runs the base
 * unbind, then nulls the same three fields.
 */
package com.mivetia.activitys.account;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class FeedBackActivity$$ViewBinder<T extends com.mivetia.activitys.account.FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text labels the
    // field in that error.
    view = finder.findRequiredView(source, R.id.feedback_phone_num, "field 'mTelephone'");
    target.mTelephone = finder.castView(view, R.id.feedback_phone_num, "field 'mTelephone'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.feedback_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.feedback_submit, "field 'mSubmit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTelephone = null;
    target.mContent = null;
    target.mSubmit = null;
  }
}
