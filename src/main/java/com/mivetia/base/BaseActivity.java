/*
 * Base Activity that subclasses extend for a shared title bar, toasts and a single dialog slot.
 * The title view is injected by ButterKnife into mTitleView. Most setters skip their work while
 * that field is null. Toasts are posted through a Handler that finish() sets to null, and one
 * dialog field is reused by both showDialog and showProcessDialog.
 */
package com.mivetia.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.yieey.yibangren.R;
import com.mivetia.view.ActivitytTitleView;

public class BaseActivity extends Activity implements BaseContext {
  /**
   * Created during construction, so it posts to the thread the activity is built on.
   */
  protected Handler mHandler = new Handler();
  @Bind(R.id.fragment_titleview)
  protected ActivitytTitleView mTitleView;
  private Dialog dialog;
  protected View parentView;
  protected Toast mToast;
  /**
   * Set in onCreate, so the toast and dialog methods need onCreate to have run first.
   */
  protected Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;

  }

  /**
   * Needs mTitleView already bound, since unlike the setters below it has no null check. It makes
   * the left title button close the activity.
   */
  protected void init() {
    mTitleView.setmLeftbuttonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  protected void setLeftButtnText(String text) {
    if (mTitleView != null) {
      mTitleView.setLeghtButtonText(text);
    }
  }

  protected void setLeftButtonClickListener(View.OnClickListener mLeftClick) {
    if (mTitleView != null) {
      mTitleView.setmLeftbuttonClickListener(mLeftClick);
    }
  }

  protected void setRightButtonClickListener(View.OnClickListener mRightClick) {
    if (mTitleView != null) {
      mTitleView.setmRightButtonClickListener(mRightClick);
    }
  }

  protected void setTitle(String text) {
    if (mTitleView != null) {
      mTitleView.setTitle(text);
    }
  }

  protected void setTitleViewColor(int color) {
    if (mTitleView != null) {
      mTitleView.setTitleColor(color);
    }
  }

  /**
   * Has no null check, so it throws if the title view has not been bound.
   */
  protected void setRightButtonText(String text) {
    mTitleView.setRightButtonText(text);
  }




  /**
   * Each call closes the dialog shown before and replaces it, so dismissDialog closes the latest one.
   */
  protected void showDialog(View contentView) {
    dismissDialog();
    dialog = new Dialog(mContext, R.style.officeDialog);
    dialog.setCancelable(true);
    dialog.setContentView(contentView);
    dialog.show();
  }

  /**
   * The resource-id variants resolve the string and go through the same handler post as the String
   * versions.
   */
  protected void showToastLong(int text) {
    showToastLong(getResources().getString(text));
  }

  protected void showToastShort(int text) {
    showToastShort(getResources().getString(text));
  }

  @Override
  public void showToastLong(final String text) {
    // The toast runs on the thread the handler was created on. After finish() mHandler is null,
    // and the toast is dropped.
    if (mHandler != null) mHandler.post(new Runnable() {
      @Override
      public void run() {
        // The toast is created only once and stored in mToast, then reused by later toasts.
        if (mToast == null)
          mToast = new Toast(mContext);
        mToast.makeText(mContext, text, Toast.LENGTH_LONG).show();
      }
    });

  }

  @Override
  public void showToastShort(final String text) {
    if (mHandler != null) mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mToast == null)
          mToast = new Toast(mContext);
        mToast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
      }
    });

  }

  @Override
  public void showProcessDialog() {
    dismissDialog();
    dialog = new Dialog(mContext, R.style.officeDialog);
    dialog.setCancelable(false);
    dialog.setContentView(View.inflate(mContext, R.layout.view_process_dialog, null));

    dialog.show();
  }

  /**
   * The field still refers to the dismissed dialog afterwards, so a later call dismisses that same
   * dialog again.
   */
  protected void dismissDialog() {
   if(dialog!=null){
     dialog.dismiss();
   }
  }

  /**
   * Also has no null check on mTitleView.
   */
  protected void setLeftButtonDrawable(int drawable) {
    mTitleView.setLeftButtonDrawable(drawable);
  }

  @Override
  public void finish() {
    super.finish();
    // From here on, toast calls are dropped because they post through mHandler.
    mHandler = null;
  }
}
