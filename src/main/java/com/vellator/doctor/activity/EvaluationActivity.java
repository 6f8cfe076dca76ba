/*
 * Lets the user pick one questionnaire or assessment for a consultation and send it into the chat.
 * The Consult arrives through the intent, and QuestionPresenter loads the list and hands it back
 * through updateEvaluation. Each change of search text or tab reruns refresh: it rebuilds items
 * from allItems by the name filter, narrows them by type for the current tab, and redraws that
 * tab's fragment. Sending starts from the OK button or from an action_select_question event and
 * uses the first selected item in items; success posts hide_bottom and closes the page. The
 * EventBus registration made in onCreate is dropped in onDestroy.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.EvaluationItem;
import com.vellator.doctor.fragment.EvaluationFragment;
import com.vellator.doctor.iview.IEvaluationView;
import com.vellator.doctor.presenter.QuestionPresenter;
import com.vellator.doctor.util.CharacterParser;
import com.vellator.doctor.util.EvaluationComparator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问卷(表单)，评估列表（在线交流）
 */
public class EvaluationActivity extends BaseActivity implements
        View.OnClickListener, IEvaluationView  {

    private Context context;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.remind_text) TextView remindText;
    @BindView(R.id.iv_error)ImageView ivError;
    @BindView(R.id.ll_loading) LinearLayout llLoading;
    @BindView(R.id.ll_content) LinearLayout llContent;

    /**
     * Filtered and sorted view of allItems for the current search text and tab. It is only ever
     * cleared and refilled, never reassigned, so the list object passed to each fragment in
     * setUpViewPager stays the same one.
     */
    private ArrayList<EvaluationItem> items = new ArrayList<EvaluationItem>();
    /**
     * Full list as last delivered by updateEvaluation; filtering never removes anything from it.
     */
    private ArrayList<EvaluationItem> allItems = new ArrayList<EvaluationItem>();

    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private EvaluationComparator pinyinComparator;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerInfoAdapter viewPagerStateAdapter;

    // 默认全部；其他1;2;3；表示分别是：问卷，评估，科室问卷
    private int index = 0;
    private EvaluationFragment evaluationFragment0;
    private EvaluationFragment evaluationFragment1;
    private EvaluationFragment evaluationFragment2;
    private EvaluationFragment evaluationFragment3;

    /**
     * Values of EvaluationItem.getType() that filterType keeps for tab index 1, 2 and 3
     * respectively.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_EVALUATION = 2;
    private static final int TYPE_DEPARTMENT_QUESTION = 3;

    /**
     * Current search text; empty means no name filter is applied.
     */
    private String filterStr = "";
    private Consult consult;
    private QuestionPresenter questionPresenter;

    /**
     * Starts this screen. The consult is stored under the key "consult", which initView reads back
     * with getSerializableExtra and then dereferences, so it must not be null.
     */
    public static void action2Evaluation(Context ctx, Consult consult) {
        Intent intent = new Intent(ctx, EvaluationActivity.class);
        intent.putExtra("consult", consult);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Views must be bound before initView sets listeners on them, and context must be assigned
        // before initView because the presenter is built with it.
        ButterKnife.bind(this);
        // Events then arrive on the main thread in onEventMainThread.
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        consult = (Consult)getIntent().getSerializableExtra("consult");
        pinyinComparator = new EvaluationComparator();
        // Fragments exist before the question request starts, so refreshAdapter has fragments to
        // call once updateEvaluation delivers data.
        setUpViewPager();

        questionPresenter = new QuestionPresenter(context, this, this);
        questionPresenter.getQuestions(consult.personId, consult.groupId);

        characterParser = CharacterParser.getInstance();
        tv_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        et_filter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke refilters from allItems, so deleting characters brings hidden
                // items back.
                filterStr = s.toString();
                refresh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Order matters: filterData rebuilds items from allItems, and filterType only narrows what
     * filterData left behind. Calling filterType alone would filter an already narrowed list.
     */
    private void refresh() {
        filterData(filterStr);
        filterType();
        refreshAdapter();
    }

    /**
     * Only the fragment for the current tab is redrawn; an index with no matching case does
     * nothing.
     */
    private void refreshAdapter(){
        switch (index) {
            case 0:
                evaluationFragment0.refreshUI();
                break;
            case 1:
                evaluationFragment1.refreshUI();
                break;
            case 2:
                evaluationFragment2.refreshUI();
                break;
            case 3:
                evaluationFragment3.refreshUI();
                break;
        }
    }

    /**
     * 初始化ViewPager
     */
    private void setUpViewPager() {
        viewPagerStateAdapter = new ViewPagerInfoAdapter(getSupportFragmentManager());
        // Every fragment receives the same items list; the first argument is the tab index that
        // the switch in refreshAdapter uses.
        evaluationFragment0 = EvaluationFragment.newInstance(0, items);
        evaluationFragment1 = EvaluationFragment.newInstance(1, items);
        evaluationFragment2 = EvaluationFragment.newInstance(2, items);
        evaluationFragment3 = EvaluationFragment.newInstance(3, items);
        //每个fragment有自己單獨的一個標題
        viewPagerStateAdapter.addFrag(evaluationFragment0, "全部");
        viewPagerStateAdapter.addFrag(evaluationFragment1, "平台问卷");
        viewPagerStateAdapter.addFrag(evaluationFragment2, "平台评测");
        viewPager.setAdapter(viewPagerStateAdapter);
        tab_layout.setupWithViewPager(viewPager);
        // A limit of 4 is above the three pages added, so no page is destroyed while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(4);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the type filter that filterType uses, where 0 keeps all
                // types.
                index = tab.getPosition();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the tab being left before the new one, so index still names
                // the old tab and refreshAdapter redraws it after its selections are cleared. A
                // choice made on one tab therefore does not stay selected after a switch.
                for (int i=0; i<items.size(); i++) {
                    items.get(i).setSelected(false);
                }
                refreshAdapter();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // An action_select_question event sends the selected item the same way the OK button does;
        // every other event goes to the presenter.
        if (event.getAction().equals("action_select_question")) {
            showLoading(getString(R.string.please_wait), false);
            EvaluationItem evaluationItem = getSelectedItem();
            // A fresh random UUID is created for each send, and the question id is passed as a
            // string.
            questionPresenter.onConversationChat("", "", UUID.randomUUID().toString(),
                    0, 0L,consult, evaluationItem.getQuestionId()+"", 2, 6);
        } else {
            questionPresenter.onEventMainThread(event);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Cancel closes the page. OK requires a selected item, showing a toast otherwise, then
        // sends it through the presenter, whose result comes back in onChatSuccess or onChatFail.
        if (i == R.id.tv_cancel)
            finish();
        else if (i == R.id.btn_ok) {
            EvaluationItem evaluationItem = getSelectedItem();
            if (evaluationItem == null) {
                showToast(getString(R.string.please_select_evaluation));
                return;
            }
            showLoading(getString(R.string.please_wait), false);
            questionPresenter.onConversationChat("", "", UUID.randomUUID().toString(),
                    0, 0L,consult, evaluationItem.getQuestionId()+"", 2, 6);
        }
    }

    /**
     * Returns the first selected item among the currently filtered items, or null when none is
     * selected; items hidden by the filter are not examined.
     */
    EvaluationItem getSelectedItem(){
        for (EvaluationItem item:items) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    private void filterData(String filterStr) {
        // Empty or null text copies allItems unchanged. Otherwise an item stays if its name
        // contains the text anywhere, or if its getSelling form starts with it. For example, the
        // text 评估 keeps an item named 心理评估 through the contains test. Both tests are case
        // sensitive.
        if (TextUtils.isEmpty(filterStr)) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();
            for (EvaluationItem item : allItems) {
                String name = item.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    items.add(item);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(items, pinyinComparator);
    }

    /**
     * Keeps only items whose type matches the tab: index 0 keeps all, and 1, 2 or 3 keep the
     * matching type. With types [1, 2, 2] and index 2, two items remain. A temporary list is
     * needed because items cannot be cleared while it is being iterated.
     */
    private void filterType() {
        ArrayList<EvaluationItem> list = new ArrayList<>();
        for (EvaluationItem item : items) {
            if (index == 0) {
                list.add(item);
            }
            if (index == 1 && item.getType() == TYPE_QUESTION) {
                list.add(item);
            }
            if (index == 2 && item.getType() == TYPE_EVALUATION) {
                list.add(item);
            }
            if (index == 3 && item.getType() == TYPE_DEPARTMENT_QUESTION) {
                list.add(item);
            }
        }

        items.clear();
        items.addAll(list);

        // 根据a-z进行排序
        Collections.sort(items, pinyinComparator);
    }

    /**
     * 为ListView填充数据
     */
    @Override
    public void updateEvaluation(ArrayList<EvaluationItem> evaluationBeans) {
        // allItems is replaced in place, then updateData sets sort letters and sorts allItems
        // before refresh derives items from it.
        allItems.clear();
        allItems.addAll(evaluationBeans);
        updateData();
        refresh();
    }

    private void updateData() {
        for (EvaluationItem item : allItems) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(item.getName());
            // The sort letter is the uppercased first character of the getSelling result, so a
            // result starting with "x" gives "X". Anything outside A to Z, such as a digit,
            // becomes #.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(allItems, pinyinComparator);
    }

    @Override
    public void setTextError(String msg) {
        // A null or empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.net_error);
        }
        remindText.setText(msg);
    }

    @Override
    public void setTextNoData(String msg) {
        // A null or empty message falls back to the generic no-data text.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.service_no_data);
        }
        remindText.setText(msg);
    }

    @Override
    public void setImageNoData() {
        ivError.setImageResource(R.drawable.no_data);
    }

    @Override
    public void setImageError() {
        ivError.setImageResource(R.drawable.network_error);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        llContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        llNodata.setVisibility(View.GONE);
    }

    /**
     * Posts hide_bottom for other EventBus subscribers, then closes this page.
     */
    @Override
    public void onChatSuccess() {
        BaseEvent event = new BaseEvent();
        event.setAction("hide_bottom");
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onChatFail(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void showError() {
        llNodata.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page name this screen reports through the BaseActivity hook.
     */
    @Override
    protected String getBaiduCountPageName() {
        return "评测问卷页面";
    }
}
