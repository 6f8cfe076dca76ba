/*
 * A launch screen that reads any push payload from its intent and picks a tall-screen background
 * when height over width exceeds 1.9. It then either shows the privacy dialog or plays a 500 ms
 * zoom-and-fade. When the animation ends it opens the guide on the first run of this version.
 * Otherwise it opens `MainActivity`, with the push info, the push entity or nothing, if the user
 * is logged in, or the login screen if not, and then finishes. Accepting the dialog clears the
 * privacy flag, starts the SDKs and plays the animation. Declining keeps the flag, shows the home
 * screen and ends the process.
 */
package com.vellator.doctor.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.JPushInfo;
import com.base.util.KLog;
import com.blankj.utilcode.util.GsonUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.PushEntity;
import com.vellator.doctor.util.DialogUtils;
import com.umeng.socialize.utils.Log;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.bg)
    RelativeLayout bg;

    private Context context;
    private JPushInfo jPushInfo;//点击通知带过来的实体
    private PushEntity pushEntity;//自定义消息推送的实体

    /**
     * `NEW_TASK` lets callers without an activity start this screen. `CLEAR_TOP` closes activities
     * above an existing instance in the task.
     */
    public static void pushStart(Context context, JPushInfo jPushInfo) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("jPushInfo", jPushInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        context = this;
        // The push fields must be set before the animation ends, because the routing reads them
        // there.
        getData(getIntent());

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float width = dm.widthPixels;
        float height = dm.heightPixels;

        float heightRate = height / width;
        // Uses the same 1.9 height-to-width cutoff as the guide; below it the layout's own
        // background stays.
        if (heightRate > 1.9) {
            bg.setBackgroundResource(R.drawable.loading_large_pic);
        }

        // While the stored privacy flag reads true, the animation and routing wait for the user to
        // accept the dialog.
        if (DoctorApplication.appCache.getIsPrivacy(true)){
            showPrivacyDialog();
        }else {
            init();
        }
    }


    @Override
    protected String getBaiduCountPageName() {
        return "splash页面";
    }

    private void getData(Intent intent) {
        if (intent != null) {
            // `pushEntity` is read only when no `jPushInfo` came in, so at most one of the two is
            // set.
            jPushInfo = (JPushInfo) intent.getSerializableExtra("jPushInfo");
            if (jPushInfo != null) {
                KLog.a("getData-jPushInfo");
            } else {
                Log.i("pushLogic", "getData pushEntity");
                pushEntity = (PushEntity) intent.getSerializableExtra("pushEntity");
            }
        }
    }

    /**
     * 显示首页启动页面隐私条款
     */
    private void showPrivacyDialog() {
        DialogUtils.showPrivacyDialog(this, new DialogUtils.DialogPrivacyInterface() {
            @Override
            public void onDialogListener(AlertDialog dialog) {
                dialog.dismiss();
                // Clearing the flag makes later launches skip the dialog. On this path the SDKs
                // start only after acceptance.
                DoctorApplication.appCache.setIsPrivacy(false);
                // 初始化SDK
                DoctorApplication.application.initSDK();
                init();
            }

            @Override
            public void onDialogCancelListener(AlertDialog dialog) {
                dialog.dismiss();
                // The flag stays true, so the dialog appears again on the next launch. The home
                // intent sends the user out, and `System.exit` ends the process.
                DoctorApplication.appCache.setIsPrivacy(true);
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                finish();
                System.exit(0);
            }

            // Opens the terms-of-service page in `CommonWebActivity` without closing the dialog.
            @Override
            public void onServicListener() {
                //服务条款
                CommonWebActivity.action2CommonWeb(context, "服务条款", "https://admin.healthportal.example/admin/bus/busProtocolProtocol.action?type=c",true,false);
            }

            // Opens the privacy policy page the same way, leaving the dialog open behind it.
            @Override
            public void onPrivacyListener() {
                //隐私条款
                CommonWebActivity.action2CommonWeb(context, "隐私条款", "https://admin.healthportal.example/admin/bus/busProtocolProtocol.action?type=d",true,false);
            }

        });
    }

    void init(){
        // `bg` scales from 1 to 1.3 on both axes with acceleration while its alpha falls from 1 to
        // 0.6, all together over 500 ms.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(bg, "scaleX", 1f, 1.3f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(bg, "scaleY", 1f, 1.3f);
        scalex.setInterpolator(new AccelerateInterpolator());
        scaley.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bg, "alpha", 1f, 0.6f);
        AnimatorSet set = new AnimatorSet();
        set.play(scalex).with(scaley).with(alpha);
        set.setDuration(500);
        set.start();

        // Added right after `start`; the set runs over later frames, so its end callback still
        // arrives here.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Checks run in order: the first run of this version goes to the guide, then the
                // login state decides between main and login. When logged in, `jPushInfo` wins
                // over `pushEntity`, and with neither set the plain main screen opens.
                if (DoctorApplication.appCache.isFirstIn(getVersionCode(context))) {
                    GuideActivity.action2Guide(context);
                } else if (DoctorApplication.userCache.isLogin()) {
                    KLog.a("jPushInfo=" + GsonUtils.toJson(jPushInfo));
                    if (jPushInfo == null) {
                        if (pushEntity != null) {
                            Log.i("pushLogic", "send event " + pushEntity.getType());
                            MainActivity.pushConsultStart(context, pushEntity);
                        } else {
                            MainActivity.action2MainActivity(context);
                        }
                    } else {
                        MainActivity.pushStart(context, jPushInfo);
                    }
                } else {
                    LoginActivity.launchLoginActivity(context);
                }
                // Every branch ends here, so the launch screen never stays behind the screen it
                // opened.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
