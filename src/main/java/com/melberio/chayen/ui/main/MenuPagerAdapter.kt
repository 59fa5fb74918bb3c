/*
 * Supplies one fragment per Menu entry to the main ViewPager, matching positions against Menu
 * ordinals.
 */
package com.melberio.chayen.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melberio.chayen.ui.category.CategoryFragment
import com.melberio.chayen.ui.latest.LatestFragment
import com.melberio.chayen.ui.popular.PopularFragment

/**
 * The adapter for the menu ViewPager
 */
class MenuPagerAdapter(
  fm: FragmentManager
) : FragmentPagerAdapter(
  fm
) {
  override fun getItem(position: Int): Fragment {
    return when (position) {
      Menu.POPULAR.ordinal -> {
        PopularFragment.newInstance()
      }
      Menu.CATEGORY.ordinal -> {
        CategoryFragment.newInstance()
      }
      else -> {
        // Any other position, including NEW's ordinal 2, gets the latest-decks page.
        LatestFragment.newInstance()
      }
    }
  }

  /**
   * The page count follows the enum, so a new entry adds a page that falls to the else branch.
   */
  override fun getCount() = Menu.values().size
}
