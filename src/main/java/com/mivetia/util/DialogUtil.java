/*
 * Builds content views for custom dialogs: a confirm/cancel prompt, a text-input prompt, a time
 * picker and wheel pickers, each inflated from a layout. The two prompt builders share
 * view_inputdialog and report button taps through CallBack using RxJava click streams. The
 * confirm/cancel prompt hides the input box, and the input variant fills it in advance. The picker
 * builders write the chosen value straight into the TextView they are given. Callers show and
 * dismiss the dialog; these methods only build and wire the view.
 */
package com.mivetia.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.yieey.yibangren.R;
import com.mivetia.view.OneWHeelNumberPicker;
import com.mivetia.view.OneWheelPicker;

import java.util.ArrayList;

import rx.android.view.ViewObservable;
import rx.functions.Action1;

public class DialogUtil {
    public static View buiderDialogView(Context context,String title, String confirm_title,String cancel_title, CallBack callback){
        View layout=View.inflate(context, R.layout.view_inputdialog,null);
        final EditText dialog_input_message=(EditText) layout.findViewById(R.id.dialog_input_message);
        TextView input_title=(TextView)layout.findViewById(R.id.dialog_input_title_text);
        // An empty title leaves the text that the layout supplies.
        if(!IStrUtil.isEmpty(title)){
            input_title.setText(title);
        }
        Button dialog_input_cancel=(Button)layout.findViewById(R.id.dialog_input_cancel);
        Button dialog_input_ok=(Button)layout.findViewById(R.id.dialog_input_ok);
        dialog_input_cancel.setText(cancel_title);
        dialog_input_ok.setText(confirm_title);
        // doConfirm still reads this hidden field, so it receives whatever text the layout put
        // there.
        dialog_input_message.setVisibility(View.GONE);
        // Nothing here dismisses the dialog, so the callback has to; a null callback throws on the
        // first tap.
        ViewObservable.clicks(dialog_input_cancel).subscribe(event -> callback.doCancel());
        ViewObservable.clicks(dialog_input_ok).subscribe(event -> callback.doConfirm(dialog_input_message.getText().toString()));

        return layout;
    }
    Action1<Integer> action1;
    public static View buiderInputDialogView(Context context,String title,String message, String confirm_title,String cancel_title, CallBack callback){
        View layout=View.inflate(context, R.layout.view_inputdialog,null);
        final EditText dialog_input_message=(EditText) layout.findViewById(R.id.dialog_input_message);
        TextView input_title=(TextView)layout.findViewById(R.id.dialog_input_title_text);
        if(!IStrUtil.isEmpty(title)){
            input_title.setText(title);
        }
        Button dialog_input_cancel=(Button)layout.findViewById(R.id.dialog_input_cancel);
        Button dialog_input_ok=(Button)layout.findViewById(R.id.dialog_input_ok);
        dialog_input_cancel.setText(cancel_title);
        dialog_input_ok.setText(confirm_title);
        // Fills the input in advance; doConfirm receives the text as edited at tap time.
        dialog_input_message.setText(message);
        ViewObservable.clicks(dialog_input_cancel).subscribe(event -> callback.doCancel());
        ViewObservable.clicks(dialog_input_ok).subscribe(event -> callback.doConfirm(dialog_input_message.getText().toString()));

        return layout;
    }


    public static View timePicker(Context context, final TextView tv){
        View layout=View.inflate(context, R.layout.view_time_picker,null);
        TimePicker timer=(TimePicker)layout.findViewById(R.id.timePicker);
        // Updates tv only when the time changes, so tv keeps its old text until the user moves the
        // picker.
        timer.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Pads hour and minute to two digits: 9 and 5 give "09:05", and 14 and 30 give
                // "14:30".
                String h="";
                if(hourOfDay<10){
                    h="0"+hourOfDay;
                }else{
                    h=String.valueOf(hourOfDay);
                }
                String m="";
                if(minute<10){
                    m="0"+minute;
                }else{
                    m=String.valueOf(minute);
                }
                tv.setText(h + ":" + m);
            }
        });
        return layout;

    }
    /**
     * Hands the items and the target TextView to OneWheelPicker, which decides how tv is updated.
     */
    public static View WheelViewItemPicker(Context context, final TextView tv, ArrayList<String> list){
        View layout=View.inflate(context, R.layout.view_itempicker,null);
        OneWheelPicker picker=(OneWheelPicker)layout.findViewById(R.id.itemppicker);
        picker.setItemData(list);
        picker.setTextView(tv);
        return layout;

    }

    /**
     * Same as the list overload, but takes an array.
     */
    public static View WheelViewItemPicker(Context context, final TextView tv, String[] list){
        View layout=View.inflate(context, R.layout.view_itempicker,null);
        OneWheelPicker picker=(OneWheelPicker)layout.findViewById(R.id.itemppicker);
        picker.setItemData(list);
        picker.setTextView(tv);
        return layout;

    }

    /**
     * Inflates a different layout but looks up the same itemppicker id as the item pickers.
     */
    public static View WheelViewNumberPicker(Context context, final TextView tv){
        View layout=View.inflate(context, R.layout.view_number_picker,null);
        OneWHeelNumberPicker picker=(OneWHeelNumberPicker)layout.findViewById(R.id.itemppicker);
        picker.setTextView(tv);
        return layout;

    }
    /**
     * A CallBack that does nothing; as a non-static inner class it needs a DialogUtil instance to
     * create.
     */
    public class DialogConfirmCallBack implements CallBack{

        @Override
        public void doConfirm(String msg) {

        }

        @Override
        public void doCancel() {

        }
    }
    /**
     * doConfirm receives the input field's text, and doCancel receives nothing.
     */
    public interface CallBack {
        void doConfirm(String msg);
        void doCancel();
    }
}
