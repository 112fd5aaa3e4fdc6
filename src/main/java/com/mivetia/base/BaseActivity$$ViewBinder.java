/*
 * Binds the title view with id fragment_titleview into BaseActivity's mTitleView, casting it to
 * the field's type, and sets the field back to null on unbind.
 */
package com.mivetia.base;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Required: a layout without this id makes the bind throw.
    view = finder.findRequiredView(source, R.id.fragment_titleview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_titleview, "field 'mTitleView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
  }
}
