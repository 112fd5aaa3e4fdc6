/*
 * Shows a row of data cards that pages one card at a time inside a horizontal scroll. On
 * construction it inflates and binds the row, removes and retypes cards according to
 * Constant.getDeseaseControl, and sizes every card to the screen width less fixed margins.
 * onScrollChanged keeps the index of the nearest card up to date, and onTouchEvent glides to that
 * card when the finger lifts. setDataSource then gives each card the entry whose index equals the
 * card's type.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.entiy.HomePageMode;
import com.mivetia.util.Constant;

import java.util.ArrayList;

public class CustomHorizonScrollView extends HorizontalScrollView {


    @Bind(R.id.homepage_datasource_bloodsuger)
    HomePateDataView mBloodSuger;
    @Bind(R.id.homepage_datasource_bloodpresure)
    HomePateDataView mBloodPresure;
    @Bind(R.id.homepage_datasource_heartrate)
    HomePateDataView mHeartRate;
    @Bind(R.id.content)
    LinearLayout mContent;

    private int mScreenWidth;
    private int mCurrentIndex = 0;
    private int layoutWidth;
    /**
     * margin is the gap between cards and minx is the extra inset at both ends, both in pixels;
     * the card width and the snap step are derived from them.
     */
    private int margin = 10;
    private int minx = 16;

    private ArrayList<HomePageMode> dataSource;
    private ArrayList<View> list;


    public CustomHorizonScrollView(Context context) {
        this(context, null);
    }

    public CustomHorizonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }


    private void init() {
       LayoutInflater.from(getContext()).inflate(R.layout.homepage_scrollview,this,true);
        ButterKnife.bind(this);
        culatu();
    }

    private void culatu() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

         mScreenWidth = outMetrics.widthPixels;

        // On a 720 px screen each card is 720 - 20 - 32 = 668 px and a step is 678 px. Card i
        // starts at 26 + 678·i, so scrolling to 678·i leaves 26 px on each side of it.
        layoutWidth = mScreenWidth - margin * 2 - minx * 2;

        ArrayList<Integer> disease = Constant.getDeseaseControl();

        // For every zero in the list, one child is removed from the front. The nonzero entries
        // then give their list positions as types, in order. With [1, 0, 1] the first child is
        // removed, the new first child gets type 0 and the second child gets type 2.
        if (disease != null){
            for (int i:disease) {
                if (i==0){
                    mContent.removeViewAt(0);
                }
            }
            int p =0;
            for (int i=0;i<disease.size();i++){
                if (disease.get(i)!=0){
                    if (mContent.getChildAt(p) instanceof HomePateDataView){
                        ((HomePateDataView)mContent.getChildAt(p)).setType(i);
                        p++;
                    }
                }
            }
        }
        list = new ArrayList<View>();
        for (int i = 0; i < mContent.getChildCount(); i++) {
            list.add(mContent.getChildAt(i));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContent.getChildAt(i).getLayoutParams();
            layoutParams.width = layoutWidth;

            if (i == 0) {
                layoutParams.leftMargin = margin + minx;
            } else {
                layoutParams.leftMargin = margin;
            }

            if (i == mContent.getChildCount() - 1)
                layoutParams.rightMargin = margin + minx;
        }

    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = true;

        // On finger lift the fling is skipped and the event is consumed. The view instead glides
        // to the card chosen in onScrollChanged. Every other action is passed to
        // HorizontalScrollView.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            smoothScrollTo(mCurrentIndex * (margin + layoutWidth), 0);
        } else
            flag = super.onTouchEvent(ev);

        return flag;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // With a 1080 px screen the step is 1038 px. A scroll of 1600 gives index 1 and leave 562,
        // which is at least 519, so the index becomes 2.
        int index = l / (margin + layoutWidth);
        int leave = l % (margin + layoutWidth);

        // Together the two tests split at half a step, so the index rounds to the nearest card.
        if (leave < (margin + layoutWidth) / 2) {
            mCurrentIndex = index;
        }

        if (leave >= (margin + layoutWidth) / 2) {
            mCurrentIndex = index + 1;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @OnClick({R.id.homepage_datasource_bloodsuger, R.id.homepage_datasource_bloodpresure, R.id.homepage_datasource_heartrate})
    void pagerClick(View v) {

    }

    public void setDataSource(ArrayList<HomePageMode> dataSource) {
        int count;
        // Fills the smaller of the two counts. The server keeps one entry per kind (null when not
        // chosen), so each card shows the entry of its type, not of its position.
        if (dataSource.size()>list.size()){
            count = list.size();
        }else {
            count = dataSource.size();
        }
        // list holds the cards in child order, and children that are not cards still count toward
        // count. A null dataSource, or a card type at or past its size, makes this throw.
        for (int i = 0; i < count; i++) {
            if (list.get(i) instanceof HomePateDataView)
            ((HomePateDataView) list.get(i)).setData(dataSource.get(((HomePateDataView) list.get(i)).getType()));
        }
    }
}
