/*
 * Supplies the three main pages to a view pager and keeps a reference to each live page so the
 * hosting screen can tell them to load. Positions follow Menu ordinals; getItem and
 * instantiateItem both record the fragment for its position, and loadCategory and reloadContent
 * forward to loadContent on whichever pages exist.
 */
package com.melberio.chayen.screen.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class MenuPagerAdapter extends FragmentPagerAdapter {
	private MenuFragment newFragment;
	private MenuFragment popularFragment;
	private MenuFragment categoryFragment;

	public MenuPagerAdapter(final FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is popular, 1 is category, and any other position, 2 given getCount, is the
		// new page.
		if (position==Menu.POPULAR.ordinal()) {
			popularFragment = PopularFragment.newInstance();
			return popularFragment;
		} else if (position==Menu.CATEGORY.ordinal()) {
			categoryFragment = CategoryFragment.newInstance();
			return categoryFragment;
		}
		newFragment = NewFragment.newInstance();
		return newFragment;
	}

	/**
	 * Pages restored after the activity is recreated come back through here without getItem, so
	 * they are kept here too.
	 */
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		MenuFragment fragment = (MenuFragment) super.instantiateItem(container, position);
		if (position==Menu.POPULAR.ordinal()) {
			popularFragment = fragment;
		} else if (position==Menu.CATEGORY.ordinal()) {
			categoryFragment = fragment;
		} else {
			newFragment = fragment;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return Menu.values().length;
	}

	public void loadCategory() {
		// Each field stays null until the pager instantiates that page, so a call before then does
		// nothing.
		if (categoryFragment!=null) {
			categoryFragment.loadContent();
		}
	}

	public void reloadContent() {
		if (popularFragment !=null) {
			popularFragment.loadContent();
		}
		if (newFragment !=null) {
			newFragment.loadContent();
		}
	}
}
