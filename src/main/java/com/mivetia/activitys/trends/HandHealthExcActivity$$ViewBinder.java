/*
 * Binds HandHealthExcActivity's contentView to the hand_health_imageview view after the parent
 * binder's fields, and nulls it in unbind after the parent clears its own; a missing view makes
 * bind fail with the quoted description.
 */
package com.mivetia.activitys.trends;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class HandHealthExcActivity$$ViewBinder<T extends com.mivetia.activitys.trends.HandHealthExcActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hand_health_imageview, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.hand_health_imageview, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.contentView = null;
  }
}
