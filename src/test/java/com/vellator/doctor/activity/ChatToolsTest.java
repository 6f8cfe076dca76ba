/*
 * Drives each chat tool end to end under Robolectric: stock phrases, questionnaires, the knowledge
 * base, reports, transfer to customer service, closing and archiving, phone call-backs, referrals
 * and video meetings. Each test logs in, opens a chat through ConsultTest's helpers, and checks
 * the result twice: on the screens, and in the stub server's stored state or the last message of a
 * consult. setUp and teardown are borrowed from a ConsultTest instance, so every test starts from
 * the same prepared state. Where a test changes server state to provoke an error, it posts the
 * saved JSON back before going on, so the later steps see the original data. The static helpers
 * tap list rows, scroll to chat cards, press dialog buttons and look up items in server state.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.ConsultTest.chatAdapter;
import static com.vellator.doctor.activity.ConsultTest.find;
import static com.vellator.doctor.activity.ConsultTest.lastMessage;
import static com.vellator.doctor.activity.ConsultTest.messages;
import static com.vellator.doctor.activity.ConsultTest.open;
import static com.vellator.doctor.activity.ConsultTest.openChat;
import static com.vellator.doctor.activity.ConsultTest.otherGroups;
import static com.vellator.doctor.activity.ConsultTest.row;
import static com.vellator.doctor.activity.ConsultTest.settleChat;
import static com.vellator.doctor.activity.ConsultTest.stored;
import static com.vellator.doctor.activity.ConsultTest.tool;
import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.consult.FeedbackActivity;
import com.vellator.doctor.activity.consult.FeedbackDetailActivity;
import com.vellator.doctor.activity.consult.FeedbackListActivity;
import com.vellator.doctor.activity.doctor.DoctorGroupConfirmActivity;
import com.vellator.doctor.activity.doctor.DoctorGroupSelectActivity;
import com.vellator.doctor.activity.doctor.DoctotGroupReferralDetailActivity;
import com.vellator.doctor.activity.doctor.DoctotGroupReferralFormRequestActivity;
import com.vellator.doctor.activity.photo.ExaminationPhotoDescription;
import com.vellator.doctor.activity.web.LibraryWebActivity;
import com.vellator.doctor.adapter.consult.ConversationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The chat's tools, each from a chat opened in the inbox. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

    /**
     * Lends its setUp and closeScreens to these tests, so they share the ConsultTest preparation.
     */
    private final ConsultTest fresh = new ConsultTest();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the per-test reset comes through ConsultTest.setUp.
        StubServerProcess.start();
    }

    @Before
    public void setUp() throws Exception {
        fresh.setUp();
    }

    @After
    public void closeScreens() {
        fresh.closeScreens();
    }

    /** Taps the item, in a list or grid under root, whose row shows this text. */
    static void tapItem(View root, String text) throws Exception {
        // Lists fill after an asynchronous load, so the text is awaited before the search for its
        // row.
        waitFor(() -> find(root, text) != null);
        AdapterView<?> list = ConsultTest.ancestor(find(root, text), AdapterView.class);
        // Climbs from the text view until its parent is the list, giving the direct child row that
        // getPositionForView can resolve; a text nested two levels inside its row climbs twice.
        View row = find(root, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // Calls the list's item listener as a real tap would, then idle runs whatever the click
        // posted to the main looper.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the chat's message (a card) that shows this text. */
    static void tapMessage(ServiceActivity chat, String text) throws Exception {
        settleChat();
        ListView list = messages(chat);
        ConversationAdapter adapter = chatAdapter(chat);
        // A ListView only builds views for visible rows, so this scrolls backward from the newest
        // message until the text is on screen; if it is never found, the loop stops at index 0 and
        // tapItem's wait fails.
        for (int i = adapter.getCount() - 1; i >= 0 && find(list, text) == null; i--) {
            // Selection positions count header views, e.g. with one header, message 9 is selection
            // 10.
            list.setSelection(i + list.getHeaderViewsCount());
            shadowOf(Looper.getMainLooper()).idle();
        }
        tapItem(list, text);
    }

    /** Presses the latest dialog's button. */
    static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once when the latest dialog has already been closed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item of the server's state under key whose field has that value. */
    static JsonObject stateItem(String key, String field, String value) {
        JsonElement items;
        try {
            items = StubServerProcess.state(key);
        } catch (IOException e) {
            // Rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : items.getAsJsonArray()) {
            // Compares the field as a string, so a numeric id such as 8001 matches "8001"; the
            // first match wins.
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // No match fails the test, naming the key and value that were looked for.
        throw new AssertionError("no " + key + " " + value);
    }

    @Test
    public void stockPhrasePickedFromTheDoctorsOwnGoesIntoTheChatsInput() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        tool(chat, "常用语");
        PhraseActivity phrases = open(chat, PhraseActivity.class);
        View screen = phrases.getWindow().getDecorView();
        // 我的常用语: the tags on the left, the first tag's phrases on the right
        waitFor(() -> shows(screen, "血压") && shows(screen, "请早晚各测一次血压并记录。"));
        assertTrue(shows(screen, "血糖"));
        // a tag deleted meanwhile on the server: its phrases can't load, and the screen says so
        String stored = StubServerProcess.state("phrases").toString();
        JsonObject less = JsonParser.parseString(stored).getAsJsonObject();
        less.getAsJsonArray("3").remove(1);
        StubServerProcess.post("/stub/state?key=phrases", less.toString());
        tapItem(phrases.findViewById(R.id.lv_type), "血糖");
        // Two levels above the tag list is the page that holds the after-loading hint.
        View page = (View) phrases.findViewById(R.id.lv_type).getParent().getParent();
        waitFor(() -> page.findViewById(R.id.after_loding_hint_layout).getVisibility() == View.VISIBLE);
        StubServerProcess.post("/stub/state?key=phrases", stored);
        // a tag's sub-group opens its own list, whose phrase is taken into the chat
        tapItem(phrases.findViewById(R.id.lv_type), "血压");
        tapItem(phrases.findViewById(R.id.lv_item), "降压药");
        PhraseListActivity group = open(phrases, PhraseListActivity.class);
        tapItem(group.findViewById(R.id.phrase_list), "降压药请每天早上固定时间服用。");
        PhraseDetailActivity detail = open(group, PhraseDetailActivity.class);
        // Confirming the phrase puts it into the chat's input and closes all three phrase screens.
        detail.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("降压药请每天早上固定时间服用。", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        assertTrue(detail.isFinishing() && group.isFinishing() && phrases.isFinishing());

        // the organisation's and the platform's phrases are tabs of their own
        tool(chat, "常用语");
        PhraseActivity again = open(chat, PhraseActivity.class);
        ((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> shows(again.getWindow().getDecorView(), "您好，我是您的家庭医生，请问有什么可以帮您？"));
    }

    @Test
    public void questionnaireChosenIsSentIntoTheChat() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        tool(chat, "问卷");
        EvaluationActivity questionnaires = open(chat, EvaluationActivity.class);
        tapItem(questionnaires.findViewById(R.id.lv_evaluation), "睡眠质量评测");
        questionnaires.findViewById(R.id.btn_ok).performClick();
        // The questionnaire screen finishes once the send is done, so the stored last message of
        // consult 5005 can be read.
        waitFor(questionnaires::isFinishing);
        assertEquals("睡眠质量评测", lastMessage(5005).get("title").getAsString());
        // the card reaches the chat with its next poll
        ConversationAdapter adapter = chatAdapter(chat);
        // The card appears only after the chat's next poll, so the newest item's view type is
        // awaited.
        waitFor(() -> adapter.getItemViewType(adapter.getCount() - 1) == ConversationAdapter.EVALUATION);
    }

    @Test
    public void libraryArticleFoundByKeywordIsSentIntoTheChat() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        tool(chat, "知识库");
        LibraryActivity library = open(chat, LibraryActivity.class);
        View screen = library.getWindow().getDecorView();
        waitFor(() -> shows(screen, "血常规报告怎么看"));
        ((TabLayout) library.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> shows(screen, "糖尿病足的预防"));
        EditText search = library.findViewById(R.id.et_filter);
        search.setText("饮食");
        // Fires the search as the keyboard's search key would; the wait below checks that the
        // filter also drops a non-matching article.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(screen, "糖尿病饮食指南") && !shows(screen, "糖尿病足的预防"));
        tapItem(screen, "糖尿病饮食指南");
        LibraryWebActivity article = open(library, LibraryWebActivity.class);
        // The article page is loaded by id k201 from the admin host.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl().contains("/admin/knowbase/detail?id=k201"));
        article.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> article.isFinishing() && library.isFinishing());
        JsonObject card = lastMessage(5005);
        assertEquals(16, card.get("classType").getAsInt());
        assertEquals("糖尿病饮食指南", card.getAsJsonObject("relationObject").get("title").getAsString());
        // the card reaches the chat with its next poll
        ConversationAdapter adapter = chatAdapter(chat);
        waitFor(() -> adapter.getItemViewType(adapter.getCount() - 1) == ConversationAdapter.LORE_LIBRARY);
        assertTrue(ConsultTest.chatTexts(chat).contains("糖尿病饮食指南"));
    }

    @Test
    public void abusiveConsultIsReportedAndTheReportsShowTheirOutcome() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        tool(chat, "举报");
        FeedbackActivity report = open(chat, FeedbackActivity.class);
        assertTrue(shows(report.getWindow().getDecorView(), "举报 @钱七 的此次咨询内容"));
        tapItem(report.findViewById(R.id.report_grid_view), "造谣传谣");
        ((EditText) report.findViewById(R.id.report_edit)).setText("散布不实的药品疗效");
        report.findViewById(R.id.submit_btn).performClick();
        // Waits for the success dialog before reading the stored report.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报信息提交成功"));
        JsonObject stored = stateItem("feedback", "reason", "散布不实的药品疗效");
        assertEquals("造谣传谣", stored.get("typeName").getAsString());
        // The report is tied to the patient of the consult it came from.
        assertEquals("P2005", stored.get("personId").getAsString());
        press(R.id.btn_ok);
        assertTrue(report.isFinishing());

        // my reports: the new one first, waiting; a handled one shows the outcome
        tool(chat, "举报");
        FeedbackActivity again = open(chat, FeedbackActivity.class);
        again.findViewById(R.id.btn_title_right).performClick();
        FeedbackListActivity reports = open(again, FeedbackListActivity.class);
        ListView list = reports.findViewById(R.id.feedback_lv);
        // At least three rows: the new report plus those the server already holds.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        assertTrue(shows(list, "举报 @钱七 的咨询，造谣传谣") && shows(list, "处理结果：已核实，已提醒该用户"));
        tapItem(list, "举报 @王五 的咨询，其他");
        FeedbackDetailActivity detail = open(reports, FeedbackDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertTrue(shows(screen, "已处理") && shows(screen, "已核实，已提醒该用户") && shows(screen, "@王五 的咨询")
                && shows(screen, "反复发送广告"));
    }

    @Test
    public void consultIsHandedToCustomerServiceWithTheCheckedRemarks() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "孙八");
        tool(chat, "转接客服");
        TransferCustomerActivity transfer = open(chat, TransferCustomerActivity.class);
        RecyclerView remarks = transfer.findViewById(R.id.rv_remark_list);
        waitFor(() -> find(remarks, "非医疗问题") != null);
        // A remark is chosen by clicking its row in the RecyclerView.
        find(remarks, "非医疗问题").performClick();
        ((EditText) transfer.findViewById(R.id.edit_description)).setText("用户想了解体检套餐价格");
        transfer.findViewById(R.id.btn_submit).performClick();
        waitFor(transfer::isFinishing);
        JsonObject notice = lastMessage(5006);
        assertEquals(60, notice.get("classType").getAsInt());
        // The remark and the description are joined by a full-width semicolon; the content doubles
        // as the failure message.
        assertTrue(notice.get("content").getAsString(), notice.get("content").getAsString().contains("非医疗问题；用户想了解体检套餐价格"));
        // The consult record itself is flagged as transferred as well.
        assertTrue(stored(5006).get("transferred").getAsBoolean());
    }

    @Test
    public void consultIsClosedFromItsInboxRowAndArchivedWithTags() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // swiped left, the row uncovers 关闭问题
        ConsultTest.swipeClose(row(main, "周一鸣"));
        // the server is asked whether a paid service still runs; none does: straight to the archive
        waitFor(() -> {
            // Intents without a component are taken off the queue, so the peek reaches the
            // explicit one that opens the archive.
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(main).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        ArchiveEntActivity archive = open(main, ArchiveEntActivity.class);
        View screen = archive.getWindow().getDecorView();

        // the first group's tags in the grid, the treatment and evaluation choices as check boxes
        waitFor(() -> shows(screen, "血压") && shows(screen, "建议就医") && shows(screen, "已发问卷"));
        // Adds a tag by tapping it in the grid, then checks the treatment box.
        tapItem(archive.findViewById(R.id.tag_grid), "血糖");
        archive.findViewById(R.id.cb_treatment).performClick();
        ((EditText) archive.findViewById(R.id.et_archive_question)).setText("血压血糖均已控制");
        archive.findViewById(R.id.btn_title_right).performClick();
        press(R.id.btn_ok);
        waitFor(archive::isFinishing);
        JsonObject closed = stored(5101);
        assertEquals(3, closed.get("state").getAsInt());
        // The stored tags are two ids joined by a comma, in this order.
        assertEquals("21,12", closed.getAsJsonObject("archive").get("tags").getAsString());
        assertEquals("血压血糖均已控制", closed.getAsJsonObject("archive").get("question").getAsString());
        // the inbox, told of the close, no longer lists it
        waitFor(() -> ConsultTest.position(main, "周一鸣") == null);
    }

    @Test
    public void phoneConsultationRequestShowsItsPicturesAndStartsTheCallBack() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(main, "孙八");
        tapMessage(chat, "电话咨询预约");
        ConsultForPhoneApplyActivity form = open(chat, ConsultForPhoneApplyActivity.class);
        View screen = form.getWindow().getDecorView();
        waitFor(() -> shows(screen, "2型糖尿病,高血压"));
        assertTrue(shows(screen, "最近一周餐后血糖偏高，想电话咨询用药调整。"));

        // a picture of the request, full screen
        GridView pictures = form.findViewById(R.id.gridView);
        // Both pictures must be laid out before the second, position 1, is tapped; the viewer then
        // shows "2/2".
        waitFor(() -> pictures.getChildCount() == 2);
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        ExaminationPhotoDescription photos = open(form, ExaminationPhotoDescription.class);
        waitFor(() -> shows(photos.getWindow().getDecorView(), "2/2"));

        // withdrawn meanwhile: the server refuses the call-back and the form stays
        String requests = StubServerProcess.state("telConsults").toString();
        JsonArray left = JsonParser.parseString(requests).getAsJsonArray();
        // Dropping the first request makes the server refuse the call-back; the form stays open
        // until the saved list is posted back.
        left.remove(0);
        StubServerProcess.post("/stub/state?key=telConsults", left.toString());
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "预约不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        StubServerProcess.post("/stub/state?key=telConsults", requests);

        // the appointment time has come: the doctor calls back
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(form::isFinishing);
        // Request 8001's status after the accepted call-back.
        assertEquals(2, stateItem("telConsults", "relationId", "8001").get("status").getAsInt());
        // the chat tells that the call is being placed
        ConversationAdapter adapter = chatAdapter(chat);
        // The chat's newest item is a system message saying the call is being placed.
        assertEquals("拨号呼叫中，请稍等...", adapter.getItem(adapter.getCount() - 1).getContent());
        assertEquals(ConversationAdapter.SYSTEM_MSG, adapter.getItemViewType(adapter.getCount() - 1));
    }

    @Test
    public void referralCardOpensTheReferralsDetails() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(main, "孙八");
        tapMessage(chat, "转诊申请");
        DoctotGroupReferralDetailActivity detail = open(chat, DoctotGroupReferralDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> shows(screen, "血糖控制不佳，建议内分泌专科进一步诊治。"));
        assertTrue(shows(screen, "测试医生") && shows(screen, "糖尿病管理组") && shows(screen, "孙八")
                && shows(screen, "女") && shows(screen, "29岁"));
    }

    @Test
    public void patientIsReferredToAnotherDoctorGroup() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // nothing in this version opens the referral form: it is started as its caller would
        Intent intent = new Intent(main, DoctotGroupReferralFormRequestActivity.class);
        // The extras are a patient id string, an int group id and a long consult id.
        intent.putExtra("patientId", "P2006");
        intent.putExtra("groupId", 301);
        intent.putExtra("consultId", 5006L);
        main.startActivity(intent);
        DoctotGroupReferralFormRequestActivity form = open(main, DoctotGroupReferralFormRequestActivity.class);
        waitFor(() -> shows(form.getWindow().getDecorView(), "孙八"));
        ((EditText) form.findViewById(R.id.et_advice)).setText("心率偏慢，请心血管专科评估");
        form.findViewById(R.id.btn_ok).performClick();

        DoctorGroupSelectActivity select = open(form, DoctorGroupSelectActivity.class);
        ListView groups = select.findViewById(R.id.lv_content);
        waitFor(() -> find(groups, "心血管专科组") != null);
        View item = find(groups, "心血管专科组");
        // Climbs to the list's direct row so its own rl_select can be clicked.
        while (item.getParent() != groups) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.rl_select).performClick();
        select.findViewById(R.id.btn_ok).performClick();
        DoctorGroupConfirmActivity confirm = open(select, DoctorGroupConfirmActivity.class);
        assertTrue(shows(confirm.getWindow().getDecorView(), "心血管专科组"));
        confirm.findViewById(R.id.btn_ok).performClick();
        // Accepts the confirmation dialog; all three referral screens then finish.
        press(R.id.btn_ok);
        waitFor(() -> confirm.isFinishing() && select.isFinishing() && form.isFinishing());

        JsonObject referral = stateItem("referrals", "reason", "心率偏慢，请心血管专科评估");
        // The referral goes to the group picked in the list, not to the current group 301.
        assertEquals(402, referral.get("toGroupId").getAsInt());
        JsonObject card = lastMessage(5006);
        assertEquals(23, card.get("classType").getAsInt());
        // The card sent into the chat points at the stored referral through its relationId.
        assertEquals(referral.get("referralId").getAsString(), card.getAsJsonObject("relationObject").get("relationId").getAsString());
    }

    @Test
    public void doctorGroupTickedBeforeAFilterWithoutConditionsStaysChosen() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // the referral form is started as its caller would, as in the referral above
        Intent intent = new Intent(main, DoctotGroupReferralFormRequestActivity.class);
        intent.putExtra("patientId", "P2006");
        intent.putExtra("groupId", 301);
        intent.putExtra("consultId", 5006L);
        main.startActivity(intent);
        DoctotGroupReferralFormRequestActivity form = open(main, DoctotGroupReferralFormRequestActivity.class);
        waitFor(() -> shows(form.getWindow().getDecorView(), "孙八"));
        ((EditText) form.findViewById(R.id.et_advice)).setText("心率偏慢，请心血管专科评估");
        form.findViewById(R.id.btn_ok).performClick();

        DoctorGroupSelectActivity select = open(form, DoctorGroupSelectActivity.class);
        ListView groups = select.findViewById(R.id.lv_content);
        waitFor(() -> find(groups, "心血管专科组") != null);
        View item = find(groups, "心血管专科组");
        while (item.getParent() != groups) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.rl_select).performClick();
        // the filter drawer is confirmed with nothing chosen: the ticked group is still the one passed on
        select.findViewById(R.id.iv_doctor_group_filter).performClick();
        AdapterView<?> types = select.findViewById(R.id.gridView_type);
        // The filter's types must have loaded, two of them, before it is confirmed with nothing
        // chosen.
        waitFor(() -> types.getCount() == 2);
        select.findViewById(R.id.btn_condition_ok).performClick();
        select.findViewById(R.id.btn_ok).performClick();
        DoctorGroupConfirmActivity confirm = open(select, DoctorGroupConfirmActivity.class);
        assertTrue(shows(confirm.getWindow().getDecorView(), "心血管专科组"));
    }

    @Test
    public void videoMeetingIsAcceptedFromItsCardAndEnded() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(main, "孙八");
        tapMessage(chat, "申请视频问诊");
        MeetingActivity meeting = open(chat, MeetingActivity.class);
        View agree = meeting.findViewById(R.id.btn_agree);
        waitFor(() -> agree.getVisibility() == View.VISIBLE);
        agree.performClick();
        // The meeting screen reports RESULT_OK once the server has accepted.
        waitFor(() -> shadowOf(meeting).getResultCode() == Activity.RESULT_OK);
        assertEquals(4, stateItem("meetings", "consultId", "5008").get("state").getAsInt());

        // the meeting's number card: the meeting runs, the doctor ends it
        tapMessage(chat, "700113");
        MeetingActivity running = open(chat, MeetingActivity.class);
        View finish = running.findViewById(R.id.btn_finish);
        waitFor(() -> finish.getVisibility() == View.VISIBLE);
        assertTrue(shows(running.getWindow().getDecorView(), "会议号：700113"));
        finish.performClick();
        press(R.id.btn_ok);
        waitFor(running::isFinishing);
        // Ending the meeting changes the stored state from 4 to 2.
        assertEquals(2, stateItem("meetings", "consultId", "5008").get("state").getAsInt());
    }

    @Test
    public void toolsAskForWhatIsMissingAndSendNothing() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        // Snapshot of the last message, compared at the end to show that nothing was sent.
        JsonObject before = lastMessage(5005);

        tool(chat, "举报");
        FeedbackActivity report = open(chat, FeedbackActivity.class);
        report.findViewById(R.id.submit_btn).performClick();
        // Each missing-input toast shows right after the click, with no wait needed.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        tapItem(report.findViewById(R.id.report_grid_view), "其他");
        report.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());

        tool(chat, "转接客服");
        TransferCustomerActivity transfer = open(chat, TransferCustomerActivity.class);
        transfer.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择或者填写备注！", ShadowToast.getTextOfLatestToast());

        tool(chat, "问卷");
        EvaluationActivity questionnaires = open(chat, EvaluationActivity.class);
        // The list is awaited so that the empty choice is the only reason for the toast.
        waitFor(() -> find(questionnaires.getWindow().getDecorView(), "焦虑自评量表") != null);
        questionnaires.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择评估问卷", ShadowToast.getTextOfLatestToast());

        tool(chat, "知识库");
        LibraryActivity library = open(chat, LibraryActivity.class);
        ((EditText) library.findViewById(R.id.et_filter)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // No screen finishes on a refused submit.
        assertFalse(report.isFinishing() || transfer.isFinishing() || questionnaires.isFinishing() || library.isFinishing());
        assertEquals(before, lastMessage(5005));
    }

    @Test
    public void closingWhileAServiceRunsAsksFirstAndAnEarlyCallBackIsRefused() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // 赵六's paid service still runs: closing asks first; the archive needs a category
        ServiceActivity chat = openChat(main, "赵六");
        // The close button appears only once the chat has loaded, so it is awaited before the
        // click.
        waitFor(() -> chat.findViewById(R.id.tv_close_question).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.tv_close_question).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "服务进行中，确定要关闭该咨询吗？"));
        press(R.id.btn_ok);
        ArchiveEntActivity archive = open(chat, ArchiveEntActivity.class);
        waitFor(() -> shows(archive.getWindow().getDecorView(), "血压"));
        archive.findViewById(R.id.btn_title_right).performClick();
        // The archive refuses to save without a category.
        assertEquals("请选择问题类别", ShadowToast.getTextOfLatestToast());
        // The consult's stored state is still 1, so nothing was closed.
        assertEquals(1, stored(5004).get("state").getAsInt());

        // a phone consultation booked for tomorrow cannot be called back yet
        ServiceActivity other = openChat(otherGroups(main), "孙八");
        tapMessage(other, "电话咨询预约");
        ConsultForPhoneApplyActivity form = open(other, ConsultForPhoneApplyActivity.class);
        waitFor(() -> shows(form.getWindow().getDecorView(), "甲状腺结节"));
        // Request 8002 is booked for tomorrow, so the call-back is refused and its status stays 1.
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请在用户预约通话时间开始后发起电话咨询服务", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stateItem("telConsults", "relationId", "8002").get("status").getAsInt());
    }
}
