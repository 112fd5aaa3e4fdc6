/*
 * Binds the blood pressure entry screen's views into the activity's fields, wires two click
 * handlers, and clears those fields again on unbind. bind first lets the base binder handle the
 * inherited views. It then looks up each id in the source and casts it into its field. For the
 * measure-time row and the delete button it also attaches a listener that forwards the click to
 * measereTime or delete. unbind reverses this by nulling the same eight fields after the base
 * unbind has run.
 */
package com.mivetia.activitys.recorddata;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;
import com.mivetia.view.EnteringTagView;
import com.mivetia.view.SelectBloodPresure;

public class BloodPresureEnterActivity$$ViewBinder<T extends BloodPresureEnterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead
    // of leaving a null field. The quoted strings only name the field and the method for that
    // failure message.
    view = finder.findRequiredView(source, R.id.measure_time, "field 'measure_time' and method 'measereTime'");
    target.measure_time = finder.castView(view, R.id.measure_time, "field 'measure_time'");
    // The debouncing listener ignores a repeat click that comes before the first one has been
    // handled, so a quick double tap opens the time picker once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.measereTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mtime'");
    target.mtime = finder.castView(view, R.id.time, "field 'mtime'");
    view = finder.findRequiredView(source, R.id.entering_tag_view, "field 'enteringTagView'");
    target.enteringTagView = finder.castView(view, R.id.entering_tag_view, "field 'enteringTagView'");
    view = finder.findRequiredView(source, R.id.select_blood_presure, "field 'selectBloodPresure'");
    target.selectBloodPresure = finder.castView(view, R.id.select_blood_presure, "field 'selectBloodPresure'");
    view = finder.findRequiredView(source, R.id.deldete, "field 'btn_delete' and method 'delete'");
    target.btn_delete = finder.castView(view, R.id.deldete, "field 'btn_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottombtn, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottombtn, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.bloodpresure_heartrate_rl, "field 'bloodpresure_heartrate_rl'");
    target.bloodpresure_heartrate_rl = finder.castView(view, R.id.bloodpresure_heartrate_rl, "field 'bloodpresure_heartrate_rl'");
    view = finder.findRequiredView(source, R.id.bloodpresure_heartrate_tv, "field 'bloodpresure_heartrate_tv'");
    target.bloodpresure_heartrate_tv = finder.castView(view, R.id.bloodpresure_heartrate_tv, "field 'bloodpresure_heartrate_tv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views. The click listeners are not
    // removed and stay on the views themselves.
    target.measure_time = null;
    target.mtime = null;
    target.enteringTagView = null;
    target.selectBloodPresure = null;
    target.btn_delete = null;
    target.bottomLayout = null;
    target.bloodpresure_heartrate_rl = null;
    target.bloodpresure_heartrate_tv = null;
  }
}
