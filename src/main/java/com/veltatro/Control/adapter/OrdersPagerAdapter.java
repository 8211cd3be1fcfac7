/*
 * Shows a list of fragments as titled ViewPager pages. instantiateItem attaches each fragment the
 * first time its page is needed and returns the fragment's view as the page key; isViewFromObject
 * and destroyItem work on that same view. titles must line up with fragments by index.
 */
package com.veltatro.Control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class OrdersPagerAdapter extends PagerAdapter {

	private FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private String[] titles;

	public OrdersPagerAdapter(FragmentManager fm, List<Fragment> fragments,
			String[] titles) {
		fragmentManager = fm;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 实例化每一次滑动后的fragment
		final Fragment newFragment = fragments.get(position);
		if (!newFragment.isAdded()) {
			final FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(newFragment, newFragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
			// 调用了commit()方法之后，并不会立即执行，而是等待主线程UI线程完成之后才会执行
			// 执行这句，才会立即完成添加
			fragmentManager.executePendingTransactions();
		}
		// Skips adding a view that is still attached from an earlier call.
		if (newFragment.getView().getParent() == null)
			container.addView(newFragment.getView());
		return newFragment.getView();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A titles array shorter than the fragment list throws ArrayIndexOutOfBoundsException
		// here.
		return titles[position];
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view returned by instantiateItem, so this detaches the page but leaves the
		// fragment added.
		container.removeView((View) object);
	}

}
