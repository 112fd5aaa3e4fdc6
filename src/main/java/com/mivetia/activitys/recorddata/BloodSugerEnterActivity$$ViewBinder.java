/*
 * Binds the blood-sugar entry screen's views to the activity's fields and wires its click
 * handlers, after the base binder has done its own binding. bind looks each view up by id, casts
 * it to the field's type and assigns it, and three of those views also get a debouncing click
 * listener that forwards to measureTime, measurePeriod or delete on the target. unbind clears the
 * same eight fields so the activity no longer holds the views.
 */
package com.mivetia.activitys.recorddata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class BloodSugerEnterActivity$$ViewBinder<T extends BloodSugerEnterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the activity's content view when bind runs.
    view = finder.findRequiredView(source, R.id.measure_time, "field 'measure_time' and method 'measureTime'");
    target.measure_time = finder.castView(view, R.id.measure_time, "field 'measure_time'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches measureTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.measureTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entering_tag_view, "field 'enteringTagView'");
    target.enteringTagView = finder.castView(view, R.id.entering_tag_view, "field 'enteringTagView'");
    view = finder.findRequiredView(source, R.id.rulerkitlayout, "field 'rulerLayout'");
    target.rulerLayout = finder.castView(view, R.id.rulerkitlayout, "field 'rulerLayout'");
    view = finder.findRequiredView(source, R.id.datarecord_bloodsuger_perid_layout, "field 'measure_preriod' and method 'measurePeriod'");
    target.measure_preriod = finder.castView(view, R.id.datarecord_bloodsuger_perid_layout, "field 'measure_preriod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.measurePeriod(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.datarecord_bloodsuger_perid_tv, "field 'mPeriod'");
    target.mPeriod = finder.castView(view, R.id.datarecord_bloodsuger_perid_tv, "field 'mPeriod'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.deldete, "field 'btn_delete' and method 'delete'");
    target.btn_delete = finder.castView(view, R.id.deldete, "field 'btn_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottombtn, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottombtn, "field 'bottomLayout'");
  }

  /**
   * Runs after super.unbind and nulls exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.measure_time = null;
    target.enteringTagView = null;
    target.rulerLayout = null;
    target.measure_preriod = null;
    target.mPeriod = null;
    target.time = null;
    target.btn_delete = null;
    target.bottomLayout = null;
  }
}
