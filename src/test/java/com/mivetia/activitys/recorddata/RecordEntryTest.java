/*
 * Tests that enter blood sugar, blood pressure and heart rate records from the records tab and
 * follow each through the list. The add helper signs in, opens the tab and sets the main and list
 * fields that every later helper reads, so it runs first in each test. A record is then saved with
 * saveAndReturn, reopened by tapRow, changed and saved through the back prompt, and removed by
 * delete, which waits for the list to show only its three section rows. One test checks the rule
 * that the low pressure may equal but not exceed the high one.
 */
package com.mivetia.activitys.recorddata;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mivetia.RecordTestBase;
import com.mivetia.activitys.MainActivity;
import com.mivetia.view.wheel.WheelView;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A record entered from the records tab's add icon is listed; its row opens it filled in
 * (the tags too: the changed row keeps them), to be saved changed or deleted. A ruler is set on its
 * number view (what a drag's end writes, getValue reads), a wheel by setCurrentItem (a fling's end).
 */
public class RecordEntryTest extends RecordTestBase {
    /**
     * The records tab controller set by add; its pause and resume make the list reload after each
     * save.
     */
    private ActivityController<MainActivity> main;
    private ListView list;

    @Test
    public void aBloodSugarRecordIsSavedListedChangedAndDeleted() {
        Activity entry = add("13930000010", R.id.datarecord_add_bloodsuger, BloodSugerEnterActivity.class);
        type(entry, R.id.rulerkitlayout_lab_num, "9");
        click(entry, R.id.datarecord_bloodsuger_perid_layout);
        ((WheelView) inDialog(R.id.onewheel_picker)).setCurrentItem(2);
        setTime(entry, 9, 30);
        find(entry.findViewById(R.id.tagpool), "饥饿").performClick();
        saveAndReturn(entry);
        // Records appear in the list under their section's row.
        awaitRows(list, "血糖", "午餐前 09:30 9 mmol/L 备注:饥饿", "血压", "心率");

        Activity edit = tapRow("午餐前 09:30 9 mmol/L 备注:饥饿", BloodSugerEnterActivity.class);
        assertEquals("9 午餐前 09:30", texts(edit, R.id.rulerkitlayout_lab_num, R.id.datarecord_bloodsuger_perid_tv, R.id.time));
        type(edit, R.id.rulerkitlayout_lab_num, "12");
        backAndSave(edit);
        awaitRows(list, "血糖", "午餐前 09:30 12 mmol/L 备注:饥饿", "血压", "心率");
        delete("午餐前 09:30 12 mmol/L 备注:饥饿", BloodSugerEnterActivity.class);
    }

    @Test
    public void aBloodPressureRecordIsSavedListedChangedAndDeleted() {
        Activity entry = add("13930000011", R.id.datarecord_add_bloodpresure, BloodPresureEnterActivity.class);
        // On these wheels the item index is the pressure value itself.
        wheel(entry, R.id.left).setCurrentItem(135);
        wheel(entry, R.id.right).setCurrentItem(85);
        click(entry, R.id.bloodpresure_heartrate_rl);
        ((WheelView) inDialog(R.id.onewheel_picker)).setCurrentItem(72 - 40);
        setTime(entry, 10, 15);
        find(entry.findViewById(R.id.tagpool), "运动过多").performClick();
        saveAndReturn(entry);
        awaitRows(list, "血糖", "血压", "10:15 135/85 mmHg 备注:运动过多", "心率");

        Activity edit = tapRow("10:15 135/85 mmHg 备注:运动过多", BloodPresureEnterActivity.class);
        assertEquals("135 85 72bmp 10:15", texts(edit, R.id.bloodpresure_highlevel, R.id.bloodpresure_lowlevel,
                R.id.bloodpresure_heartrate_tv, R.id.time));
        wheel(edit, R.id.right).setCurrentItem(90);
        backAndSave(edit);
        awaitRows(list, "血糖", "血压", "10:15 135/90 mmHg 备注:运动过多", "心率");
        delete("10:15 135/90 mmHg 备注:运动过多", BloodPresureEnterActivity.class);
    }

    @Test
    public void aHeartRateRecordIsSavedListedChangedAndDeleted() {
        Activity entry = add("13930000012", R.id.datarecord_add_heartrate, HeartRateEnterActivity.class);
        type(entry, R.id.rulerkitlayout_lab_num, "80");
        setTime(entry, 21, 5);
        find(entry.findViewById(R.id.tagpool), "睡眠不佳").performClick();
        saveAndReturn(entry);
        awaitRows(list, "血糖", "血压", "心率", "21:05 80 bpm 备注:睡眠不佳");

        Activity edit = tapRow("21:05 80 bpm 备注:睡眠不佳", HeartRateEnterActivity.class);
        assertEquals("80 21:05", texts(edit, R.id.rulerkitlayout_lab_num, R.id.time));
        type(edit, R.id.rulerkitlayout_lab_num, "95");
        backAndSave(edit);
        awaitRows(list, "血糖", "血压", "心率", "21:05 95 bpm 备注:睡眠不佳");
        delete("21:05 95 bpm 备注:睡眠不佳", HeartRateEnterActivity.class);
    }

    @Test
    public void aLowPressureAboveTheHighOneIsRefusedAnEqualOneIsSaved() {
        Activity entry = add("13930000013", R.id.datarecord_add_bloodpresure, BloodPresureEnterActivity.class);
        wheel(entry, R.id.left).setCurrentItem(120);
        // A low value of 121 above the high 120 is refused and the screen stays, while an equal
        // 120 is then saved.
        wheel(entry, R.id.right).setCurrentItem(121);
        save(entry);
        awaitToast("低压不能高于高压");
        assertFalse(entry.isFinishing());

        setTime(entry, 8, 5);
        wheel(entry, R.id.right).setCurrentItem(120);
        saveAndReturn(entry);
        awaitRows(list, "血糖", "血压", "08:05 120/120 mmHg", "心率");
    }

    /** Opens the records tab of a new user and taps the add row, then the add icon. */
    private Activity add(String phone, int icon, Class<? extends Activity> screen) {
        signIn(phone);
        main = openRecords("[1,1,1]");
        list = main.get().findViewById(R.id.recorddata_listview);
        // The new user's list first shows only the three section rows.
        await(() -> rows(list).size() == 3);
        click(main.get(), R.id.datarecord_add_record);
        click(main.get(), icon);
        return started(screen);
    }

    /** The entry screen the records tab started, once its ruler and tags have filled in. */
    private <T extends Activity> T started(Class<T> screen) {
        T entry = Robolectric.buildActivity(screen, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // 1600 ms of looper time lets the ruler and tag pool fill before the test types or taps.
        idleFor(1600);
        return entry;
    }

    private <T extends Activity> T tapRow(String row, Class<T> screen) {
        // If the text is not listed, indexOf gives -1 and position 0, the header, is clicked.
        int position = rows(list).indexOf(row) + 1; // the list's header has no text
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return started(screen);
    }

    private void saveAndReturn(Activity entry) {
        save(entry);
        await(entry::isFinishing);
        // The save must also have closed the period, heart rate and time picker dialogs.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing)); // the pickers too
        main.pause().resume();
    }

    /** Back after an edit asks whether to save, and the screen stays until that is answered. */
    private void backAndSave(Activity edit) {
        // A back key down and up pair, which on an edited record shows the save prompt instead of
        // leaving.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(edit.isFinishing());
        inDialog(R.id.dialog_input_ok).performClick();
        await(edit::isFinishing);
        main.pause().resume();
    }

    private void delete(String row, Class<? extends Activity> screen) {
        Activity entry = tapRow(row, screen);
        // Delete asks for confirmation, and confirming finishes the screen.
        click(entry, R.id.deldete);
        inDialog(R.id.dialog_input_ok).performClick();
        await(entry::isFinishing);
        main.pause().resume();
        awaitRows(list, "血糖", "血压", "心率");
    }

    private static void setTime(Activity entry, int hour, int minute) {
        idleFor(100); // taps come frames apart: ButterKnife's click debounce ends on the next frame
        click(entry, R.id.measure_time);
        // The time picker is shown in a dialog, and the values are set there without confirming.
        TimePicker picker = (TimePicker) inDialog(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    private static WheelView wheel(Activity entry, int id) {
        // Both pressure wheels sit inside the select_blood_presure container.
        return entry.findViewById(R.id.select_blood_presure).findViewById(id);
    }

    private static String texts(Activity activity, int... ids) {
        // Texts are joined with single spaces in the order of the ids given.
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? " " : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return s.toString();
    }
}
