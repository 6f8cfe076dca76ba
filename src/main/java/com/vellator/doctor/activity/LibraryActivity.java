/*
 * Shows a searchable knowledge library in four tabs, each backed by its own LibraryFragment built
 * from the Consult passed in the launching Intent. Callers start it through one of the two
 * action2Library methods; onCreate reads the extras and initView wires the pager, tabs and search
 * box. The keyword and the selected tab index are shared state: a search refreshes only the
 * visible fragment, and selecting a tab reruns the last keyword on the new one. The screen closes
 * on cancel or when an EventBus event with one of two actions arrives.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.fragment.LibraryFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibraryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Overwritten in onCreate by the Intent extra; if the extra is missing, getSerializableExtra
     * returns null and that null is what the fragments receive.
     */
    Consult consult = new Consult();
    private ViewPagerInfoAdapter viewPagerStateAdapter; //视图适配器
    private LibraryFragment libraryFragment0, libraryFragment1, libraryFragment2, libraryFragment3;
    /**
     * Last text submitted from et_filter; it starts empty and is reapplied whenever a tab is
     * selected.
     */
    private String keyword = "";
    /**
     * Position of the selected tab, 0 to 3, in the same order as the addFrag calls; refreshLayout
     * and resetKeyword use it to pick a fragment.
     */
    private int index = 0;
    private boolean needLocalDisplay = false;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    public static void action2Library(Context context, Consult consult) {
        Intent intent = new Intent(context, LibraryActivity.class);
        intent.putExtra("consult", consult);
        context.startActivity(intent);
    }

    /**
     * Used when there is no consultation: every Consult id is zeroed, with personId as the string
     * "0", and needLocalDisplay is set to true, which the other overload never sets, so there it
     * defaults to false.
     */
    public static void action2Library(Context context) {
        Consult consult = new Consult();
        consult.personId = "0";
        consult.groupId = 0;
        consult.consultId = 0;
        consult.serviceRecordId = 0L;
        Intent intent = new Intent(context, LibraryActivity.class);
        intent.putExtra("consult", consult);
        intent.putExtra("needLocalDisplay", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        consult = (Consult) intent.getSerializableExtra("consult");
        needLocalDisplay = intent.getBooleanExtra("needLocalDisplay", false);
        initView();
    }

    private void initView() {
        tv_cancel.setOnClickListener(this);

        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the keyboard's search action and a hardware Enter key; event can be
                // null for editor actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = et_filter.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        hideSoft();
                        refreshLayout();
                    } else {
                        // An empty submission only clears the keyword on the current fragment,
                        // without a refresh, and shows a hint; true is returned either way, so the
                        // editor consumes the action.
                        resetKeyword();
                        showToast(getString(R.string.dict_search_no_word));
                    }

                    return true;
                } else
                    return false;
            }
        });

        viewPagerStateAdapter = new ViewPagerInfoAdapter(getSupportFragmentManager());
        // Each fragment gets a distinct first argument from 1 to 4 plus a source label; this order
        // must match the addFrag order, since index maps tab positions to these fields.
        libraryFragment0 = LibraryFragment.newInstance(1, consult, needLocalDisplay, "来源:平台知识库_" + "体检知识");
        libraryFragment1 = LibraryFragment.newInstance(2, consult, needLocalDisplay, "来源:平台知识库_" + "疾病知识");
        libraryFragment2 = LibraryFragment.newInstance(3, consult, needLocalDisplay, "来源:平台知识库_" + "常见问题");
        libraryFragment3 = LibraryFragment.newInstance(4, consult, needLocalDisplay, "来源:平台知识库_" + "药品知识");

        viewPagerStateAdapter.addFrag(libraryFragment0, "体检知识");
        viewPagerStateAdapter.addFrag(libraryFragment1, "疾病知识");
        viewPagerStateAdapter.addFrag(libraryFragment2, "常见问题");
        viewPagerStateAdapter.addFrag(libraryFragment3, "药品知识");

        // With four pages, a limit of 4 keeps every page retained rather than destroyed when it is
        // off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(viewPagerStateAdapter);
        tab_layout.setupWithViewPager(viewPager);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reapplies the current keyword to the newly shown fragment only.
                index = tab.getPosition();
                refreshLayout();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void refreshLayout() {
        // An index outside 0 to 3 matches no case, so nothing is refreshed.
        switch (index) {
            case 0:
                libraryFragment0.refreshLayoutByKeyword(keyword);
                break;
            case 1:
                libraryFragment1.refreshLayoutByKeyword(keyword);
                break;
            case 2:
                libraryFragment2.refreshLayoutByKeyword(keyword);
                break;
            case 3:
                libraryFragment3.refreshLayoutByKeyword(keyword);
                break;
        }
    }

    private void resetKeyword() {
        switch (index) {
            case 0:
                libraryFragment0.setKeyword(keyword);
                break;
            case 1:
                libraryFragment1.setKeyword(keyword);
                break;
            case 2:
                libraryFragment2.setKeyword(keyword);
                break;
            case 3:
                libraryFragment3.setKeyword(keyword);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        // Either action closes the screen and any other is ignored; getAction must be non-null,
        // since equals is called on it.
        if (baseEvent.getAction().equals("send_conversation_success") || baseEvent.getAction().equals("send_local_library"))
            finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "知识库页面";
    }
}
