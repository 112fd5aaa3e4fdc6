/*
 * Pager adapter that shows a list of views given by the caller as pages, adding a page's view to
 * the pager when it is needed and removing it when released; each view is its own page key.
 */
package com.mivetia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器: one page for each view given to setGuidViews.
 */
public class AppStartGuidAdapter extends PagerAdapter {
    private List<View> mGuidViews = new ArrayList<>();

    public void setGuidViews(List<View> guidViews) {
        // Stores the caller's list reference, not a copy, and notifyDataSetChanged makes the pager
        // count the pages again.
        mGuidViews = guidViews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGuidViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mGuidViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
