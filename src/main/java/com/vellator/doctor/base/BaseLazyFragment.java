/*
 * Both entry points call lazyLoadIfVisible, which fires LazyLoad only when the view is prepared,
 * the visible hint is true and nothing has been loaded yet. onDestroyView resets both flags, so a
 * rebuilt view loads again.
 */
package com.vellator.doctor.base;

import android.os.Bundle;

/**
 * 懒加载Fragment：视图创建完成且第一次对用户可见时调用一次LazyLoad加载数据。
 * 可见性取自ViewPager通过setUserVisibleHint给出的值，不在ViewPager中时视为可见。
 * 视图销毁后重建时，会在再次可见时重新加载。
 */
public abstract class BaseLazyFragment extends BaseFragment {

	/**
	 * 视图是否已创建（onActivityCreated之后，子类在onCreateView/onViewCreated中创建的对象已可用）
	 */
	private boolean isPrepared = false;

	/**
	 * 当前视图是否已加载过数据
	 */
	private boolean isLoaded = false;

	/**
	 * 第一次可见时加载数据
	 */
	protected abstract void LazyLoad();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isPrepared = true;
		lazyLoadIfVisible();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		lazyLoadIfVisible();
	}

	private void lazyLoadIfVisible() {
		if (isPrepared && getUserVisibleHint() && !isLoaded) {
			// Set before LazyLoad is called, so a visibility change during loading cannot start a
			// second load.
			isLoaded = true;
			LazyLoad();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isPrepared = false;
		isLoaded = false;
	}
}
