/*
 * Places three disease icons in a row to the right of an anchor view and toggles which of them are
 * shown. As a global-layout listener it waits until the anchor has a non-zero right edge, then
 * calculate derives a spacing from the screen width and offsets the icons by it, leaving them
 * transparent. Each startAnimation call makes them opaque and shows or hides them by the list from
 * Constant.getDeseaseControl.
 */
package com.mivetia.activitys.recorddata;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.nineoldandroids.view.ViewHelper;
import com.mivetia.util.Constant;

import java.util.ArrayList;

public class DataRecordViewHelper implements ViewTreeObserver.OnGlobalLayoutListener {
   private View mBloodSuger;
   private View mBloobPresure;
   private View mHeartRate;

    private boolean isLayout=false;
    private int mScreenWidth;

    private View mPoint;

    private int space;
    private int startPoint;
    private int layoutWidth;

    private int count=1;
    private ArrayList<Integer> list;
    public DataRecordViewHelper(View bloodsuger,View bloodpresure,View heartrate,View point) {
         mBloobPresure=bloodpresure;
        mBloodSuger=bloodsuger;
        mHeartRate=heartrate;
        mPoint=point;
        list=Constant.getDeseaseControl();
    }
/**
 * A tag of 0 hides the icon with GONE; any other value shows it.
 */
private void setIconVisibility(View icon,int tag){
    if (tag==0){
        icon.setVisibility(View.GONE);
    }else {
        icon.setVisibility(View.VISIBLE);
    }
}
private void showIcon( ){
    // Entries 0, 1 and 2 map to blood sugar, blood pressure and heart rate, so the list needs at
    // least three items.
    setIconVisibility(mBloodSuger,list.get(0));
    setIconVisibility(mBloobPresure,list.get(1));
    setIconVisibility(mHeartRate,list.get(2));

}
    private void hidenIcon( ){
        setIconVisibility(mBloodSuger,0);
        setIconVisibility(mBloobPresure,0);
        setIconVisibility(mHeartRate,0);

    }
    @Override
    public void onGlobalLayout() {
        // Keeps checking on every layout pass until mPoint's right edge is non-zero, then records
        // it once and places the icons from it.
        if (!isLayout) {
            Rect rect = new Rect();
            mPoint.getGlobalVisibleRect(rect);
             startPoint = rect.right;
            if (startPoint!=0){
                isLayout=true;
                calculate();
            }
        }
    }
    private void startAnimation(View view,int startLeft){
         // count advances once per call and the public startAnimation makes three calls, so the
         // end state alternates: from count 1 it runs show, hide, show (shown, count 4), then
         // hide, show, hide (hidden, count 7).
         if(count%2==1){
             showIcon();
         }else {
             hidenIcon();
         }
         count++;
        mBloodSuger.setAlpha(1f);
        mBloobPresure.setAlpha(1f);

        mHeartRate.setAlpha(1f);
    }

    /**
     * 开始动画
     */
    public void startAnimation(){
        startAnimation(mBloodSuger,space);
        startAnimation(mBloobPresure,space*3);
        startAnimation(mHeartRate,space*5);
    }

    /**
     * 计算动画参数
     */
    private void calculate() {
        WindowManager wm = (WindowManager) mPoint.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // 150 pixels are held back and space is a sixth of the rest; a 1080-wide screen with
        // anchor edge 300 gives 630 and 105, placing the icons at 180, 390 and 600.
        layoutWidth=mScreenWidth-startPoint-150;
        space=layoutWidth/6;

            mBloodSuger.setAlpha(0f);
            mBloobPresure.setAlpha(0f);
            mHeartRate.setAlpha(0f);
            ViewHelper.setTranslationX(mBloodSuger, 75+space);
            ViewHelper.setTranslationX(mBloobPresure,75+space*3);
            ViewHelper.setTranslationX(mHeartRate,75+space*5);
    }

}
