/*
 * Region-picker screen where the view model's country list fills a ViewPager2 carousel. Paging,
 * tapping a card or a saved country id each move the pager and update selectedCountryId. A saved
 * id also switches the app language and logs an analytics event. Confirm passes the choice to the
 * view model, then replaces this screen with the main game.
 */
package com.melberio.chayen.ui.country

import android.os.Bundle
import android.content.Intent
import android.content.Context
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.melberio.chayen.R
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.ActivityRegionBinding
import com.melberio.chayen.model.common.Status
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.ui.main.MainActivity
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import vc.siriventures.global.exception.UnAuthorizeException

class CountryActivity : BaseActivity() {

    /**
     * Assigned in onCreate, and because it is lateinit any earlier access throws.
     */
    lateinit var binding: ActivityRegionBinding
    val viewModel: CountryViewModel by viewModel()
    val appExecutors: AppExecutors by inject()
    /**
     * Tapping a card scrolls the pager to that country's page, and a card whose id is null does
     * nothing. The resulting page change, not the tap itself, updates the selection.
     */
    private var pagerAdapter = CountryPagerAdapter(appExecutors) { item ->
        item.id?.let {
            scrollTo(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_region)
        // Lets LiveData bound in the layout refresh the views while this activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val pager = binding.viewPager
        pager.run {
            adapter = pagerAdapter
            // With clipping off, the translated neighbour pages can draw outside the pager's
            // padding and bounds.
            setClipToPadding(false)
            setClipChildren(false)
            // Keeps three pages on each side attached, so the peeking neighbours are already laid
            // out when they slide in.
            offscreenPageLimit = 3
            val pageMargin =
                resources.getDimensionPixelOffset(R.dimen.page_margin)
            val pagerOffset =
                resources.getDimensionPixelOffset(R.dimen.pager_offset)

            // Shift neighbouring pages so they peek in from the sides, mirrored for RTL layouts
            setPageTransformer { page, position ->
                val offset = position * -(2 * pageMargin + pagerOffset)
                // With pageMargin 16 px and pagerOffset 40 px, the page at position 1 gets 1 ×
                // -(32 + 40) = -72 px, which pulls it 72 px left in LTR. In RTL the sign flips to
                // +72.
                if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // currentList is the list the adapter last committed, so position indexes the
                    // same data the pager shows. setCurrentPage then moves the card highlight.
                    val country = pagerAdapter.currentList[position]
                    viewModel.selectedCountryId = country?.id
                    pagerAdapter.setCurrentPage(position)
                }
            })
        }
        binding.buttonConfirm.setOnClickListener {
            // onConfirmClick runs before startMainGame finishes this activity.
            viewModel.onConfirmClick()
            startMainGame()
        }
        attachObserver()
    }

    override fun onResume() {
        super.onResume()
        sendScreenView("Region View")
    }

    private fun attachObserver() {
        viewModel.countries.observe(this) {
            // LOADING only raises the loading flag and SUCCESS submits the data for an async diff.
            // ERROR clears the flag and leaves the previously shown list in place.
            when (it.status) {
                Status.LOADING -> {
                    viewModel.isLoading.value = true
                }
                Status.SUCCESS -> {
                    viewModel.isLoading.value = false
                    pagerAdapter.submitList(it.data)
                }
                Status.ERROR -> {
                    viewModel.isLoading.value = false
                }
            }
        }
        viewModel.savedCountryId.observe(this) {
            it?.let {
                // Id 2 selects the "th" language and any other non-null id selects English.
                // setLanguage comes from LocalizationActivity.
                if (it == 2) {
                    setLanguage("th")
                } else {
                    setLanguage(Locale.ENGLISH)
                }
                sendCountrySelectedEvent(it)
                viewModel.selectedCountryId = it
                // scrollTo does nothing while the adapter list is still empty, so a saved id that
                // arrives before the countries load does not move the pager.
                scrollTo(it)
            }
        }
    }

    private fun syncSave() {
        viewModel.userRepository.getUser().observe(this) { user ->
            viewModel.isLoading.value = true
            viewModel.authRepository.syncSaveGame(this, Gson().toJson(user), {
                viewModel.isLoading.value = false
            }, {
                if (it !is UnAuthorizeException) {
                    Toast.makeText(this, getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                }
                viewModel.isLoading.value = false
            })
        }
    }

    private fun startMainGame() {
        // finish removes this screen, so Back from the main game does not return to it.
        MainActivity.cleanStart(this)
        finish()
    }

    private fun sendCountrySelectedEvent(countryId: Int?) {
        // Looks the id up in the last emitted countries resource. If there is no list or no match,
        // no event is sent.
        viewModel.countries.value?.data?.let { countries ->
            val country = countries.firstOrNull { it.id == countryId }
            country?.let { safeCountry ->
                sendEvent(
                    category = "Region",
                    action = "Select",
                    label = safeCountry.countryName
                )
            }
        }
    }

    private fun scrollTo(countryId: Int) {
        pagerAdapter.currentList.let { countries ->
            if (countries.isNotEmpty()) {
                // Matches by id, so the pager goes to the first card with that id. The animated
                // scroll updates the selection through onPageSelected when the page changes.
                val countryIndex = countries.indexOfFirst { it.id == countryId }
                binding.viewPager.setCurrentItem(countryIndex, true)
            }
        }
    }

    companion object {
        /**
         * Plain launch with no extras, since the screen gets all its data from its view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CountryActivity::class.java))
        }
    }

}
