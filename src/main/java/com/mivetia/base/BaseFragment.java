/*
 * Base Fragment that subclasses extend for a shared TitleView, toasts and one dialog slot. The
 * title view is injected by ButterKnife. Toasts are posted through a Handler and skipped when the
 * fragment has no activity. showDialog and showProcessDialog share one dialog field and close each
 * other's dialog, and dismissDialog clears the field.
 */
package com.mivetia.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.yieey.yibangren.R;
import com.mivetia.view.TitleView;

public class BaseFragment extends Fragment implements BaseContext {
  protected View parentView;
  @Bind(R.id.fragment_titleview)
  protected TitleView mTitleView;
  private Dialog dialog;
  /**
   * True between the show and dismiss of a dialog made by showDialog; a process dialog never
   * changes it.
   */
  boolean isDialogShow=false;
  /**
   * Created with the fragment, so it posts to the thread that constructed it.
   */
  private Handler mHandler=new Handler();
  /**
   * The null checks let these setters run before binding or in layouts without the title view;
   * they then do nothing.
   */
  protected void setLeftButtonClickListener(View.OnClickListener mLeftClick){
    if(mTitleView!=null) {
      mTitleView.setLeftClick(mLeftClick);
    }
  }
  protected void setRightButtonClickListener(View.OnClickListener mRightClick){
    if(mTitleView!=null) {
    mTitleView.setRightClick(mRightClick);
    }
  }
  protected void setTitle(String text){
    if(mTitleView!=null) {
      mTitleView.setTitle(text);
    }
  }
  /**
   * Has no null check, so it throws when mTitleView is not bound.
   */
  protected void setRightButtonText(String text){
    mTitleView.setRightButtonText(text);
  }
  /**
   * Only this dialog's show and dismiss update isDialogShow. A second call closes the dialog shown
   * before, a process dialog too.
   */
  protected void showDialog(View view){
    if(dialog!=null){
      dismissDialog();
    }
     dialog =new Dialog(getActivity(),R.style.officeDialog){
       @Override
       public void show() {
         super.show();
         isDialogShow=true;
       }

       @Override
       public void dismiss() {
         super.dismiss();
         isDialogShow=false;
       }
     }  ;
    dialog.setCancelable(true);
    dialog.setContentView(view);
    dialog.show();
  }
  /**
   * Also throws if the title view is missing.
   */
  public void setTitleClickListener(View.OnClickListener click){
    mTitleView.setTitleClick(click);
  }
  protected void dismissDialog() {
    if(dialog!=null){
      dialog.dismiss();
      // Clearing the field lets showDialog skip the dismiss when nothing is shown, and makes a
      // second dismissDialog call do nothing.
      dialog = null;
    }

  }
  @Override
  public void showToastLong(final String string) {
    // getActivity is checked when posting, and again when the runnable runs.
    if(getActivity()!=null){
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if(getActivity()!=null) Toast.makeText(getActivity(),string,Toast.LENGTH_LONG).show();
      }
    });
    }
  }

  @Override
  public void showToastShort(final String string) {
    // The toast is not queued at all while the fragment is detached.
    if(getActivity()!=null){
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if(getActivity()!=null) Toast.makeText(getActivity(),string,Toast.LENGTH_SHORT).show();
        }
      });
    }
  }




  @Override
  public void showProcessDialog() {
    // Back cancels it but touching outside does not, and the empty listener means cancelling only
    // closes it. A dialog already shown is closed before dialog is replaced.
    dismissDialog();
    dialog=new Dialog(getActivity(),R.style.officeDialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(View.inflate(getActivity(), R.layout.view_process_dialog,null));
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {

      }
    });
    dialog.show();
  }
}
