/*
 * Looks up the six parts of a HomePateDataView card in the source by id and stores each in its
 * field: the newest, max, min and average texts, the brief text and the icon. A missing id makes
 * findRequiredView fail with the field's name.
 */
package com.mivetia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class HomePateDataView$$ViewBinder<T extends HomePateDataView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView casts the found view to the field's type and fails with the quoted name on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.homepage_datasource_newest, "field 'mNewest_tv'");
    target.mNewest_tv = finder.castView(view, R.id.homepage_datasource_newest, "field 'mNewest_tv'");
    view = finder.findRequiredView(source, R.id.homepage_datasource_max, "field 'mMax_tv'");
    target.mMax_tv = finder.castView(view, R.id.homepage_datasource_max, "field 'mMax_tv'");
    view = finder.findRequiredView(source, R.id.homepage_datasource_min, "field 'mMin_tv'");
    target.mMin_tv = finder.castView(view, R.id.homepage_datasource_min, "field 'mMin_tv'");
    view = finder.findRequiredView(source, R.id.homepage_datasource_avg, "field 'mAvg_tv'");
    target.mAvg_tv = finder.castView(view, R.id.homepage_datasource_avg, "field 'mAvg_tv'");
    view = finder.findRequiredView(source, R.id.homepage_datasource_breif, "field 'mBreif_tv'");
    target.mBreif_tv = finder.castView(view, R.id.homepage_datasource_breif, "field 'mBreif_tv'");
    view = finder.findRequiredView(source, R.id.homepage_datasource_imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.homepage_datasource_imageview, "field 'imageView'");
  }

  /**
   * Clears all six fields so the target stops holding the card's views; nothing else is undone.
   */
  @Override public void unbind(T target) {
    target.mNewest_tv = null;
    target.mMax_tv = null;
    target.mMin_tv = null;
    target.mAvg_tv = null;
    target.mBreif_tv = null;
    target.imageView = null;
  }
}
