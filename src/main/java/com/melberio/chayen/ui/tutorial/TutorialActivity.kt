/*
 * Runs a swipeable tutorial in a ViewPager, with a black-and-white page indicator and a start
 * button that steps through the pages. The pager adapter gets the start button and is registered
 * as a page-change listener next to the activity, so both hear every page change. The indicator is
 * bound to the same pager. Each button click moves one page forward, and a click on page index 4
 * closes the activity.
 */
package com.melberio.chayen.ui.tutorial

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ActivityTutorialBinding
import com.melberio.chayen.ui.common.BaseActivity

class TutorialActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    companion object {
        private val TAG = TutorialActivity::class.java.simpleName
        fun start(context: Context) {
            context.startActivity(Intent(context, TutorialActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)

        val pagerAdapter = TutorialPagerAdapter(this, binding.buttonStart)
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt during swipes.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(pagerAdapter)
        binding.viewPager.addOnPageChangeListener(this)
        binding.indicator.setFillColor(Color.BLACK)
        binding.indicator.setPageColor(Color.WHITE)
        binding.indicator.setStrokeColor(Color.BLACK)
        binding.indicator.setViewPager(binding.viewPager)

        sendScreenView("Tutorial View")
    }

    fun onStartClick(v: View) {
        // Index 4 counts as the last page. From index 3 a click moves to 4, and a click on 4
        // finishes the activity.
        if (binding.viewPager.currentItem == 4) {
            finish()
        } else {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
    }

    private lateinit var binding: ActivityTutorialBinding

}
