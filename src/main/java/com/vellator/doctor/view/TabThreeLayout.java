/*
 * Builds three equal-width tabs in code, each a vertical column of title, count and a blue
 * underline, and keeps their views in parallel arrays indexed 0 to 2. init creates the views and
 * selects tab 0. selectTab recolours every tab from those arrays, and a tap runs selectTab before
 * telling the listener. setTabNum hides trailing tabs and setTitle fills one tab's texts; every
 * index argument must stay within 0 to 2 for the array lookups.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 三栏标签：每栏一行标题、一行数量，选中栏文字变蓝并在下方显示指示条。setTabNum 可只用前两栏。
 * A tap selects the tab and reports its index; selectTab only changes the look.
 */
public class TabThreeLayout extends LinearLayout {
    private static final int TAB_COUNT = 3;
    private static final int COLOR_SELECTED = Color.parseColor("#3092FF");
    private static final int COLOR_TITLE = Color.parseColor("#333333");
    private static final int COLOR_NUM = Color.parseColor("#999999");

    /**
     * The four arrays share one index per tab and are filled together at the end of each pass of
     * the init loop.
     */
    private LinearLayout[] mTabs = new LinearLayout[TAB_COUNT];
    private TextView[] mTitles = new TextView[TAB_COUNT];
    private TextView[] mNums = new TextView[TAB_COUNT];
    private View[] mIndicators = new View[TAB_COUNT];
    private OnTabSelectListener mListener;

    public TabThreeLayout(Context context) {
        super(context);
        init();
    }

    public TabThreeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabThreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_COUNT; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            tab.setPadding(0, dp2px(8), 0, 0);

            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView num = new TextView(getContext());
            num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(num, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            View indicator = new View(getContext());
            indicator.setBackgroundColor(COLOR_SELECTED);
            // The underline is 30dp wide and 2dp high, and sits 6dp below the count text.
            LayoutParams indicatorParams = new LayoutParams(dp2px(30), dp2px(2));
            indicatorParams.topMargin = dp2px(6);
            tab.addView(indicator, indicatorParams);

            // Copies the loop counter into a final local so that each click handler reports its
            // own tab.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                }
            });
            // Zero width with weight 1 gives each visible tab an equal share of the row, so with
            // two tabs shown each gets half.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs[i] = tab;
            mTitles[i] = title;
            mNums[i] = num;
            mIndicators[i] = indicator;
        }
        // Starts with the first tab highlighted; no listener is set yet, so nothing is reported.
        selectTab(0);
    }

    private int dp2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 显示的栏数（2 或 3），其余栏隐藏
     */
    public void setTabNum(int num) {
        for (int i = 0; i < TAB_COUNT; i++) {
            // GONE takes the tab out of layout, so num 2 hides tab 2 and the weights split the row
            // between the first two; 3 or more shows all.
            mTabs[i].setVisibility(i < num ? VISIBLE : GONE);
        }
    }

    /**
     * 把第 position 栏显示为选中，不回调监听
     */
    public void selectTab(int position) {
        for (int i = 0; i < TAB_COUNT; i++) {
            // A position outside 0 to 2 matches no tab, which leaves every tab unselected.
            boolean selected = i == position;
            mTitles[i].setTextColor(selected ? COLOR_SELECTED : COLOR_TITLE);
            mNums[i].setTextColor(selected ? COLOR_SELECTED : COLOR_NUM);
            // INVISIBLE rather than GONE keeps the underline's space, so tab heights stay the same
            // when the selection moves.
            mIndicators[i].setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 设置第 index 栏的标题和数量文字
     */
    public void setTitle(String title, String num, int index) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        mTitles[index].setText(title);
        mNums[index].setText(num);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
