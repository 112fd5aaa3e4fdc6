/*
 * Binds RecordExcHistoryActivity's recordList to the recorddata_history_listview view after the
 * parent binder's fields, and nulls it in unbind after the parent clears its own; if the layout
 * lacks that view, bind fails with the quoted description.
 */
package com.mivetia.activitys.trends;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class RecordExcHistoryActivity$$ViewBinder<T extends com.mivetia.activitys.trends.RecordExcHistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recorddata_history_listview, "field 'recordList'");
    target.recordList = finder.castView(view, R.id.recorddata_history_listview, "field 'recordList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recordList = null;
  }
}
