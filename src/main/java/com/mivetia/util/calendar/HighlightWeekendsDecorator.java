/*
 * A calendar day decorator that sets a solid color background on the day views it decorates.
 */
package com.mivetia.util.calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class HighlightWeekendsDecorator implements DayViewDecorator
{

    /**
     * Parsed once for the class and wrapped in a single ColorDrawable that all decorated days
     * share.
     */
    private static final int color = Color.parseColor("#5a493f");
    private final Calendar calendar = Calendar.getInstance();
    private final Drawable highlightDrawable = new ColorDrawable(color);

    @Override
    public boolean shouldDecorate(CalendarDay day)
    {
        // Copies the day into the reused Calendar, but the result does not depend on it: false is
        // returned for every day, so the library never applies decorate.
        day.copyTo(calendar);
        return false;
    }

    @Override
    public void decorate(DayViewFacade view)
    {
        view.setBackgroundDrawable(highlightDrawable);
    }

}
