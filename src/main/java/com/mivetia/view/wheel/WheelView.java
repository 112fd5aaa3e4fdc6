/*
 * Implements a vertical picker as a plain View. Its state is the current item index plus mOffset,
 * the pixels scrolled beyond that item. Every movement goes through scrollBy, which clamps to the
 * item range, makes the nearest item current and notifies listeners. Touch moves call scrollBy
 * directly; on release, fling or snap starts a Scroller, and the posted mScrollStep runnable feeds
 * its increments to scrollBy each frame until it ends with mOffset at 0. An item is 2.2 times the
 * adapter's text size in pixels, and the view asks for five items' height.
 */
package com.mivetia.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of text items that the user drags or flings. The current item sits in
 * the middle between two lines and is drawn bold and opaque; the items around it fade. Every
 * change of the current item, by touch or by setCurrentItem, calls onChanged on the listeners.
 */
public class WheelView extends View {
    /**
     * Rows the view asks for in onMeasure; onDraw itself draws as many as fit the actual height.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the animation that moves the current item back to the centre.
     */
    private static final int SNAP_DURATION = 200;

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    /**
     * Pixels the list is scrolled past the current item, at most half an item height.
     */
    private float mOffset;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    /**
     * Scroller Y already applied, so each frame scrolls only by the difference; reset to 0 before
     * every fling or snap, since both start the Scroller at 0.
     */
    private int mLastScrollerY;
    private VelocityTracker mVelocityTracker;
    /**
     * Y of the previous touch event; each move scrolls by the change since then.
     */
    private float mLastTouchY;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    /**
     * Moves the list one animation frame along the fling or the snap.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // Returns false once the scroll has ended or stopScrolling forced it to finish, which
            // stops the chain of posts.
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                scrollBy(y - mLastScrollerY);
                mLastScrollerY = y;
                if (mScroller.isFinished()) {
                    // rounding leaves at most a pixel; the item sits exactly in the centre
                    mOffset = 0;
                    invalidate();
                } else {
                    // Runs again on the next animation frame.
                    postOnAnimation(this);
                }
            }
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The item count or text size may have changed, so size and drawing are both
            // recomputed.
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#D0D0D0"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        // Unregisters from the previous adapter so that its changes no longer reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves straight to that item, kept within the adapter's items, and tells the listeners if it
     * changed.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count > 0) {
            // For example with 10 items, index 15 becomes 9 and -2 becomes 0; with no items the
            // index is kept as given.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Ends any fling or snap first, because its next frame would otherwise scroll away from
        // the item just set.
        stopScrolling();
        mOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, index);
        }
        invalidate();
    }

    private void stopScrolling() {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float getTextSizePx() {
        // Without an adapter the default 18 sp is used, so measuring and drawing work before
        // setViewAdapter.
        int sp = mAdapter == null ? AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE : mAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // For example 18 sp at a scaled density of 2 is 36 px, so items are round(79.2) = 79 px
        // tall.
        return Math.round(getTextSizePx() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(getTextSizePx());
        float maxTextWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            maxTextWidth = Math.max(maxTextWidth, mTextPaint.measureText(mAdapter.getItemText(i).toString()));
        }
        // Adds one item height of side room beyond the widest text; the loop above measures every
        // item on each layout.
        int width = (int) Math.ceil(maxTextWidth) + getItemHeight() + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within the parent's limits and uses an exact size when
        // one is given.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // the lines around the current item
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mTextPaint.setTextSize(getTextSizePx());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline so the text's vertical middle sits on y; ascent is negative, so
        // ascent -30 and descent 8 give a shift of 11.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int color = mAdapter.getTextColor();
        // One extra row on each side keeps rows sliding in during a scroll from being missing; for
        // example height 395 and item height 79 give 395 / 79 / 2 + 1 = 3 rows each side.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // A positive mOffset shifts every row up, matching scrollBy, where a positive dy moves
            // toward later items.
            float y = centerY + (i - mCurrentItem) * itemHeight - mOffset;
            boolean current = i == mCurrentItem;
            mTextPaint.setColor(color);
            if (!current) {
                // Other items get 40 percent of the colour's alpha, for example 255 * 2 / 5 = 102;
                // setColor above restores full alpha before each row.
                mTextPaint.setAlpha(Color.alpha(color) * 2 / 5);
            }
            mTextPaint.setFakeBoldText(current);
            canvas.drawText(mAdapter.getItemText(i).toString(), centerX, y + baselineShift, mTextPaint);
        }
    }

    /**
     * Scrolls the list by dy pixels (positive moves to later items), kept between the first and
     * the last item. The item nearest the centre becomes the current one.
     */
    private void scrollBy(float dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        // Works in pixels from the top of item 0: with item height 79, current item 3, offset 30
        // and dy 20 the position is 287, round(3.63) = 4 becomes current, and the offset is 287 -
        // 316 = -29, so it stays within half an item.
        float position = mCurrentItem * itemHeight + mOffset + dy;
        // Keeps the list between the first and last item; further drag at either end is dropped.
        position = Math.max(0, Math.min((count - 1) * itemHeight, position));
        int item = Math.round(position / itemHeight);
        mOffset = position - item * itemHeight;
        if (item != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = item;
            notifyChangingListeners(old, item);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty the touch is not consumed, so the parent can handle it.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                mLastTouchY = event.getY();
                // The wheel keeps the drag even inside a scrolling parent.
                if (getParent() != null) {
                    // Stops a scrolling parent, such as a ScrollView, from taking over the gesture
                    // once the finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which scrolls toward later items.
                scrollBy(mLastTouchY - event.getY());
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the system's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A cancelled gesture never flings, and a release slower than the minimum fling
                // speed snaps to the nearest item.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFlingVelocity) {
                    // Negated because a finger moving up has a negative velocity but must scroll
                    // toward later items.
                    fling(-velocity);
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    /**
     * Flings within the items and moves the end of the fling onto an item.
     */
    private void fling(float velocity) {
        int itemHeight = getItemHeight();
        // Pixels from item 0 at the start; the fling range from -position to max - position keeps
        // its end between the first and last item.
        int position = Math.round(mCurrentItem * itemHeight + mOffset);
        int max = (getItemsCount() - 1) * itemHeight;
        mLastScrollerY = 0;
        mScroller.fling(0, 0, 0, (int) velocity, 0, 0, -position, max - position);
        // The natural end is rounded to the nearest item so the fling stops centred; for example
        // with item height 79, position 237 and final Y 150 the end is 387, round(4.9) = 5, and
        // final Y becomes 395 - 237 = 158.
        int end = position + mScroller.getFinalY();
        mScroller.setFinalY(Math.round((float) end / itemHeight) * itemHeight - position);
        postOnAnimation(mScrollStep);
    }

    /**
     * Moves the current item back to the centre.
     */
    private void snap() {
        // Pixels back to the centre: mOffset 30 gives -30, which scrollBy applies toward earlier
        // items until the current item is centred.
        int distance = Math.round(-mOffset);
        if (distance == 0) {
            // Less than half a pixel off needs no animation, so the offset is cleared at once.
            mOffset = 0;
            invalidate();
            return;
        }
        mLastScrollerY = 0;
        mScroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        postOnAnimation(mScrollStep);
    }
}
