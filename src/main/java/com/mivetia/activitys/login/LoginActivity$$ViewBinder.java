/*
 * Binds the seven view fields of LoginActivity to their layout views by resource id, after the
 * base binder has bound its own fields, and clears those same seven fields again on unbind.
 */
package com.mivetia.activitys.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends com.mivetia.activitys.login.LoginActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Calls super first so the base fields are bound before these. Each findRequiredView fails when
   * the id is absent from the source, and each castView fails when the view cannot be cast to the
   * field's type. In both cases the description string names the field that was being bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loginactivity_login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.loginactivity_login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.loginactivity_forgetpssword, "field 'forgetPassWord'");
    target.forgetPassWord = finder.castView(view, R.id.loginactivity_forgetpssword, "field 'forgetPassWord'");
    view = finder.findRequiredView(source, R.id.loginactivity_regiser, "field 'regiser'");
    target.regiser = finder.castView(view, R.id.loginactivity_regiser, "field 'regiser'");
    view = finder.findRequiredView(source, R.id.loginactivity_logon_name, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.loginactivity_logon_name, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.loginactivity_logon_password, "field 'loginPassWord'");
    target.loginPassWord = finder.castView(view, R.id.loginactivity_logon_password, "field 'loginPassWord'");
    view = finder.findRequiredView(source, R.id.iv_try, "field 'havaTry'");
    target.havaTry = finder.castView(view, R.id.iv_try, "field 'havaTry'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'iv_qq'");
    target.iv_qq = finder.castView(view, R.id.iv_qq, "field 'iv_qq'");
  }

  /**
   * Runs the base unbind first, then nulls every field bound above, so the activity holds no view
   * references once it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLogin = null;
    target.forgetPassWord = null;
    target.regiser = null;
    target.loginName = null;
    target.loginPassWord = null;
    target.havaTry = null;
    target.iv_qq = null;
  }
}
