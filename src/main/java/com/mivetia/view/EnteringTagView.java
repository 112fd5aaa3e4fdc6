/*
 * Lets the user build a tag list by tapping entries in a tag pool, and converts that list to and
 * from a comma-separated string. init inflates and binds the layout and keeps the pool's left
 * margin lined up with the label's on-screen left edge. It also registers this view for pool taps,
 * and each tap appends the tapped tag to tagList.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.view.autofeed.AutoLineFeedLayout;

import java.util.ArrayList;

public class EnteringTagView extends LinearLayout implements AutoLineFeedLayout.OnTagItemClickListener ,ClearTagText.DelClick{


    @Bind(R.id.entering_tag_list)
    AutoLineFeedLayout tagList;
    @Bind(R.id.tagpool)
    AutoLineFeedLayout tagPool;
    @Bind(R.id.text1)
    TextView mtext;

    public EnteringTagView(Context context) {
        this(context,null);
    }

    public EnteringTagView(Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EnteringTagView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_entering_tag,this,true);
        ButterKnife.bind(this);
        // The listener fires on every layout pass, so the pool's margin follows the label whenever
        // the label moves.
        mtext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rectRtl = new Rect();
                mtext.getGlobalVisibleRect(rectRtl);
                tagPool.setMarginLft(rectRtl.left);
            }
        });


        tagList.setResid(R.layout.view_tag);
        tagPool.setResid(R.layout.view_tag_pool);
        tagList.clearTag();
        tagPool.setOnTagClickListener(this);

    }

    public ArrayList<String> getTagList() {
        return tagList.getTagList();

    }

    /**
     * Entries are joined with a comma between each pair and none at the end, so [a, b, c] gives
     * a,b,c.
     */
    public String getTagStr() {
        StringBuffer buff = new StringBuffer();
        for (int i=0;i<tagList.getTagPollList().size();i++){
            if (i==0){
                buff.append(tagList.getTagPollList().get(i));
            }else {
                buff.append(",");
                buff.append(tagList.getTagPollList().get(i));
            }
        }

        return buff.toString();

    }


    @Override
    public void onTagClick(String tag) {
        tagList.addTagin(tag,R.layout.view_tag);
    }

    @Override
    public void clear(String str) {

    }


    /**
     * Splits at each comma and appends the pieces in order, so "a,b" adds a and then b; a null tag
     * throws.
     */
    public void parserToTagList(String tag){
        String[] tagArray = tag.split(",");
        for (int i=0;i<tagArray.length;i++){
            tagList.addTagin(tagArray[i],R.layout.view_tag);
        }
    }
}
