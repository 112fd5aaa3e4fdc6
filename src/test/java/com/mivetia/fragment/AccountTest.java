/*
 * Drives the account tab against the server that post talks to. It checks that a nickname stored
 * through app/upduserinfo is shown and renamed through a dialog, and that logout asks first and
 * clears the stored login. It also covers an avatar taken by camera or gallery, cropped, shown,
 * uploaded and loaded again on a later sign-in. No outside activity ever runs: the test pops each
 * intent started for a result, writes the JPEG that the camera, gallery or crop would leave, and
 * hands the result back with receiveResult. Server state is read back through app/userinfo, and
 * the uploaded file is fetched over HTTP.
 */
package com.mivetia.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.account.AboutUsActivity;
import com.mivetia.activitys.login.LoginActivity;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.mivetia.activitys.MainScreenTest.signIn;
import static com.mivetia.activitys.MainScreenTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab's name, rename and logout, the avatar, and the about screen. */
public class AccountTest extends AppTest {
    /**
     * The intent action the avatar flow is expected to use when it asks for the picture to be
     * cropped.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    @Test
    public void nicknameIsShownRenamedAndLogoutReturnsToLoginUnlessCancelled() {
        String id = registerUser("13920000011", "pw");
        // The nickname is set on the server before signing in, so the tab must show it from the
        // server reply.
        post("app/upduserinfo", "loginid", id, "nickname", "老王");
        MainActivity main = signIn("13920000011");
        tap(main, R.id.indicate_account);
        TextView name = main.findViewById(R.id.account_name);
        assertEquals("老王", name.getText().toString());

        tap(main, R.id.account_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_input_message);
        assertEquals("老王", input.getText().toString());
        input.setText("小李");
        dialog.findViewById(R.id.dialog_input_ok).performClick();
        // OK must close the dialog itself; the name then changes on screen and on the server only
        // after the reply arrives, hence the waits.
        assertFalse(dialog.isShowing());
        awaitToast("修改姓名成功");
        await(() -> name.getText().toString().equals("小李"));
        assertEquals("小李", userInfo(id).get("nickname"));

        // Each tab page may hold its own right_click view, and findViewById on the activity
        // returns the first match, so the button is looked up in the visible page only.
        View logout = shownPage(main).findViewById(R.id.right_click);
        logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_cancel).performClick();
        // Cancel must start nothing; getNextStartedActivity gives null when no intent was started.
        assertNull(shadowOf(main).getNextStartedActivity());
        logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_ok).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout must leave the stored login id and password as empty strings.
        assertEquals("", PreferencesUtils.getInstance().getString("loginid"));
        assertEquals("", PreferencesUtils.getInstance().getString("userpwd"));
    }

    @Test
    public void avatarFromTheCameraIsCroppedShownUploadedAndLaterLoadedFromTheServer() throws Exception {
        String id = registerUser("13920000013", "pw");
        // Storage is reported as mounted before the shot is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signIn("13920000013");
        tap(main, R.id.indicate_account);
        tap(main, R.id.account_take_photo);
        // In the choice dialog, OK picks the camera; the other test uses cancel for the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_ok).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's picture is 64 px wide, so a 64 px avatar would mean the crop was skipped.
        writeJpeg(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 64, 64);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CROP, crop.getAction());
        // The crop must work on the very file the camera was told to write.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        // The crop result is 40 x 30, and its bytes are kept to compare with the upload.
        byte[] jpeg = writeJpeg(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 40, 30);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        ImageView avatar = main.findViewById(R.id.account_avatar);
        await(() -> shows(avatar, 40));

        await(() -> !userInfo(id).get("avatar").isEmpty());
        String file = userInfo(id).get("avatar");
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // The server's file name is word characters, then today's date as yyyyMMdd, then the login
        // id passed through CypherUtil.decrypt, then .jpg.
        assertTrue(file, file.matches("\\w+" + today + CypherUtil.decrypt(id) + "\\.jpg"));
        try (InputStream in = new URL(System.getProperty("app.server") + "img/useravatar/" + file).openStream()) {
            // The file served under img/useravatar/ must equal the crop output byte for byte.
            assertArrayEquals(jpeg, in.readAllBytes());
        }

        // A fresh sign-in has no local picture state, so a 40 px avatar there must come from the
        // server.
        MainActivity later = signIn("13920000013");
        tap(later, R.id.indicate_account);
        ImageView shown = later.findViewById(R.id.account_avatar);
        await(() -> shows(shown, 40));
    }

    @Test
    public void aCancelledShotStartsNoCropAGalleryPickIsCroppedAndACancelledCropTakesNothing() throws Exception {
        registerUser("13920000014", "pw");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signIn("13920000014");
        tap(main, R.id.indicate_account);
        tap(main, R.id.account_take_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_ok).performClick();
        // Only the popped camera intent is answered, with RESULT_CANCELED.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled shot must not be followed by a crop request.
        assertNotEquals(CROP, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        tap(main, R.id.account_take_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_cancel).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A file in the cache dir plays the gallery's image, and its Uri comes back as the
        // result's data.
        Uri picked = Uri.fromFile(new File(main.getCacheDir(), "picked.jpg"));
        writeJpeg(picked, 64, 64);
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // A gallery pick is cropped straight from the picked Uri, with no copy in between.
        assertEquals(picked, crop.getData());
        writeJpeg(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 30, 30);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // Width 30 sets this crop apart from the 64 px pick and from the earlier avatar.
        await(() -> shows(main.findViewById(R.id.account_avatar), 30));

        // A cancelled crop takes no file, not even one left from before at its output name.
        tap(main, R.id.account_take_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_cancel).performClick();
        // The gallery intent is answered at once with the same picked file.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadowOf(main).getNextStartedActivityForResult().intent;
        File left = new File(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        // A file is placed at the crop's output before the cancel comes back.
        writeJpeg(Uri.fromFile(left), 20, 20);
        shadowOf(main).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // The cancel must leave that file where it was.
        assertTrue(left.exists());
    }

    @Test
    public void aboutUsShowsTheAppsNameAndVersion() {
        registerUser("13920000015", "pw");
        MainActivity main = signIn("13920000015");
        tap(main, R.id.indicate_account);
        tap(main, R.id.account_about_us);
        // The about screen is built from the intent that the tap started.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, awaitStarted(main)).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.view_title_title)).getText().toString());
        assertEquals("慢病日记", ((TextView) about.findViewById(R.id.about_us_app_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
    }

    /**
     * Gson turns the reply into nested maps of Objects. The unchecked cast lets callers read
     * string fields such as nickname and avatar straight from userInfoBack.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> userInfo(String loginid) {
        Map<String, Object> answer = new com.google.gson.Gson().fromJson(post("app/userinfo", "loginid", loginid), Map.class);
        return (Map<String, String>) answer.get("userInfoBack");
    }

    /** The tab page the person sees. */
    private static View shownPage(MainActivity main) {
        ViewGroup pages = main.findViewById(R.id.main_container);
        // The first visible child of main_container is taken as the page on screen.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        // Fails the test rather than returning null when every page is hidden.
        throw new AssertionError("no page shown");
    }

    /**
     * Each test writes its images at distinct widths, so the bitmap's width alone tells which
     * image the avatar shows.
     */
    private static boolean shows(ImageView view, int width) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
    }

    /** Writes a small JPEG where the camera, gallery or crop would. */
    private static byte[] writeJpeg(Uri where, int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; ImageIO encodes it as JPEG in memory first so the
        // same bytes can be returned.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        // The Uri's path is used as a file path, which fits the file: Uris these intents carry;
        // missing parent folders are created first.
        File file = new File(where.getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), out.toByteArray());
        return out.toByteArray();
    }
}
