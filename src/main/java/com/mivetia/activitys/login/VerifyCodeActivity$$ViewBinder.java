/*
 * Binds the verification screen's submit button, get-code label, phone field and code field into a
 * VerifyCodeActivity after the base binder runs, and clears them on unbind. The two clickable
 * views pass taps through debouncing listeners to subbmit and getVerifyCode; the two text fields
 * only get references.
 */
package com.mivetia.activitys.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.verify_code_subbmit, "field 'submit' and method 'subbmit'");
    target.submit = finder.castView(view, R.id.verify_code_subbmit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subbmit(p0);
      }
    });
    // mVerifyCode is a TextView that the activity disables during the countdown, so it takes no
    // taps then.
    view = finder.findRequiredView(source, R.id.verify_code_get_code, "field 'mVerifyCode' and method 'getVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.verify_code_get_code, "field 'mVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerifyCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.verify_code_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verify_code_input_code, "field 'input_verify'");
    target.input_verify = finder.castView(view, R.id.verify_code_input_code, "field 'input_verify'");
  }

  /**
   * Clears the four fields after the base binder has cleared its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.submit = null;
    target.mVerifyCode = null;
    target.mPhone = null;
    target.input_verify = null;
  }
}
