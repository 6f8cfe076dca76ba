/*
 * Shows a screen of news categories as a tab strip above a ViewPager. When the view is created it
 * shows a loading hint and asks the presenter for categories, and the presenter answers through
 * the success, failure or no-data callback. On success it builds one nav item and one
 * InformationFragment page per category, and keeps the highlighted item and the current page in
 * step through view tags offset by START_INDEX. A failure sets isGetDataFail so that a later
 * "news_foreground" event retries the request, and other events go to the presenter. EventBus
 * registration in onCreateView is undone in onDestroyView.
 */
package com.vellator.doctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.InfoCategoryEntity;
import com.vellator.doctor.iview.IInfoCategoryView;
import com.vellator.doctor.presenter.InfoCategoryPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoFragment extends BaseFragment implements ViewPager.OnPageChangeListener, IInfoCategoryView {
    @BindView(R.id.net_request_prompt_textView)
    TextView netRequestPromptTextView;
    @BindView(R.id.net_request_prompt_progressBar)
    ProgressBar netRequestPromptProgressBar;
    @BindView(R.id.hint_image)
    ImageView hintImage;
    @BindView(R.id.hint_txt)
    TextView hintTxt;
    @BindView(R.id.hint)
    LinearLayout hint;
    @BindView(R.id.after_loding_hint_layout)
    LinearLayout afterLodingHintLayout;
    @BindView(R.id.loding_hint)
    LinearLayout loadingHint;
    @BindView(R.id.main_info_scroll_view)
    HorizontalScrollView mScrollViewH;
    @BindView(R.id.main_info_scroll_layout)
    LinearLayout mainInfoScrollLayout;
    @BindView(R.id.main_info_viewpager)
    ViewPager mainInfoViewpager;

    /**
     * Offset for nav item tags: item i gets tag START_INDEX + i, and subtracting START_INDEX gives
     * its page back, e.g. tag 1002 maps to page 2.
     */
    private int START_INDEX = 1000;
    private int currIndex = 0;
    private Activity context;
    private FragmentManager fm = null;
    public List<Fragment> fragments = new ArrayList<>();
    private InfoCategoryEntity entity = null;
    private InfoCategoryPresenter categoryPresenter;
    /**
     * Set only by onGetCategoryFail and cleared when a foreground event starts a retry, so the
     * no-data path never triggers an automatic retry.
     */
    private boolean isGetDataFail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Retries only if the last request failed, resetting the views to the loading state first,
        // the same way initialize does.
        if (event.getAction().equals("news_foreground") && isGetDataFail) {
            mainInfoViewpager.setVisibility(View.GONE);
            afterLodingHintLayout.setVisibility(View.GONE);
            loadingHint.setVisibility(View.VISIBLE);
            categoryPresenter.getCategory();
            isGetDataFail = false;
        }else {
            // The presenter is null until onCreateView runs, so events that arrive earlier are
            // dropped; a foreground event with no failure pending also lands here.
            if (categoryPresenter!=null) categoryPresenter.onEventMainThread(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so the subscription lasts as long as the view.
        EventBus.getDefault().register(this);
        fm = getChildFragmentManager();
        context = getActivity();
        // Must be created before initialize, which calls getCategory on it straight away.
        categoryPresenter = new InfoCategoryPresenter(context, this, this);
        initialize();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化控件
    private void initialize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mainInfoViewpager.setVisibility(View.GONE);
        afterLodingHintLayout.setVisibility(View.GONE);
        loadingHint.setVisibility(View.VISIBLE);
        // Starts the first request; the result comes back through onGetCategorySueccess,
        // onGetCategoryFail or onCategoryNoData.
        categoryPresenter.getCategory();
        // Tapping the hint image retries whatever the failure flag says, so it also recovers from
        // the no-data state.
        hintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPresenter.getCategory();
                mainInfoViewpager.setVisibility(View.GONE);
                afterLodingHintLayout.setVisibility(View.GONE);
                loadingHint.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rebuilds the tab strip from entity, which must already be set; removing all views first
     * stops a repeated success from doubling the items.
     */
    private void notifyNav() {


        mainInfoScrollLayout.removeAllViews();
        for (int i = 0; i < (entity.getData().size()); i++) {
            LinearLayout curr_li = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.nav_item, null);
            curr_li.setTag(START_INDEX + i);//设置 view 的 tag
            curr_li.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNavSelection(v.getTag());
                    mainInfoViewpager.setCurrentItem((Integer) v.getTag() - START_INDEX);
                }
            });

            TextView textView=(TextView) curr_li.findViewById(R.id.nav_item_text);
            // With fewer than three categories each item is half the screen wide, e.g. 540 px on a
            // 1080 px screen, so two items fill the row.
            if (entity.getData().size()<3){

                int widthPx = DensityUtil.getScreenWidth(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx / 2, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity= Gravity.CENTER_HORIZONTAL;
                textView.setLayoutParams(params);
                curr_li.setLayoutParams(params);
            }

            textView.setText(entity.getData().get(i).getName());
            mainInfoScrollLayout.addView(curr_li);
        }

        // Highlights the first category so the strip matches page 0 of the new adapter.
        setNavSelection(START_INDEX);
    }

    /**
     * Highlights the item whose category equals the one at the tag's index and dims all others;
     * since the match uses equals, two categories that compare equal are both highlighted.
     */
    private void setNavSelection(Object tag) {

        if (entity.getData() != null && entity.getData().size() > 0)
            for (int i = 0; i < entity.getData().size(); i++) {

                LinearLayout layout = (LinearLayout) mainInfoScrollLayout.findViewWithTag(START_INDEX + i);
                TextView tv = (TextView) layout.findViewById(R.id.nav_item_text);
                View img = (View) layout.findViewById(R.id.nav_item_img);
                //根据 tag 判断选中状态
                if (entity.getData().get(((Integer) tag) - START_INDEX).equals(entity.getData().get(i))) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.VISIBLE);
                    //导航栏水平自动滚动

                    int[] location = new int[2];
                    layout.getLocationOnScreen(location);
                    int left_upx = location[0];//获取view距离屏幕左边界的距离
                    int right_upx = left_upx + layout.getWidth();//获取view右边界在屏幕上的横坐标
                    Display display = context.getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();//获取屏幕宽度

                    // If the selected item's left edge is off screen, the strip scrolls to that
                    // item's left; if its right edge is past the screen width, it scrolls by the
                    // overhang, e.g. right 1500 on a 1080 px screen scrolls to 420.
                    if (left_upx < 0)
                        mScrollViewH.scrollTo(layout.getLeft(), 0);
                    else if (right_upx > width) {
                        mScrollViewH.scrollTo(layout.getRight() - width, 0);
                    }
                } else {
                    tv.setTextColor(Color.parseColor("#d4e8c7"));
                    img.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public void onPageSelected(int position) {
        // Called by the pager on a swipe or setCurrentItem, so the strip follows the page as well
        // as the taps.
        currIndex = position;
        setNavSelection(currIndex + START_INDEX);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onGetCategorySueccess(final InfoCategoryEntity entity) {
        // Stored before notifyNav, which reads it, as setNavSelection does.
        this.entity = entity;
        Logger.e(String.valueOf(mainInfoViewpager == null));
        mainInfoViewpager.setVisibility(View.VISIBLE);
        afterLodingHintLayout.setVisibility(View.GONE);
        loadingHint.setVisibility(View.GONE);
        // Caches the categories as JSON in the application cache.
        DoctorApplication.appCache.setNewsCategory(new Gson().toJson(entity));
        // The strip is only shown when there is more than one category.
        if (entity.getData().size() > 1)
            mScrollViewH.setVisibility(View.VISIBLE);
        else
            mScrollViewH.setVisibility(View.GONE);
        notifyNav();
        if (entity.getData().size() > 0) {
            // Clearing first means a retry after success replaces the pages instead of adding to
            // them.
            if (fragments.size() > 0)
                fragments.clear();
            for (int i = 0; i < entity.getData().size(); i++) {
                InformationFragment fragment = InformationFragment.newInstance(entity.getData().get(i).getId());
                fragments.add(fragment);
            }
            // Looks up the pager by id in the activity's view tree and uses it in place of the
            // bound field, then attaches the listener and a new adapter.
            mainInfoViewpager = (ViewPager) context.findViewById(R.id.main_info_viewpager);
            mainInfoViewpager.setOnPageChangeListener(this);
            // The adapter uses the child fragment manager, so the pages live inside this fragment.
            mainInfoViewpager.setAdapter(new FragmentPageAdapter(fragments, fm));
        }
    }

    /**
     * Shows the hint with the error text and marks the failure so a foreground event can retry.
     */
    @Override
    public void onGetCategoryFail(String errorMsg) {
        mainInfoViewpager.setVisibility(View.GONE);
        afterLodingHintLayout.setVisibility(View.VISIBLE);
        loadingHint.setVisibility(View.GONE);
        hintTxt.setText(errorMsg);
        isGetDataFail = true;

    }

    /**
     * Shows the same hint as a failure, but leaves isGetDataFail unset.
     */
    @Override
    public void onCategoryNoData(String errorMsg) {
        Logger.t("onCategoryNoData").e("onCategoryNoData");
        mainInfoViewpager.setVisibility(View.GONE);
        afterLodingHintLayout.setVisibility(View.VISIBLE);
        loadingHint.setVisibility(View.GONE);
        hintTxt.setText(errorMsg);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
