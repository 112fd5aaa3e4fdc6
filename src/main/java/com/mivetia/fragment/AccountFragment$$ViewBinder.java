/*
 * Connects AccountFragment's account screen to its views. bind looks up each required view by id
 * in the source and stores it in the fragment's field, and for nine views it also hooks a click
 * listener that forwards to the fragment's single OnClick method. unbind clears those fields
 * again. The parent binder runs first in both directions, so the base fragment's own views are
 * handled before this screen's.
 */
package com.mivetia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseFragment$$ViewBinder;

public class AccountFragment$$ViewBinder<T extends AccountFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each lookup takes a description naming the field or method it serves, and that text appears in
   * the error raised when the layout lacks that id. A missing view therefore fails here at bind
   * time rather than showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'mAvatar'");
    // castView converts the found view to the declared field type, here the fragment's
    // CircleImageView, so a layout that puts another widget type under this id fails at this
    // point.
    target.mAvatar = finder.castView(view, R.id.account_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.account_take_photo, "field 'mTakePhoto' and method 'OnClick'");
    target.mTakePhoto = finder.castView(view, R.id.account_take_photo, "field 'mTakePhoto'");
    // Every listener here is debouncing, so a quick repeated tap reaches OnClick once; the
    // fragment tells the views apart by id, which is why one shared method serves every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.account_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.account_rename, "field 'mRename' and method 'OnClick'");
    target.mRename = finder.castView(view, R.id.account_rename, "field 'mRename'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_personl_data, "field 'mRl_personlData' and method 'OnClick'");
    target.mRl_personlData = finder.castView(view, R.id.account_personl_data, "field 'mRl_personlData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_desease_control, "field 'mDeaseaControl' and method 'OnClick'");
    target.mDeaseaControl = finder.castView(view, R.id.account_desease_control, "field 'mDeaseaControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_guide, "field 'mGuide' and method 'OnClick'");
    target.mGuide = finder.castView(view, R.id.account_guide, "field 'mGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_feedback, "field 'mFeedBack' and method 'OnClick'");
    target.mFeedBack = finder.castView(view, R.id.account_feedback, "field 'mFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_about_us, "field 'mAbout' and method 'OnClick'");
    target.mAbout = finder.castView(view, R.id.account_about_us, "field 'mAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_about_modify_ps, "field 'mModify_ps' and method 'OnClick'");
    target.mModify_ps = finder.castView(view, R.id.account_about_modify_ps, "field 'mModify_ps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The alarm row has no field on the fragment, so it is looked up only to attach its click
    // listener and is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.account_alarm, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views and
    // still capture the target.
    super.unbind(target);
    target.mAvatar = null;
    target.mTakePhoto = null;
    target.mName = null;
    target.mRename = null;
    target.mRl_personlData = null;
    target.mDeaseaControl = null;
    target.mGuide = null;
    target.mFeedBack = null;
    target.mAbout = null;
    target.mModify_ps = null;
  }
}
