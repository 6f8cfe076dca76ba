package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.activity.photo.PhotoImageViewActivity;
import com.vellator.doctor.activity.web.LibraryWebActivity;
import com.vellator.doctor.activity.web.WebPageTest;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.push.PushActivity;
import com.vellator.doctor.push.jpush.JPushReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.NotificationMessage;

/** The assistant: its chat (A23), its menu (B25) and its settings (A24), opened from its push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AssistantTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() throws Exception {
        new StartTest().setUp();
    }

    /** The assistant's push arrives while the main screen shows; OK on its prompt opens the chat. */
    static AssistActivity openFromPush(Activity top) {
        // what the system reports: this app's screen on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        shadowOf(top.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        NotificationMessage push = new NotificationMessage();
        push.notificationId = 1;
        push.notificationExtras = "{\"type\":108,\"content\":\"小慈助理有新消息\"}";
        new JPushReceiver().onNotifyMessageArrived(top.getApplication(), push);
        Intent prompt = shadowOf(top.getApplication()).getNextStartedActivity();
        PushActivity dialog = Robolectric.buildActivity(PushActivity.class, prompt).setup().get();
        assertTrue(shows(dialog.getWindow().getDecorView(), "小慈助理有新消息"));
        dialog.findViewById(R.id.btn_ok).performClick();
        return next(dialog, AssistActivity.class);
    }

    @Test
    public void theAssistantsPushOpensItsChatWithItsMessagesAndWhatTheDoctorSends() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        AssistActivity assist = openFromPush(main);
        View screen = assist.getWindow().getDecorView();
        assertTrue(shows(screen, "小慈助理"));
        waitFor(() -> shows(screen, "早上好，今天有 3 位患者等待随访，2 份体检报告待解读。"));
        // the two cards: today's appointments and follow-ups
        assertTrue(shows(screen, "体检预约") && shows(screen, "5") && shows(screen, "单位体检 3 人 \n自选套餐 2 人"));
        assertTrue(shows(screen, "随访任务") && shows(screen, "剩余待随访 3 人"));

        ((EditText) assist.findViewById(R.id.et_sendmessage)).setText("收到，上午处理随访");
        assist.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(shows(screen, "收到，上午处理随访"));

        // opened again by the next push, the chat still holds it after the server's messages
        assist.finish();
        AssistActivity again = openFromPush(main);
        waitFor(() -> shows(again.getWindow().getDecorView(), "收到，上午处理随访")
                && shows(again.getWindow().getDecorView(), "随访任务"));
    }

    @Test
    public void theMenuSendsAPictureAPhotoAndALibraryArticle() throws Exception {
        AssistActivity assist = openFromPush(logInFromFirstRun("Test@1234"));
        View screen = assist.getWindow().getDecorView();
        ListView records = assist.findViewById(R.id.lv_record);
        waitFor(() -> records.getCount() == 3);
        assist.findViewById(R.id.btn_more).performClick();
        View more = assist.findViewById(R.id.vp_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, more.getVisibility());

        // a picture from the app's picker
        more.findViewById(R.id.ll_conversation_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(assist).getNextStartedActivityForResult();
        assertEquals(ChooseImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        PictureReportImageItem picture = new PictureReportImageItem();
        picture.setPath("/sdcard/DCIM/ecg.jpg");
        ArrayList<PictureReportImageItem> items = new ArrayList<>(List.of(picture));
        shadowOf(assist).receiveResult(pick.intent, ChooseImageActivity.RESULT_CODE, new Intent().putExtra("items", items));
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("file:///sdcard/DCIM/ecg.jpg", tapLastPicture(assist, records));

        // a photo, once the user allows the camera
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(assist.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assist.findViewById(R.id.btn_more).performClick();
        more.findViewById(R.id.ll_conversation_photo).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(assist).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes through the app's provider to the app's photo folder
        File photo = new File(Constants.FILE_PATH, output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(assist).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals("file://" + photo.getPath(), tapLastPicture(assist, records));

        // an article from the knowledge library, shown in the chat as it is picked there
        assist.findViewById(R.id.btn_more).performClick();
        more.findViewById(R.id.ll_conversation_library).performClick();
        LibraryActivity library = next(assist, LibraryActivity.class);
        assertTrue(library.getIntent().getBooleanExtra("needLocalDisplay", false));
        LibraryEntity.LibraryItem article = new LibraryEntity.LibraryItem();
        article.title = "高血压的家庭自测";
        article.summary = "每天早晚各测一次";
        article.url = "http://127.0.0.1/admin/news/detail?id=801";
        LibraryWebActivity.action2DictWebActivity(library, article.url, article.title, null, "1", true, article, "来源:平台知识库_体检知识");
        LibraryWebActivity page = next(library, LibraryWebActivity.class);
        page.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing() && library.isFinishing());
        assertTrue(shows(screen, "来源:平台知识库_体检知识") && shows(screen, "高血压的家庭自测") && shows(screen, "每天早晚各测一次"));
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " w=" + v.getWidth() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Scrolls to the chat's last row and taps its picture; returns what the picture viewer opens. */
    private static String tapLastPicture(AssistActivity assist, ListView records) {
        records.setSelection(records.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = records.getChildAt(records.getCount() - 1 - records.getFirstVisiblePosition());
        row.findViewById(R.id.img_content1).performClick();
        Intent viewer = shadowOf(assist).getNextStartedActivity();
        assertEquals(PhotoImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer.getStringExtra("url");
    }

    @Test
    public void theSettingsShowAndStorePinToTopAndDoNotDisturb() throws Exception {
        AssistActivity assist = openFromPush(logInFromFirstRun("Test@1234"));
        assist.findViewById(R.id.btn_title_right).performClick();
        AssistantSettingActivity settings = next(assist, AssistantSettingActivity.class);
        SwitchButton top = settings.findViewById(R.id.btn_to_top);
        SwitchButton quiet = settings.findViewById(R.id.btn_not_disturb);
        // the server's values, once they arrive: not pinned, do-not-disturb on
        waitFor(() -> DoctorApplication.userCache.getXiaoCiSilence() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(quiet.isChecked() && !top.isChecked());

        // the user taps one switch, then the other (each switch reports its change once it has moved)
        top.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor(() -> DoctorApplication.userCache.getXiaoCiTop() == 1);
        quiet.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor(() -> DoctorApplication.userCache.getXiaoCiSilence() == 2);
        JsonObject stored = StubServerProcess.state("assistant").getAsJsonObject().getAsJsonArray("settings").get(0).getAsJsonObject();
        assertEquals(1, stored.get("stickTop").getAsInt());
        assertEquals(2, stored.get("silence").getAsInt());

        // opened again, the screen shows what was stored
        settings.finish();
        assist.findViewById(R.id.btn_title_right).performClick();
        AssistantSettingActivity again = next(assist, AssistantSettingActivity.class);
        SwitchButton topAgain = again.findViewById(R.id.btn_to_top);
        assertTrue(topAgain.isChecked() && !((SwitchButton) again.findViewById(R.id.btn_not_disturb)).isChecked());
    }

    @Test
    public void anEmptyInputOffersNoSendingAndAStaleSessionLeadsToLogin() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        AssistActivity assist = openFromPush(main);
        ListView records = assist.findViewById(R.id.lv_record);
        waitFor(() -> records.getCount() == 3);

        // an input typed and cleared offers the menu again, not sending
        EditText input = assist.findViewById(R.id.et_sendmessage);
        input.setText("好");
        input.setText("");
        assertEquals(View.GONE, assist.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.VISIBLE, assist.findViewById(R.id.btn_more).getVisibility());

        // the server no longer knows the session: the chat closes and login opens
        assist.finish();
        DoctorApplication.userCache.setToken("0123456789abcdef");
        AssistActivity stale = openFromPush(main);
        waitFor(stale::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!DoctorApplication.userCache.isLogin());
    }
}
