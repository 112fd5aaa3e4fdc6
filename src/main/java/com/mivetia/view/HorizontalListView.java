/*
 * Lays out a horizontally scrolling row of views built from a ListAdapter, inside one LinearLayout
 * that the constructor adds as the scroll view's only child. setAdapter rebuilds that row from the
 * adapter and wraps each item view in a click listener that reports the item's adapter position.
 * The footer methods append or drop a small progress spinner at the end of the row. The scroll and
 * touch callbacks turn the scroll position and a move-then-release gesture into calls to the
 * right-edge and scrolled listeners.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

public class HorizontalListView extends HorizontalScrollView {

    private String TAG = "HorizontalListView";
    /**
     * Row that holds every item view, spacer and footer spinner; it is the only direct child, so
     * getChildAt in onScrollChanged returns it.
     */
    private ViewGroup mContainer = null;
    private Context mContext = null;
    private ListAdapter mAdapter = null;
    /**
     * Created once and reused; whether it has a parent tells the footer methods if it is currently
     * shown.
     */
    private ProgressBar mProgressBar;
    private int gravity;
    private OnListItemClickListener mListItemClickListener = null;
    private OnRightReachedListener mOnRightReachedListener = null;
    private OnScrolledListener mOnScrolledListener = null;
    /**
     * Set by a move event and read on release, so a tap without dragging does not count as a
     * scroll.
     */
    private boolean isScroll = false;
    /**
     * Width in pixels of the blank spacer placed between items; 0 adds no spacers.
     */
    private int dividerWidth = 0;

    public  HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setHorizontalFadingEdgeEnabled(false);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(gravity);
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainer = container;
        this.addView(mContainer);
        ProgressBar progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
        progressBar.setScrollBarStyle(ProgressBar.SCROLLBARS_INSIDE_OVERLAY);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mProgressBar = progressBar;
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Listens for when a list item has been clicked
     */
    public static interface OnListItemClickListener {
        void onClick(View holder, int position);
    }

    public static interface OnRightReachedListener {
        void OnReached();
    }

    public static interface OnScrolledListener {
        void OnScrolled();
    }

    /**
     * Sets the listener that receives notifications when an item is clicked.
     *
     * @param listItemClickListener Listener to receive ItemClick events.
     */
    public void setOnListItemClickListener(OnListItemClickListener listItemClickListener) {
        mListItemClickListener = listItemClickListener;
    }

    public void setOnRightReachedListener(OnRightReachedListener onRightReachedListener) {
        mOnRightReachedListener = onRightReachedListener;
    }

    public void setOnScrolledListener(OnScrolledListener onScrolledListener) {
        mOnScrolledListener = onScrolledListener;
    }

    /**
     * 添加一个动画view item加在最后
     */
    public void addFooterView() {
        // Acts as a toggle: a call while the spinner is attached removes it instead of adding a
        // second one. The spinner goes after the items present now, and setAdapter's
        // removeAllViews clears it along with the items.
        if (mProgressBar.getParent() == null) {
            mContainer.addView(mProgressBar);
        } else {
            removeFooterView();
        }
    }

    /**
     * 移除动画view
     */
    public void removeFooterView() {
        if (mProgressBar.getParent() != null) {
            mContainer.removeView(mProgressBar);
        }
    }

    /**
     * 设置适配器
     *
     * @param adapter 配置器
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // The constructor has already added the row, so this count is 1 and only a null adapter
        // skips the rebuild; a null adapter is still stored.
        int count = this.getChildCount();
        if (count != 0 && adapter != null) {
            mContainer.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing null as the recycled view makes the adapter build a new view for every
                // position.
                View v = adapter.getView(i, null, mContainer);
                if (v != null) {
                    // The listener keeps the adapter position i, not the child index, and the two
                    // differ once spacers are in the row.
                    v.setOnClickListener(new CustoOnClickListener(i));
                    mContainer.addView(v);
                    // Spacers go between items only: three items give item, gap, item, gap, item.
                    if(dividerWidth!=0&&i!=adapter.getCount()-1){
                        View blankview = new View(mContext);
                        mContainer.addView(blankview, new FrameLayout.LayoutParams(dividerWidth, LayoutParams.WRAP_CONTENT));

                    }
                }
            }

        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(getChildCount() - 1);
        // Distance from the visible right edge to the row's right edge; with a row ending at 1000,
        // a view 400px wide and scrollX 600 it is 0, meaning the row is scrolled fully right.
        int diff = (view.getRight() - (getWidth() + getScrollX()));
        if (diff == 0 && mOnRightReachedListener != null) {
            mOnRightReachedListener.OnReached();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            isScroll = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && isScroll) {
            if (mOnScrolledListener != null) {
                mOnScrolledListener.OnScrolled();
                // The flag is cleared only when a listener is set.
                isScroll = false;
            }

        }
        return super.onTouchEvent(ev);
    }

    /**
     * Listens for when a list item click event occurs
     *
     */
    public class CustoOnClickListener implements View.OnClickListener {
        private int mPosition;

        public CustoOnClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mListItemClickListener != null) {
                mListItemClickListener.onClick(v, mPosition);
            }
        }
    }


}
