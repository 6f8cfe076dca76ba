/*
 * Shows the user's earnings as a total amount plus a list of entries, which a presenter fetches
 * and reports back through successful or failed. onCreate binds the views and makes the status bar
 * transparent, with the toolbar padded below it. It then builds the presenter and calls initView,
 * which sizes the empty-hint area, wires the list and the scroll listener, and asks the presenter
 * for data last. While the page scrolls, the toolbar fades from transparent to white and then
 * switches to dark icons and title text. Event-bus events go straight to the presenter.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.explainReport.MyEarningAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.MyEarningEntity;
import com.vellator.doctor.iview.explainReport.IMyEarningView;
import com.vellator.doctor.presenter.explainReport.MyEarningPresenter;
import com.vellator.doctor.util.BarUtils;
import com.base.util.DensityUtil;
import com.githang.statusbar.StatusBarCompat;

import java.text.DecimalFormat;

public class MyEarningActivity extends BaseActivity implements IMyEarningView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.earning)
    TextView mEarning;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.layout_hint)
    LinearLayout mLayoutHint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private Context mContext;
    private MyEarningAdapter mAdapter;

    /**
     * Always two decimals: a totalAmount of 1234 is divided by 100 and shown as 12.34, and 5 is
     * shown as 0.05.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private MyEarningPresenter mMyEarningPresenter;
    /**
     * Scroll offset capped at the fade distance h, from which the toolbar background alpha is
     * derived.
     */
    private int mScrollY;


    public static void action2MyEarningActivity(Context context) {
        Intent intent = new Intent(context, MyEarningActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "我的收入页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_my_earning);
        ButterKnife.bind(this);
        registerEventBus();

        initStatusBar();

        // Created before initView, because initView ends by asking this presenter for the
        // earnings.
        mMyEarningPresenter = new MyEarningPresenter(this, this,this);

        initView();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT > 19) {
            BarUtils.setStatusBarAlpha(this, 0);// 设置状态栏完全透明度
            StatusBarCompat.setStatusBarColor(this, 0, true);
        }

        // Layout-fullscreen lets content draw under the status bar, which is why the toolbar gets
        // top padding equal to the status bar height from API 21 on.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT < 21) {
            mToolbar.setPadding(0, 0, 0, 0);
        } else {
            // 为状态栏留出顶部 padding
            mToolbar.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        mMyEarningPresenter.onEventMainThread(bean);
    }

    private void initView() {
        //动态设置空白处高度
        int screenHei = DensityUtil.getScreenHeight(this);
        ViewGroup.LayoutParams lp = mLayoutHint.getLayoutParams();
        // The hint block fills the screen height minus a fixed 274dp, so on a 2000px screen at 3x
        // density it is 2000 - 822 = 1178px tall.
        lp.height = screenHei - DensityUtil.dip2px(mContext, 274);
        mLayoutHint.setLayoutParams(lp);

        tvUnit.setTypeface(mTypeFace);
        mEarning.setTypeface(mTypeFace);

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        mAdapter = new MyEarningAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        scrollView.scrollTo(0, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // h is the 100dp scroll distance over which the toolbar fades in; color is white with
            // its alpha byte masked off, so an alpha can be OR-ed into the top byte.
            private int h = DensityUtil.dip2px(mContext, 100);
            private int color = ContextCompat.getColor(mContext, R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动时标题栏背景渐变
                if (lastScrollY < h / 2) {
                    // The branch depends on the previous event's offset, not this one: while that
                    // offset was below h/2 the toolbar keeps its light style and fades in.
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;

                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    if (Build.VERSION.SDK_INT > 19) {
                        BarUtils.setStatusBarAlpha(MyEarningActivity.this, 0);// 设置状态栏完全透明度
                        StatusBarCompat.setStatusBarColor(MyEarningActivity.this, 0, true);
                    }

                    // The shift applies after the division, so the alpha lands in the top byte:
                    // with h = 300px and mScrollY = 150 the alpha is 150 * 255 / 300 = 127, which
                    // gives a roughly half-opaque white toolbar.
                    mToolbar.setBackgroundColor(mScrollY * 255 / h << 24 | color);
                    mToolbar.setNavigationIcon(R.drawable.back_white);
                    title.setTextColor(getResources().getColor(R.color.white));
                } else { // show alternate icons and different text color
                    // Once the previous offset reaches h/2, the toolbar and status bar turn solid
                    // white, the light-status-bar flag is set, and the back icon and title switch
                    // to dark.
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    if (Build.VERSION.SDK_INT > 19) {
                        BarUtils.setStatusBarAlpha(MyEarningActivity.this, 0);// 设置状态栏完全透明度
                        StatusBarCompat.setStatusBarColor(MyEarningActivity.this, Color.WHITE, true);
                    }
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    mToolbar.setNavigationIcon(R.drawable.back);
                    title.setTextColor(getResources().getColor(R.color.base_gray_3));
                }
                // Kept for the next event's branch choice; after the fade branch it holds the
                // offset capped at h.
                lastScrollY = scrollY;
            }
        });

        // Requested only after the adapter and views are ready, so successful has somewhere to put
        // the results.
        mMyEarningPresenter.getMyEarning();
    }

    @Override
    public void successful(MyEarningEntity myEarningEntity) {
        // With data, the total is always shown, but the hint and list swap visibility only when
        // the list has entries; a null or empty list leaves their visibility unchanged. With null
        // data, only the hint is shown.
        if(myEarningEntity.data != null){
            mEarning.setText(df.format(myEarningEntity.data.totalAmount/ 100f));
            if (myEarningEntity.data.list != null && myEarningEntity.data.list.size() > 0) {
                mLayoutHint.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.refresh(myEarningEntity.data.list);
            }
        }else {
            mLayoutHint.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void failed(String error) {
        // A failure only shows a toast and leaves the values already on screen as they are.
        showToast(error);
    }

}
