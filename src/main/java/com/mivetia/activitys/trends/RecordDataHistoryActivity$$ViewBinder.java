/*
 * Binds RecordDataHistoryActivity's listView, a pull-to-refresh list, to record_listview after the
 * parent binder's fields, and nulls it in unbind after the parent clears its own; a missing view
 * makes bind fail with the quoted description.
 */
package com.mivetia.activitys.trends;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class RecordDataHistoryActivity$$ViewBinder<T extends com.mivetia.activitys.trends.RecordDataHistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.record_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.record_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
