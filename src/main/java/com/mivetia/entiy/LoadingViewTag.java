/*
 * Pairs an ImageView with an int resource id, both set once by the constructor and kept in private
 * fields.
 */
package com.mivetia.entiy;

import android.widget.ImageView;

public class LoadingViewTag {

    private ImageView iv;
	
    private int resId;

    public LoadingViewTag(ImageView iv,int resId){
    	this.iv=iv;
    	this.resId=resId;
    }
}
