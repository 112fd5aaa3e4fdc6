/*
 * Copies nine views from a bound row into a LineChartItem.ViewHolder, and clears them again on
 * unbind. Each lookup uses a resource id, and each text field is cast to the holder field's type.
 */
package com.mivetia.activitys.trends.chart;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

/**
 * Used through ButterKnife.bind, which the ViewHolder constructor calls with the row view as
 * source.
 */
public class LineChartItem$ViewHolder$$ViewBinder<T extends com.mivetia.activitys.trends.chart.LineChartItem.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // view1 and view3 are plain View fields, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;

    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;

    view = finder.findRequiredView(source, R.id.title_image, "field 'title_image'");
    target.title_image = finder.castView(view, R.id.title_image, "field 'title_image'");

    view = finder.findRequiredView(source, R.id.bottom_image, "field 'bottom_image'");
    target.bottom_image = finder.castView(view, R.id.bottom_image, "field 'bottom_image'");

    view = finder.findRequiredView(source, R.id.def_left, "field 'def_left'");
    target.def_left = finder.castView(view, R.id.def_left, "field 'def_left'");

    view = finder.findRequiredView(source, R.id.def_right, "field 'def_right'");
    target.def_right = finder.castView(view, R.id.def_right, "field 'def_right'");

    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");

    view = finder.findRequiredView(source, R.id.uptext, "field 'uptext'");
    target.uptext = finder.castView(view, R.id.uptext, "field 'uptext'");

    view = finder.findRequiredView(source, R.id.belowtext, "field 'belowtext'");
    target.belowtext = finder.castView(view, R.id.belowtext, "field 'belowtext'");
  }

  @Override
  public void unbind(T target) {
    target.view1 = null;
    target.view3 = null;
    target.title_image = null;
    target.bottom_image = null;
    target.def_left = null;
    target.def_right = null;
    target.item_title = null;
    target.uptext = null;
    target.belowtext = null;
  }
}
