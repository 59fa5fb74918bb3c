/*
 * Displays the popular decks page. It inflates the chart layout, sets up a vertical list with
 * PopularAdapter, and feeds the list the view model's decks. The binding and the adapter are
 * lateinit, so they are set in onCreateView and onViewCreated before attachObserver uses them.
 * Tapping a row shows DeckDetailFragment in the child fragment manager.
 */
package com.melberio.chayen.ui.popular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.FragmentChartBinding
import com.melberio.chayen.ui.common.BaseFragment
import com.melberio.chayen.ui.detail.DeckDetailFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PopularFragment : BaseFragment() {

    lateinit var binding: FragmentChartBinding
    val viewModel: PopularViewModel by viewModel()
    lateinit var popularAdapter: PopularAdapter
    val appExecutors: AppExecutors by inject()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChartBinding.inflate(inflater, container, false)
        // Ties the binding's LiveData observation to the view's lifecycle instead of the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        popularAdapter = PopularAdapter(appExecutors = appExecutors) {
            DeckDetailFragment.newInstance(deckId = it.id).show(childFragmentManager, "DeckDetailFragment")
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = popularAdapter
        }

        attachObserver()
    }

    private fun attachObserver() {
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so a
        // recreated view doesn't pile up observers.
        viewModel.decks.observe(viewLifecycleOwner) { popularAdapter.submitList(it) }
    }

    companion object {
        fun newInstance(): PopularFragment {
            return PopularFragment()
        }
    }
}
