/*
 * Builds a day-picker view for a dialog and passes each tapped day to a caller-supplied listener.
 * init inflates the layout and registers this object as the calendar's date listener. It
 * preselects today, limits navigation to January 1 through December 31 of the current year, and
 * adds selection, weekend and single-day decorators. It then starts a background task that waits
 * two seconds, builds a list of days and, back on the UI thread, adds a decorator marking them.
 * onDateSelected and the task both use fields that only init sets, so init has to run first.
 */
package com.mivetia.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.yieey.yibangren.R;
import com.mivetia.util.calendar.EventDecorator;
import com.mivetia.util.calendar.HighlightWeekendsDecorator;
import com.mivetia.util.calendar.MySelectorDecorator;
import com.mivetia.util.calendar.OneDayDecorator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择工具类
 */
public class CalendaUtil implements OnDateSelectedListener {
    @Bind(R.id.calendarView)
    MaterialCalendarView mCalendar;
    /**
     * Root of the inflated layout; init returns it so the caller can place it in a dialog.
     */
    ViewGroup mContainer;
    /**
     * Holds the Activity passed to init; the background task casts it back to Activity to check
     * isFinishing.
     */
    Context mContex;
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();

    /**
     * @param context  context
     * @param listener 日历选择监听器
     * @return 日历视图
     */
    public View init(Activity context, SelectDayListener listener) {
        mContainer = (ViewGroup) View.inflate(context, R.layout.view_dialog_selectday, null);
        ButterKnife.bind(mContainer);
        mContex = context;
        this.listener = listener;
        mCalendar = (MaterialCalendarView) mContainer.findViewById(R.id.calendarView);
        // Sends taps to onDateSelected below, which forwards them to the listener.
        mCalendar.setOnDateChangedListener(this);
        mCalendar.setShowOtherDates(MaterialCalendarView.SHOW_ALL);

        //设置可以显示的最大和最小日期范围
        Calendar calendar = Calendar.getInstance();
        // Today is selected before the same Calendar object is moved to Jan 1 and Dec 31 below;
        // selecting afterwards would pick the last bound instead of today.
        mCalendar.setSelectedDate(calendar.getTime());
        // Only month and day change, and the year stays. If today falls in June of year Y, the
        // minimum becomes Jan 1 of Y and the maximum Dec 31 of Y.
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
        Date minimumDate = calendar.getTime();
        calendar.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        mCalendar.state().edit().setMinimumDate(minimumDate).setMaximumDate(calendar.getTime()).commit();
        mCalendar.addDecorators(new MySelectorDecorator(context), new HighlightWeekendsDecorator(), oneDayDecorator);
        // Uses the thread pool executor so the task does not wait behind other AsyncTasks on the
        // default serial executor.
        new ApiSimulator().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return mContainer;
    }

    /**
     * Set in init; when null, selections are ignored.
     */
    private SelectDayListener listener;

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean selected) {
        // The selected flag is not checked, so the listener also receives a day when it is
        // deselected.
        if (listener != null) {
            listener.doSelectDay(calendarDay);
        }
    }

    /**
     * Builds a list of event days off the UI thread and marks them on the calendar when it
     * finishes.
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                // If the two-second pause is interrupted, the stack trace is printed and the list
                // is still built.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            // Starts two months before now and steps five days at a time for 30 entries, so the
            // last day is 29 × 5 = 145 days after the first.
            calendar.add(Calendar.MONTH, -2);

            ArrayList<CalendarDay> dates = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                CalendarDay day = CalendarDay.from(calendar);
                dates.add(day);
                calendar.add(Calendar.DATE, 5);
            }
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // Skips decorating when the activity is finishing; mContex must be an Activity or this
            // cast throws.
            if (((Activity) mContex).isFinishing()) {
                return;
            }
            // Marks the computed days using the bg_color_ffffff color resource.
            mCalendar.addDecorator(new EventDecorator(mContex.getResources().getColor(R.color.bg_color_ffffff), calendarDays));
        }
    }

    public interface SelectDayListener {
        void doSelectDay(CalendarDay calendarDay);
    }
}
