/*
 * Drives a ViewPager as an endlessly looping banner over a fixed list of views. With more than one
 * view it reports Integer.MAX_VALUE pages and maps each page index to a real view by taking it
 * modulo the list size, for display, clicks and the dot indicator alike. It registers itself on
 * the ViewPager for page changes and touches. It auto-advances one page every 3000 ms through a
 * self-rescheduling task posted on the ViewPager. Touching pauses the cycle and lifting resumes
 * it; when the adapter is registered as a lifecycle observer, resume and pause start and stop it.
 */
package com.vellator.doctor.common.loopimage;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

public class LooperPagerAdapter extends PagerAdapter implements
        ViewPager.OnPageChangeListener,
        View.OnTouchListener,
        GenericLifecycleObserver {

    private static final int mAutoPlayInterval = 3000;//自动播放的时间间隔:3000ms

    private List<View> mViews;
    private Delegate mDelegate;
    private DotsPositionListener mListener;
    private ViewPager mViewPager;

    private boolean mAutoPlay;
    private AutoPlayTask mAutoPlayTask;


    public LooperPagerAdapter(List<View> views, ViewPager viewPager, DotsPositionListener listener) {
        this.mViews = views;
        this.mViewPager = viewPager;
        this.mListener = listener;
        this.init();
    }

    /**
     * 初始化一些必要的参数
     */
    private void init() {
        //注册页面更改的监听
        mViewPager.addOnPageChangeListener(this);
        //设置对ViewPager的触摸事件监听
        mViewPager.setOnTouchListener(this);
        // Only lists with two or more views loop and auto-play; a single view gives one static
        // page.
        mAutoPlay = mViews.size() > 1;
        if (mAutoPlay) {
            mAutoPlayTask = new AutoPlayTask(this);
            // Running the task directly moves to the next page at once and schedules the following
            // step 3000 ms later.
            mAutoPlayTask.run();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Maps the virtual index to a real view, so with 3 views position 7 shows view 1; the same
        // View objects are reused for many positions.
        int finalPosition = position % mViews.size();
        View view = mViews.get(finalPosition);

        // The click listener is attached only when the item is built, so a delegate set later
        // reaches only items built after that.
        if (mDelegate != null) {
            view.setOnClickListener(v -> {
                // The reported index comes from the current item at click time, taken modulo the
                // list size.
                int currentItem = mViewPager.getCurrentItem();
                int realPosition = currentItem % mViews.size();
                mDelegate.onBannerItemClick(v, realPosition);
            });
        }
        //避免被添加到一个其他父控件里，先从父容器中移除
        ViewParent parent = view.getParent();
        // A view reused for another position may still have a parent, and adding a view that has a
        // parent throws, so it is detached first.
        if (parent != null) {
            ViewGroup vp = ((ViewGroup) parent);
            vp.removeView(view);
        }

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the ViewPager to rebuild every page on notifyDataSetChanged rather than keep the
        // existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets paging forward run practically without end; 0 or 1 views report
        // their real count.
        return mViews.size() <= 1 ? mViews.size() : Integer.MAX_VALUE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //ignore it
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //ignore it
    }

    @Override
    public void onPageSelected(int position) {
        if (mListener != null) {
            mListener.setCurrentDot(position % mViews.size());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }

    public void setDelegate(Delegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    private void toNextPage() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    }

    private void startAutoPlay() {
        // Removing any pending task first keeps only a single auto-play callback queued.
        stopAutoPlay();
        mViewPager.postDelayed(mAutoPlayTask, mAutoPlayInterval);
    }

    public void stopAutoPlay() {
        mViewPager.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                startAutoPlay();
                break;
            case ON_PAUSE:
                stopAutoPlay();
                break;
            default:
                break;
        }
    }

    /**
     * 控制自动播放的Task
     */
    private static class AutoPlayTask implements Runnable {

        /**
         * Held weakly so a queued task does not keep the adapter alive; once the adapter is
         * collected, the task ends the cycle by returning.
         */
        private final WeakReference<LooperPagerAdapter> adapter;

        private AutoPlayTask(LooperPagerAdapter adapter) {
            this.adapter = new WeakReference<>(adapter);
        }

        @Override
        public void run() {
            LooperPagerAdapter bannerPageAdapter = adapter.get();
            if (bannerPageAdapter == null) {
                return;
            }
            bannerPageAdapter.toNextPage();
            // Rescheduling after each step is what keeps the cycle going.
            bannerPageAdapter.startAutoPlay();
        }
    }


    public interface Delegate {
        /**
         * 控件被点击的回调
         *
         * @param v 被点击的控件
         * @param position 被点击的item位置
         */
        void onBannerItemClick(View v, int position);
    }

    /**
     * 位置信息点的监听接口
     */
    public interface DotsPositionListener {

        /**
         * 滑动时选择相应的点所在的位置
         * @param position 当前页面位置
         */
        void setCurrentDot(int position);
    }

}
