/*
 * Shows a fixed list of fragments as ViewPager pages and tracks which page is current. The
 * constructor registers the adapter as both the pager's adapter and its page-change listener, so
 * constructing it is enough to wire up the pager. instantiateItem attaches each fragment on first
 * use and returns its view as the page key. onPageSelected pauses the previous fragment, resumes
 * the new one and then reports the position to an optional PositionListener.
 */
package com.veltatro.Control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AccountPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private ViewPager viewPager;
	/**
	 * Index of the page treated as visible. It starts at 0, so the first selection pauses the
	 * first fragment.
	 */
	private int currentPosition = 0;
	private PositionListener pageChangeListener;

	public AccountPagerAdapter(FragmentManager fm, ViewPager vp,
			List<Fragment> fragments) {
		fragmentManager = fm;
		this.fragments = fragments;
		viewPager = vp;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is found through the fragment at this position rather than through object; both
		// are the view that instantiateItem returned for this position.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Fragments are added without a container and tagged with their class's simple name, so
		// the view exists by the time it is read below.
		Fragment newFragment = fragments.get(position);
		if (!newFragment.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(newFragment, newFragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
			// 执行这句，才会立即完成添加
			fragmentManager.executePendingTransactions();
		}
		// The parent check avoids adding a view that is still attached from an earlier call.
		if (newFragment.getView().getParent() == null)
			container.addView(newFragment.getView());
		return newFragment.getView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// currentPosition still holds the old page here, so this read must come before the update
		// further down.
		fragments.get(currentPosition).onPause(); // 调用切换前Fargment的onPause()
		// A fragment that is not yet added is skipped: it gets neither the visibility hint nor
		// onResume.
		if (fragments.get(position).isAdded()) {
			fragments.get(position).setUserVisibleHint(true);
			fragments.get(position).onResume(); // 调用切换后Fargment的onResume()
		}

		currentPosition = position;
		// The listener is notified last, after currentPosition already points at the new page.
		if (pageChangeListener != null)
			pageChangeListener.onPosition(position);
	}
	
	public void setPageChangeListener(PositionListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

}
