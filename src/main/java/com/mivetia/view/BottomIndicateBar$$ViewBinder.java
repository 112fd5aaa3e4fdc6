/*
 * Binds the four tab fields of BottomIndicateBar to views found by id through a ButterKnife
 * Finder, and clears them on unbind.
 */
package com.mivetia.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class BottomIndicateBar$$ViewBinder<T extends com.mivetia.view.BottomIndicateBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view has this id, and the field description becomes part of
    // the message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.indicate_homepage, "field 'mBtn_homePage'");
    target.mBtn_homePage = finder.castView(view, R.id.indicate_homepage, "field 'mBtn_homePage'");
    view = finder.findRequiredView(source, R.id.indicate_datarecord, "field 'mBtn_Datarecord'");
    target.mBtn_Datarecord = finder.castView(view, R.id.indicate_datarecord, "field 'mBtn_Datarecord'");
    view = finder.findRequiredView(source, R.id.indicate_trendsreader, "field 'mBtn_TrendsReader'");
    target.mBtn_TrendsReader = finder.castView(view, R.id.indicate_trendsreader, "field 'mBtn_TrendsReader'");
    view = finder.findRequiredView(source, R.id.indicate_account, "field 'mBtn_Account'");
    target.mBtn_Account = finder.castView(view, R.id.indicate_account, "field 'mBtn_Account'");
  }

  /**
   * Nulling the fields releases the views; the bar must not be clicked or given a new index after
   * this.
   */
  @Override public void unbind(T target) {
    target.mBtn_homePage = null;
    target.mBtn_Datarecord = null;
    target.mBtn_TrendsReader = null;
    target.mBtn_Account = null;
  }
}
