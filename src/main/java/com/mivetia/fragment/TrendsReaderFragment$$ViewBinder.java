/*
 * Binds the fragment's chart ListView from the inflated layout after the base fragment's bindings
 * and clears it on unbind; TrendsReaderFragment calls ButterKnife.bind with its parent view.
 */
package com.mivetia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseFragment$$ViewBinder;

public class TrendsReaderFragment$$ViewBinder<T extends TrendsReaderFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.trends_reader_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.trends_reader_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
  }
}
