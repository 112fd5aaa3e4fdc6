/*
 * A row of five equal-width period labels with an indicator line that slides under the tapped
 * label. Construction inflates the picker layout, binds the indicator, then adds the labels; each
 * label's click passes its index tag to selectTap, which animates the line from its last drawn
 * position to index times the slot width. The slot width is known only after onLayout runs, so
 * taps made before the first layout move nothing. The running animation writes the line's current
 * offset back to point, and the next selectTap starts from there.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.yieey.yibangren.R;

import java.util.ArrayList;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;

public class TrendReaderDataPicker extends LinearLayout {

    private String[] listPerid;

    @Bind(R.id.indicate)
    View mIndicate;

    LinearLayout mContainer;
    /**
     * Labels in display order; a label's position in this list equals the index stored in its tag.
     */
    ArrayList<TextView> views;
    private View mMoveLine;
    // 指示线当前的位置
    private int point;
    // 选择控制器之间的距离
    private int width, mDistance;

    public TrendReaderDataPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TrendReaderDataPicker(Context context) {
        this(context, null);
    }

    public TrendReaderDataPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_trendreader_perid_picker, this, true);
        ButterKnife.bind(this);
        listPerid = new String[]{"1天", "2天", "3天", "4天", "5天"};

        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mContainer.setLayoutParams(params);

        fillContainer();
        iniview();
    }

    private void fillContainer() {
        views = new ArrayList<>();
        for (int i = 0; i < listPerid.length; i++) {
            TextView tv = (TextView) View.inflate(getContext(), R.layout.view_perid_textview, null);
            // Width 0 with weight 1 splits the row equally among the five labels, which is what
            // lets one label's width serve as the step in selectTap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            tv.setLayoutParams(params);
            tv.setBackgroundColor(Color.RED);
            tv.setText(listPerid[i]);
            tv.setTag(i);
            ViewObservable.clicks(tv).subscribe(new Action1<OnClickEvent>() {
                @Override
                public void call(OnClickEvent onClickEvent) {
                    // The tag was set to the loop index, so it unboxes to a value from 0 to 4
                    // here.
                    int positon = (int) onClickEvent.view().getTag();
                    selectTap(positon);
                }
            });
            views.add(tv);
            addView(tv);
        }
    }

    void onclick(int positon) {
        Rect rect = new Rect();
        // The indicator's own left edge cancels out below, so the translation set equals the
        // label's left edge in the root view's coordinates.
        views.get(positon).getGlobalVisibleRect(rect);
        Rect trect = new Rect();
        mIndicate.getGlobalVisibleRect(trect);
        ViewHelper.setTranslationX(mIndicate, trect.left + (rect.left - trect.left));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The labels share the row equally, so one label's width is the step between slots.
        mDistance = views.get(0).getWidth();
    }

    private void iniview() {
        point = 0;
        mMoveLine = mIndicate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void selectTap(int index) {
        MyTranslationAnimation animation = null;

        // mDistance stays 0 until the first layout and the animation's duration divides by it, so
        // this check both ignores early taps and avoids a division by zero. Example: mDistance
        // 200, point 0 and a tap on index 2 give a move from 0 to 400.
        if (mDistance != 0) {
            switch (index) {
                case 0:
                    animation = new MyTranslationAnimation(point, 0);
                    break;
                case 1:
                    animation = new MyTranslationAnimation(point, mDistance * 1);
                    break;
                case 2:
                    animation = new MyTranslationAnimation(point, mDistance * 2);
                    break;
                case 3:
                    animation = new MyTranslationAnimation(point, mDistance * 3);
                    break;
                case 4:
                    animation = new MyTranslationAnimation(point, mDistance * 4);
                    break;
            }
            // An index outside 0 to 4 matches no case, leaves animation null and does nothing.
            if (animation != null) {
                mMoveLine.startAnimation(animation);
            }
        }
    }

    private Handler handler = new Handler();

    /**
     * Moves the line by setting its translationX on every frame instead of filling in the
     * Transformation, so t is left untouched.
     */
    class MyTranslationAnimation extends Animation {

        int stopP;
        int startP;

        public MyTranslationAnimation(final int start, final int stop) {
            this.stopP = stop;
            this.startP = start;
            // Duration is 80 ms per slot travelled: moving from 0 to 400 with mDistance 200 gives
            // 400 * 80 / 200 = 160 ms, and a tap on the current slot gives 0 ms.
            this.setDuration(Math.abs(this.stopP - this.startP) * 80 / mDistance);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // interpolatedTime runs from 0 to 1, so halfway through a 0 to 400 move the line sits
            // at 200.
            ViewHelper.setTranslationX(mMoveLine, startP + (stopP - startP)
                    * interpolatedTime);
            // point follows the line on every frame, so a tap during an animation starts from
            // where the line is drawn.
            point = (int) (startP + (stopP - startP) * interpolatedTime);
        }
    }
}
