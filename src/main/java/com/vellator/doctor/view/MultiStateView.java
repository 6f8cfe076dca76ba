/*
 * Adds three state views beside the content children of a FrameLayout and shows exactly one group
 * at a time by switching visibility. addStateViews must run once before setViewState can be used.
 * It runs from the context-only constructor, or from onFinishInflate when the view comes from a
 * layout, and it records the children present at that moment as content. The retry image reads the
 * listener when it is tapped, so setClick can be called before or after the views are built.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellator.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：在加载中、内容、空数据、加载错误四种状态之间切换，同一时间只显示一种。
 * The children written in the layout are the content. The loading, empty and error views are
 * added from loading_view, empty_view and error_view, so their ids (such as the empty text
 * R.id.text) can be looked up through the screen. Tapping the retry image of the error view calls
 * the listener set with setClick.
 */
public class MultiStateView extends FrameLayout {
    private static final int VIEW_STATE_LOADING = 0;
    private static final int VIEW_STATE_CONTENT = 1;
    private static final int VIEW_STATE_EMPTY = 2;
    private static final int VIEW_STATE_ERROR = 3;

    private List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Starts in the content state. The setViewState call at the end of addStateViews applies it,
     * so the layout's own children show first.
     */
    private int mViewState = VIEW_STATE_CONTENT;
    private MultiStateViewOnClickListener mClickListener;

    public MultiStateView(Context context) {
        super(context);
        addStateViews();
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    /**
     * Takes the current children as the content and adds the three state views after them.
     */
    private void addStateViews() {
        // This loop runs before the state views are added, so they are not counted as content.
        // Children added after this point are not tracked, and setViewState does not hide them.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the parent with attachToRoot false gives the inflated roots FrameLayout
        // layout params. The addView calls below then attach them in order.
        mLoadingView = inflater.inflate(R.layout.loading_view, this, false);
        mEmptyView = inflater.inflate(R.layout.empty_view, this, false);
        mErrorView = inflater.inflate(R.layout.error_view, this, false);
        addView(mLoadingView);
        addView(mEmptyView);
        addView(mErrorView);

        TextView hint = (TextView) mErrorView.findViewById(R.id.hint_txt);
        hint.setText(R.string.net_error);
        ImageView retry = (ImageView) mErrorView.findViewById(R.id.hint_image);
        retry.setBackgroundResource(R.drawable.click_refresh_selector);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.click();
                }
            }
        });
        setViewState(mViewState);
    }

    /**
     * 切换状态：0 加载中，1 内容，2 空数据，3 加载错误
     */
    public void setViewState(int state) {
        // A value outside 0 to 3 matches none of the comparisons, so every group, content
        // included, is hidden.
        mViewState = state;
        for (View view : mContentViews) {
            view.setVisibility(state == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
        mLoadingView.setVisibility(state == VIEW_STATE_LOADING ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == VIEW_STATE_EMPTY ? VISIBLE : GONE);
        mErrorView.setVisibility(state == VIEW_STATE_ERROR ? VISIBLE : GONE);
    }

    /**
     * 设置错误页的点击重试
     */
    public void setClick(MultiStateViewOnClickListener listener) {
        mClickListener = listener;
    }

    public interface MultiStateViewOnClickListener {
        void click();
    }
}
