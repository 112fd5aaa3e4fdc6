/*
 * Connects HeartRateEnterActivity's view fields to the views in its layout and wires two of them
 * to click handlers. bind runs the parent binder first, then for each id fetches the required
 * view, casts it to the field's type and stores it; the measure_time and deldete views also get
 * listeners that call measureTime and delete. unbind lets the parent clear its fields first and
 * then nulls each field set here.
 */
package com.mivetia.activitys.recorddata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class HeartRateEnterActivity$$ViewBinder<T extends com.mivetia.activitys.recorddata.HeartRateEnterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with the quoted description if the layout has no view with this id; the same view
    // object is then reused for the click listener.
    view = finder.findRequiredView(source, R.id.measure_time, "field 'measure_time' and method 'measureTime'");
    target.measure_time = finder.castView(view, R.id.measure_time, "field 'measure_time'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap calls measureTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.measureTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.rulerkitlayout, "field 'rulerKitLayout'");
    target.rulerKitLayout = finder.castView(view, R.id.rulerkitlayout, "field 'rulerKitLayout'");
    view = finder.findRequiredView(source, R.id.enteringTagView, "field 'enteringTagView'");
    target.enteringTagView = finder.castView(view, R.id.enteringTagView, "field 'enteringTagView'");
    // The deldete id feeds both the btn_delete field and the delete handler.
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

  @Override public void unbind(T target) {
    super.unbind(target);

    target.measure_time = null;
    target.time = null;
    target.rulerKitLayout = null;
    target.enteringTagView = null;
    target.btn_delete = null;
    target.bottomLayout = null;
  }
}
