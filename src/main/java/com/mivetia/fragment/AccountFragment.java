/*
 * Shows the signed-in user's account page: avatar, nickname, rows that open related screens and a
 * title-bar button that logs out. The @Bind fields are filled by ButterKnife in onCreateView and
 * are usable only after that call. onActivityCreated then sets the title and the logout action and
 * loads the avatar, and onResume refreshes the nickname from the user info held by Constant.
 * Renaming and avatar changes go through dialogs that reach the server, and the picture flow keeps
 * its upload name in a static field that takePhoto fills and updateAvatar reads.
 */
package com.mivetia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.activitys.AppStartAnimationActivity;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.MyApplication;
import com.mivetia.activitys.account.AboutUsActivity;
import com.mivetia.activitys.account.CustomAlarmNotificationActivity;
import com.mivetia.activitys.account.DiseaseControlActivity;
import com.mivetia.activitys.account.FeedBackActivity;
import com.mivetia.activitys.login.LoginActivity;
import com.mivetia.activitys.login.PersonalInfoCompleteActivity;
import com.mivetia.activitys.login.VerifyCodeActivity;
import com.mivetia.base.BaseFragment;
import com.mivetia.entiy.UserInfo;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.Constant;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.DialogUtil;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.ImageUtil;
import com.mivetia.util.PreferencesUtils;
import com.mivetia.util.ResUtils;
import com.mivetia.view.CircleImageView;

import java.io.File;
import java.util.Date;

public class AccountFragment extends BaseFragment {

    @Bind(R.id.account_avatar)
    CircleImageView mAvatar;
    @Bind(R.id.account_take_photo)
    ImageButton mTakePhoto;
    @Bind(R.id.account_name) //用户昵称
            TextView mName;
    @Bind(R.id.account_rename)
    ImageButton mRename;
    @Bind(R.id.account_personl_data)
    RelativeLayout mRl_personlData;
    @Bind(R.id.account_desease_control)
    RelativeLayout mDeaseaControl;
    @Bind(R.id.account_guide)
    RelativeLayout mGuide;
    @Bind(R.id.account_feedback)
    RelativeLayout mFeedBack;
    @Bind(R.id.account_about_us)
    RelativeLayout mAbout;
    @Bind(R.id.account_about_modify_ps)
    RelativeLayout mModify_ps;

    /**
     * Upload name of the most recently picked avatar, set by takePhoto before a picture is taken
     * or chosen and read by the static updateAvatar; until takePhoto runs it is null.
     */
    private static String serverName;

    /**
     * Used only to post the nickname update back from rename's server callback; built with no
     * looper argument, it runs posted work on the thread that created the fragment, and
     * handleMessage acts on no message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a container nothing is inflated or bound, so the @Bind fields stay unset on that
        // path.
        if (container == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflates without attaching because the fragment manager adds the returned view itself;
        // binding must follow so the fields point into this view tree.
        parentView = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this,parentView);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitleView.setTitle(ResUtils.getString(R.string.accountFragment));
        setRightButtonText("注销");
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming logout blanks the stored login id, password and user name, then opens
                // the login screen and finishes the main activity; cancel only closes the dialog.
                showDialog(DialogUtil.buiderDialogView(getActivity(), "注销", "确定", "取消", new DialogUtil.CallBack() {
                    @Override
                    public void doConfirm(String value) {
                        dismissDialog();
                        PreferencesUtils.getInstance().putString("loginid", "");
                        PreferencesUtils.getInstance().putString("userpwd", "");
                        PreferencesUtils.getInstance().putString("username", "");

                        // The intent is built from MainActivity's static instance rather than this
                        // fragment's activity, and that same instance is finished on the next
                        // line.
                        startActivity(new Intent(MainActivity.defaultIstance, LoginActivity.class));
                        MainActivity.defaultIstance.finish();
                    }

                    @Override
                    public void doCancel() {
                        dismissDialog();
                    }
                }));
            }
        });

        //载入用户头像
        Constant.getUserInfo();
        // The URL is the server root, a fixed folder and the avatar name, so an avatar named a.jpg
        // loads from Constant.APP_SERVER + img/useravatar/a.jpg, drawn with the circular image
        // options.
        ImageUtil.getInstance().imageLoader.displayImage(Constant.APP_SERVER + "img/useravatar/" + Constant.getUserInfo().getAvatar(), mAvatar, ImageUtil.circleImageOptions, null);
    }



    @OnClick({R.id.account_take_photo, R.id.account_rename, R.id.account_personl_data, R.id.account_desease_control, R.id.account_guide, R.id.account_feedback, R.id.account_about_us, R.id.account_about_modify_ps, R.id.account_alarm})
    void OnClick(View view) {
        // Dispatch is by view id; the guide row reopens the start animation with from_account set
        // to true, and any id not listed does nothing.
        switch (view.getId()) {
            case R.id.account_take_photo:
                takePhoto();
                break;
            case R.id.account_rename:
                rename();
                break;
            case R.id.account_personl_data:
                startActivity(new Intent(getActivity(),PersonalInfoCompleteActivity.class));
                break;
            case R.id.account_desease_control:
                startActivity(new Intent(getActivity(), DiseaseControlActivity.class));
                break;
            case R.id.account_about_modify_ps:
                startActivity(new Intent(getActivity(), VerifyCodeActivity.class));
                break;
            case R.id.account_guide:
                startActivity(new Intent(getActivity(),AppStartAnimationActivity.class).putExtra("from_account",true));
                break;
            case R.id.account_feedback:
                startActivity(new Intent(getActivity(),FeedBackActivity.class));
                break;
            case R.id.account_about_us:
                startActivity(new Intent(getActivity(),AboutUsActivity.class));
                break;
            case R.id.account_alarm:
                startActivity(new Intent(getActivity(), CustomAlarmNotificationActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the label follows whatever Constant's user info
        // holds then, including changes made while the page was hidden.
        UserInfo userInfo = Constant.getUserInfo();
        mName.setText(userInfo.getNickname());
    }


    /**
     * 修改姓名请求
     */
    private void rename() {
        // The input dialog starts with the name now shown; the typed value is sent as nickname,
        // and the dialog closes as soon as the request is issued, before any reply.
        showDialog(DialogUtil.buiderInputDialogView(getActivity(), "修改姓名", mName.getText().toString(), "确定", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(final String value) {
                SimpleRequestParams params = new SimpleRequestParams();
                params.addParams("nickname", value);
                Constant.updateServerUserInfo(AccountFragment.this, params, new HttpUtil.HttpCallBack() {
                    @Override
                    public void onSucess(ResponseParams responseParams) {
                        // Only a commResult of 1 counts as success: the in-memory user info is
                        // updated, then saved locally, and the label is set through mHandler; any
                        // other result shows nothing.
                        if (responseParams.getValue("commResult").equals("1")) {
                            showToastShort("修改姓名成功");
                            Constant.getUserInfo().setNickname(value);
                            Constant.updateLocalUserInfo();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mName.setText(value);
                                }
                            });
                        }
                    }

                    // A failed request shows only a toast, and the label and stored user info keep
                    // the old name.
                    @Override
                    public void onFailuer(Exception e) {
                        showToastShort("修改姓名失败");
                    }
                });
                dismissDialog();
            }

            @Override
            public void doCancel() {
                dismissDialog();
            }
        }));
    }

    /**
     * Static so it can be called without this fragment; it sends the file to app/uploadUserAvatar
     * under serverName, so takePhoto must have run first to set that name.
     */
    public static void updateAvatar(File file) {
        HttpUtil.getInstance().postFile(null, "app/uploadUserAvatar", file, serverName, new HttpUtil.HttpCallBack() {
            @Override
            public void onSucess(ResponseParams responseParams) {
                if (responseParams.getValue("commResult").equals("1")) {

                } else {
                    // A reply whose commResult is not 1 is handled like a failed request, so both
                    // cases show the same upload-failed toast; success does nothing further.
                    onFailuer(null);
                }
            }

            @Override
            public void onFailuer(Exception e) {
                // Runs on the request's thread with no screen at hand, so the toast goes to the main thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.getInstance(), "头像上传失败", Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void takePhoto() {
        showDialog(DialogUtil.buiderDialogView(getActivity(), "请选择获选择图片方式", "拍照", "相册", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String str) {
                // The upload name joins a random part, today's date in the YMD2 format and the
                // decrypted login id, then .jpg, and is kept in serverName for updateAvatar.
                serverName = IStrUtil.getRandom() + IDateUtil.getStringByFormat(new Date(), IDateUtil.dateFormatYMD2) + CypherUtil.decrypt(PreferencesUtils.getInstance().getString("loginid")) + ".jpg";
                // The picture is written to the upload folder under the local file root with that
                // same name, so the local file and the upload name match.
                String destFileName = Constant.LOCAL_FILE_ROOT + "upload/" + serverName;
                ImageUtil.getInstance().startTakePhoto(getActivity(), destFileName, mAvatar, true);
                dismissDialog();
            }

            @Override
            public void doCancel() {
                // The gallery branch builds the name exactly as the camera branch does, so both
                // paths feed serverName the same way.
                serverName = IStrUtil.getRandom() + IDateUtil.getStringByFormat(new Date(), IDateUtil.dateFormatYMD2) + CypherUtil.decrypt(PreferencesUtils.getInstance().getString("loginid")) + ".jpg";
                String destFileName = Constant.LOCAL_FILE_ROOT + "upload/" + serverName;
                ImageUtil.getInstance().getPhotoFromGallery(getActivity(), mAvatar, destFileName, true);
                dismissDialog();
            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing any open dialog here keeps it from staying up once the page is no longer
        // visible.
        dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arrive here but are only passed to the parent; this page handles no request code
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
