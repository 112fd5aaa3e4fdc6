/*
 * A vertical stack of rows that wraps text tags onto a new row when the current row runs out of
 * width. Each tag is a TextView inflated from resid; its text width plus paddings plus a 20 px
 * margin is added to a running row total, and when that total passes layout_width the tag goes
 * onto a freshly created row instead. listTag holds a built-in set shown with a fade-in a second
 * after construction, while listTagPoll holds tags added through addTagin. refresh empties the
 * rows and listTag, then rebuilds the rows from listTagPoll alone.
 */
package com.mivetia.view.autofeed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivetia.util.AppUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.view.ClearTagText;

import java.util.ArrayList;

public class AutoLineFeedLayout extends LinearLayout implements ClearTagText.DelClick {

    private OnTagItemClickListener listener;
    public int marginLft = 0;

    /**
     * Once a row exists, this is the index in listLines of the row being filled, which is always
     * the last row created.
     */
    private int currentLine = 0;

    /**当前行长度总计*/
    private float currentChildTotalLength = 0;
    /**默认的标签库*/
    private ArrayList<String> listTag;

    /**添加的标签列表*/
    private ArrayList<String> listTagPoll = new ArrayList<String>();

    private ArrayList<LinearLayout> listLines;
    /**屏幕宽度*/
    private int mScreenWidth;
    /**标签最长值*/
    private int layout_width = 0;
    private boolean isOverWidth;
    private boolean isFillLayout = false;

    private int resid;

    private Handler handler = new Handler();
    public AutoLineFeedLayout(Context context) {
        this(context, null);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void clearTag(){
        if(listTag!=null){
            listTag.clear();
            removeAllViews();
            listLines.clear();
            currentLine=0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        int leftmargin = rect.left;
        // layout_width still equal to the screen width means no left offset has been subtracted
        // yet; the view's on-screen left is taken as that offset, or marginLft when the left is 0.
        // Example: screen 1080 and left 40 give layout_width 1040, and once a nonzero offset is
        // subtracted later layouts skip this block.
        if(layout_width == mScreenWidth){
            if(leftmargin == 0) leftmargin = marginLft;
            marginLft = leftmargin;
            layout_width = mScreenWidth - marginLft;
        }
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        layout_width  = mScreenWidth = metrics.widthPixels;

        /**标签库*/
        listTag = new ArrayList<String>();
        listTag.add("饥饿");
        listTag.add("过饱");
        listTag.add("加餐后");
        listTag.add("漏服药物");
        listTag.add("药物加量");
        listTag.add("服用其他药物");
        listTag.add("运动过多");
        listTag.add("运动过少");
        listTag.add("睡眠不佳");
        listTag.add("情绪不佳");
        listTag.add("太热");
        listTag.add("太冷");
        listLines = new ArrayList<LinearLayout>();

        // The delayed task reads resid when it runs, so setResid called within that second still
        // applies; the defaults fade in because needAnimation is true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i = 0;i<listTag.size();i++){
                    addTag(listTag.get(i),resid,true);
                }
            }
        },1000);
    }

    public ArrayList<String> getTagList() {
        return listTag;
    }

    /**
     * 设置标签左边距，默认从屏幕最左边开始
     */
    public void setMarginLft(int marginLft) {
        this.marginLft = marginLft;
        // Subtracts only while no margin has been applied, so a later call changes marginLft but
        // not layout_width.
        if(layout_width == mScreenWidth){
            layout_width = mScreenWidth - marginLft;
        }
    }

    /**
     * 删除标签
     */
    public void removeTag(String tag){
        listTagPoll.remove(tag);
        refresh();
    }
    /**
     * 刷新，重新布局。
     */
    public void refresh(){
        clearTag();
        // Re-adds without animation; because clearTag emptied listLines, the first addTag creates
        // a new row.
        for (int i=0;i<(listTagPoll.size());i++){
            addTag(listTagPoll.get(i),resid);
        }
    }

    private void fillLine() {
        createLine();
        currentLine = 0;
        for (int i=0;i<listTag.size();i++){
            boolean isAdd = addTagView(listTag.get(i),listLines.get(currentLine), resid);
            if(!isAdd){
                createLine();
                addTagView(listTag.get(i), listLines.get(currentLine), resid);
            }
        }
    }

    /**
     * 获取当前添加的标签
     */
    public ArrayList<String> getTagPollList() {
        return listTagPoll;
    }

    /**
     * 增加标签到末尾(布局)
     */
    public void addTagin(String tag,int resId){
        // Empty or already present tags are ignored, so listTagPoll holds each tag once.
        if(IStrUtil.isEmpty(tag)||listTagPoll.contains(tag)) return;
        listTagPoll.add(tag);
        addTag(tag, resId);
    }

    /**
     * 增加标签
     */
    private void addTag(String tag,int resId){
       addTag(tag,resId,false);
    }

    private void addTag(String tag,int resId,boolean needAnimation){
        // With no row yet, a row is created and currentLine reset to 0, because createLine has
        // just incremented it for this first row.
        if(listLines.size()==0){
            createLine();
            currentLine = 0;
        }
        boolean isAdd = addTagView(tag,listLines.get(currentLine), resId,needAnimation);
        // The failed attempt already added the tag's width to the total, but createLine resets the
        // total to 0 before the retry. A tag wider than a whole row fails on the new row too and
        // is not shown.
        if(!isAdd){
            createLine();
            addTagView(tag, listLines.get(currentLine), resId,needAnimation);
        }
    }

    private void createLine(){
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.height = AppUtil.dipToPx(getContext(), 34);
        params.topMargin = 20;
        layout.setLayoutParams(params);
        addView(layout);
        // Increments before appending, so after the first row, whose index addTag resets to 0,
        // currentLine matches the new row's index in listLines.
        currentLine ++;
        listLines.add(layout);
        currentChildTotalLength = 0;
    }

    private boolean addTagView(String tag,ViewGroup viewParent,int resID){
        return addTagView(tag,viewParent,resID,false);
    }

    private boolean addTagView(String tag,ViewGroup viewParent,int resID,boolean needAnimation){
        boolean added = true;
        TextView v = (TextView) View.inflate(getContext(), resID, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        v.setLayoutParams(params);
        v.setText(tag);
        int left = v.getTotalPaddingLeft();
        int right = v.getTotalPaddingRight();
        int strWidth =(int) getTextViewLength(v,tag);

        // Example: paddings 24 and 24, text 100 and margin 20 add 168; with 900 already on the row
        // and layout_width 1040 the total becomes 1068, so the tag does not fit.
        currentChildTotalLength += (left+right+strWidth+20);
        if(currentChildTotalLength>layout_width){
            added =  false;
        }
        else {
            viewParent.addView(v);
            v.setTag(tag);
            if(needAnimation) {
                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000);
                anim.setFillAfter(true);
                v.startAnimation(anim);
            }
            // ClearTagText tags report deletion back through clear, which removes the tag and
            // rebuilds the rows; other tags report clicks with the tag text stored in the view's
            // tag.
            if(v instanceof ClearTagText){
                ((ClearTagText) v).setDelClickListener(this,tag);
            }
            else v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onTagClick((String) v.getTag());}
                }
            });
        }
        return added;
    }

    /**
     * 监听
     */
    public void setOnTagClickListener(OnTagItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 监听回调
     */
    public interface OnTagItemClickListener{
        public void onTagClick(String tag);
    }

    private float getTextViewLength(TextView textView, String text) {
        // Uses the view's own paint, so the text size and typeface from the inflated layout are
        // what get measured.
        TextPaint paint = textView.getPaint();
        return paint.measureText(text);
    }

    @Override
    public void clear(String tag) {
        removeTag(tag);
    }
}
