/*
 * Connects the four child views of a RulerKitLayout to its fields by resource id, and clears them
 * again in unbind. bind looks up each required view in source and casts it to the field's type;
 * ButterKnife's findRequiredView throws when an id is not found, naming the quoted field in its
 * message. unbind sets every bound field back to null.
 */
package com.mivetia.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class RulerKitLayout$$ViewBinder<T extends RulerKitLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rulerkitlayout_rulerkit, "field 'mRulerKit'");
    target.mRulerKit = finder.castView(view, R.id.rulerkitlayout_rulerkit, "field 'mRulerKit'");
    view = finder.findRequiredView(source, R.id.rulerkitlayout_lab_num, "field 'mRulerLength'");
    target.mRulerLength = finder.castView(view, R.id.rulerkitlayout_lab_num, "field 'mRulerLength'");
    view = finder.findRequiredView(source, R.id.measure_unit, "field 'measure_unit'");
    target.measure_unit = finder.castView(view, R.id.measure_unit, "field 'measure_unit'");
    view = finder.findRequiredView(source, R.id.mesure_type, "field 'mesure_type'");
    target.mesure_type = finder.castView(view, R.id.mesure_type, "field 'mesure_type'");
  }

  @Override public void unbind(T target) {
    target.mRulerKit = null;
    target.mRulerLength = null;
    target.measure_unit = null;
    target.mesure_type = null;
  }
}
