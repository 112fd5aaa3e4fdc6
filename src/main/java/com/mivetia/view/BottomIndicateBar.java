/*
 * A bottom bar with four tabs. After inflating its layout and binding the tab views, it turns each
 * tab click into setCurrentIndex with the clicked view's id. That call marks one tab as selected
 * and tells the registered listener which index, 0 to 3, to show.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;

public class BottomIndicateBar extends LinearLayout {
    private Context mContext;
    /**
     * Package-private rather than private so the binder class can assign these fields directly.
     */
    @Bind(R.id.indicate_homepage)
    RelativeLayout mBtn_homePage;

    @Bind(R.id.indicate_datarecord)
    RelativeLayout mBtn_Datarecord;
    @Bind(R.id.indicate_trendsreader)
    RelativeLayout mBtn_TrendsReader;
    @Bind(R.id.indicate_account)
    RelativeLayout mBtn_Account;

    private IndicateListener mListener;

    public BottomIndicateBar(Context context) {
        this(context, null);
    }

    public BottomIndicateBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomIndicateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        ini();
    }

    private void ini() {
        // The layout must be inflated before bind, because bind looks up these ids among this
        // view's children.
        LayoutInflater.from(mContext).inflate(R.layout.view_bottom_indicate_bar, this, true);
        ButterKnife.bind(this);
        // Each subscription reads the id from the click event's view, so all four tabs share the
        // one switch in setCurrentIndex.
        ViewObservable.clicks(mBtn_homePage).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setCurrentIndex(((OnClickEvent)o).view().getId());
            }
        });
        ViewObservable.clicks(mBtn_Account).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setCurrentIndex(((OnClickEvent)o).view().getId());
            }
        });
        ViewObservable.clicks(mBtn_Datarecord).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setCurrentIndex(((OnClickEvent)o).view().getId());
            }
        });
        ViewObservable.clicks(mBtn_TrendsReader).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setCurrentIndex(((OnClickEvent)o).view().getId());
            }
        });
    }

    private void clearALLSeletedStatus()
    {
        mBtn_Account.setSelected(false);
        mBtn_TrendsReader.setSelected(false);
        mBtn_Datarecord.setSelected(false);
        mBtn_homePage.setSelected(false);
    }

    /**
     * tab选择
     *
     * @param listener
     */
    public void setIndicatebarListener(IndicateListener listener) {
        this.mListener = listener;
    }

    public void setCurrentIndex(int id) {
        // With no listener set, clicks and direct calls change nothing, not even the selected
        // state.
        if (mListener != null) {
            clearALLSeletedStatus();
            // Example: an account click clears all four tabs, calls switchTo(3) and selects the
            // account tab. Any id not listed leaves every tab cleared and makes no switch.
            switch (id) {
                case R.id.indicate_homepage:
                    mBtn_homePage.setSelected(true);
                    mListener.switchTo(0);
                    break;
                case R.id.indicate_datarecord:
                    mBtn_Datarecord.setSelected(true);
                    mListener.switchTo(1);
                    break;
                // In the last two cases the listener runs before the tab is selected, the reverse
                // of the first two.
                case R.id.indicate_trendsreader:
                    mListener.switchTo(2);
                    mBtn_TrendsReader.setSelected(true);
                    break;
                case R.id.indicate_account:
                    mListener.switchTo(3);
                    mBtn_Account.setSelected(true);
            }
        }
    }


    /**
     * Receives tab indexes 0 to 3 in the order home page, data record, trends reader, account.
     */
    public interface IndicateListener {
        public void switchTo(int index);
    }


    class Tab {
        int icronId;
        String name;
    }
}
