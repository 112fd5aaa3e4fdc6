/*
 * Builds a section header row for a record list from a label, an icon resource and a background
 * resource. getView inflates the tag layout, and loadData applies all three values to its text and
 * image views.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yieey.yibangren.R;

public class DataTitle implements IData {

    private String name;
    private int imageRes;
    private int textviewBg;

    /**
     * imageRes and textviewBg are Android resource ids passed straight to setImageResource and
     * setBackgroundResource in loadData.
     */
    public DataTitle(String tagName, int imageRes, int textviewBg) {
        this.name = tagName;
        this.imageRes = imageRes;
        this.textviewBg = textviewBg;
    }

    @Override
    public int getType() {
        // Returns BLOOD_SUGER_TITLE (0) for every instance, whatever label and resources it was
        // built with.
        return IData.BLOOD_SUGER_TITLE;
    }

    @Override
    public View getView(Context context) {
        return View.inflate(context, R.layout.view_datarecord_tag, null);
    }

    @Override
    public void loadData(View v) {
        TextView tv = (TextView) v.findViewById(R.id.recorddata__name);
        ImageView iv = (ImageView)v.findViewById(R.id.recorddata_imageview);

	   tv.setText(name);	
	   tv.setBackgroundResource(textviewBg);
	   iv.setImageResource(imageRes);
  
    }
}
