/*
 * Shows the newest decks in a grid and opens a detail dialog when one is tapped. onCreateView
 * inflates the binding, then onViewCreated builds the adapter and grid before attachObserver feeds
 * the view model's deck lists into the adapter. The adapter has to exist before observing, because
 * the observer calls it.
 */
package com.melberio.chayen.ui.latest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.FragmentChartBinding
import com.melberio.chayen.ui.common.BaseFragment
import com.melberio.chayen.ui.common.DeckAdapter
import com.melberio.chayen.ui.detail.DeckDetailFragment
import com.melberio.chayen.util.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LatestFragment : BaseFragment() {
    val viewModel: LatestViewModel by viewModel()

    lateinit var binding: FragmentChartBinding
    lateinit var deckAdapter: DeckAdapter

    val appExecutors: AppExecutors by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChartBinding.inflate(inflater, container, false)
        // Binds data-binding updates to the view's lifecycle, so they stop once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap passes the deck's id to DeckDetailFragment, which is shown as a dialog in the
        // child fragment manager.
        deckAdapter = DeckAdapter(appExecutors) {
            DeckDetailFragment.newInstance(it.id)
                .show(childFragmentManager, "DeckDetailFragment")
        }

        binding.list.run {
            // The number of grid columns comes from Util.getColumn for the hosting activity.
            layoutManager = GridLayoutManager(requireContext(), Util.getColumn(activity))
            adapter = deckAdapter
        }

        attachObserver()
    }

    private fun attachObserver() {
        viewModel.apply {
            decks.observe(this@LatestFragment) {
                deckAdapter.submitList(it)
            }
        }
    }

    companion object {
        fun newInstance() = LatestFragment()
    }
}
