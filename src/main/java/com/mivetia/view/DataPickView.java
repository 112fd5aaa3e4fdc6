/*
 * Draws a row of equal-width period tabs, labelled from the data_perid_array string resource, with
 * a highlight bar that slides under the tapped tab. The row is built at once, but the bar needs
 * the first tab's measured width. So two seconds later everything is torn down and rebuilt, with
 * the bar beneath a fresh row. A tap reports its index to the registered DataPickerListener and
 * then moves the bar from its last drawn position to the tapped tab.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.yieey.yibangren.R;

import java.util.ArrayList;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;

public class DataPickView extends RelativeLayout {

    private String[] listPerid;
    LinearLayout mContainer;
    ArrayList<TextView> views;
    private DataPickerListener listener;
    private TextView mMoveLine;
    private int mDistance;
    TextView firstView;
    /**
     * The handler is created on the constructing thread, so the delayed rebuild runs on that
     * thread's looper.
     */
    Handler handler = new Handler();


    public DataPickView(Context context) {
        this(context, null);
    }

    public DataPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        listPerid = getResources().getStringArray(R.array.data_perid_array);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        fillContainer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The bar is added before the new row so that the row is drawn over it.
                    // insertIndicate also has to read firstView before fillContainer replaces it
                    // with a tab that has not been measured yet.
                    removeAllViews();
                    insertIndicate();
                    fillContainer();
                }
            }, 2000);

    }


    //容纳textview
    private void fillContainer() {
        mContainer = new LinearLayout(getContext());
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setBackgroundResource(R.drawable.switch_background);
        param.addRule(CENTER_VERTICAL);
        mContainer.setLayoutParams(param);
        addView(mContainer);

        views = new ArrayList<>();
        for (int i = 0; i < listPerid.length; i++) {//循环添加

            TextView tv = (TextView) View.inflate(getContext(), R.layout.view_perid_textview, null);
             LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            textViewParam.weight=1;
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(textViewParam);
            tv.setText(listPerid[i]);
            tv.setTextColor(Color.WHITE);
            // The tag carries the tab index, which the click handler reads back as the selected
            // position.
            tv.setTag(i);
            if (i==0){
                firstView=tv;
            }
            ViewObservable.clicks(tv).subscribe(new Action1<OnClickEvent>() {
                @Override
                public void call(OnClickEvent onClickEvent) {
                    int positon = (int)onClickEvent.view().getTag();
                    // The listener is told first and the bar moves second; with no listener, only
                    // the bar moves.
                    if (listener!=null){
                        listener.onSwitch(positon);
                    }
                    selectTap(positon);
                }
            });
            views.add(tv);
            mContainer.addView(tv);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnSwitchListener(DataPickerListener listener) {
        this.listener = listener;
    }

    public interface DataPickerListener {
        void onSwitch(int position);
    }

    private void insertIndicate() {
        //生成动画条

        mMoveLine = new TextView(getContext());
        // mDistance is one tab's width, which is the bar's step per index. If it were read before
        // layout it would be 0, and selectTap would then do nothing.
        mDistance = firstView.getWidth();
        LayoutParams params = new LayoutParams(firstView.getWidth(), LayoutParams.WRAP_CONTENT);

        params.topMargin = 7;
        params.bottomMargin = 7;
        mMoveLine.setBackgroundResource(R.drawable.switch_bar);
        mMoveLine.setGravity(Gravity.CENTER);
        params.addRule(CENTER_VERTICAL);
        mMoveLine.setLayoutParams(params);
        addView(mMoveLine);

    }

    private void iniview() {
        point=0;
    }

    private int point;
    /**
     * Positions 0 to 4 map to offsets of 0 to four tab widths; any other value starts no
     * animation. Until the bar exists mDistance is 0, and the early return also keeps the duration
     * from dividing by zero.
     */
    public void selectTap(int position) {
        if (mDistance==0){
            return;
        }
        MyTranslationAnimation animation = null;
        switch (position) {
            case 0:
                animation = new MyTranslationAnimation(point,0);
                break;
            case 1:
                animation = new MyTranslationAnimation(point,mDistance*1);
                break;
            case 2:
                animation = new MyTranslationAnimation(point,mDistance*2);
                break;
            case 3:
                animation = new MyTranslationAnimation(point,mDistance*3);
                break;
            case 4:
                animation = new MyTranslationAnimation(point,mDistance*4);
                break;
        }

        if (animation!=null)
            mMoveLine.startAnimation(animation);
    }

    class MyTranslationAnimation extends Animation {

        int stopP;
        int startP;
        public MyTranslationAnimation(int startPosition, int stopPosition) {
            this.stopP = stopPosition;
            this.startP = startPosition;
            // The slide lasts 80 ms per tab crossed. Going from tab 1 to tab 4 with 200 px tabs
            // covers 600 px in 600·80/200 = 240 ms.
            setDuration(Math.abs(stopP-startP)*80/mDistance);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewHelper.setTranslationX(mMoveLine,startP+(stopP-startP)*interpolatedTime);
            // point follows the bar on every frame, so a slide cut short by the next tap goes on from
            // where the bar is drawn.
            point = (int) (startP+(stopP-startP)*interpolatedTime);
        }
    }
}
