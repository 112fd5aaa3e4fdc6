/*
 * Fills the two wheels and two label fields of a SelectBloodPresure from views found by resource
 * id, and nulls them in unbind. Each lookup uses ButterKnife's findRequiredView, which throws when
 * the id is not found and names the field in its message; castView converts the found view to the
 * field's type.
 */
package com.mivetia.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.view.wheel.WheelView;

public class SelectBloodPresure$$ViewBinder<T extends SelectBloodPresure> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'leftWheel'");
    target.leftWheel = finder.castView(view, R.id.left, "field 'leftWheel'");
    view = finder.findRequiredView(source, R.id.right, "field 'rightWheel'");
    target.rightWheel = finder.castView(view, R.id.right, "field 'rightWheel'");
    view = finder.findRequiredView(source, R.id.bloodpresure_highlevel, "field 'leftTextView'");
    target.leftTextView = finder.castView(view, R.id.bloodpresure_highlevel, "field 'leftTextView'");
    view = finder.findRequiredView(source, R.id.bloodpresure_lowlevel, "field 'rightTextView'");
    target.rightTextView = finder.castView(view, R.id.bloodpresure_lowlevel, "field 'rightTextView'");
  }

  @Override public void unbind(T target) {
    target.leftWheel = null;
    target.rightWheel = null;
    target.leftTextView = null;
    target.rightTextView = null;
  }
}
