/*
 * Sets the same selection drawable on every calendar day, since shouldDecorate accepts all days
 * and decorate hands each day the drawable loaded in the constructor.
 */
package com.mivetia.util.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.yieey.yibangren.R;

/**
 * Gives every day the selector drawable, so the selected day shows as a filled circle.
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public MySelectorDecorator(Activity context) {
        // Loaded once here; decorate passes this same instance to every day.
        drawable = context.getResources().getDrawable(R.drawable.h7_calendar_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
