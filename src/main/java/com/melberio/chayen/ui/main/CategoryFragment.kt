/*
 * Shows the category list as a grid and opens a deck screen for the category tapped. onCreateView
 * inflates the binding, and onViewCreated then builds the adapter and grid and starts observing.
 * Each category list the view model emits goes to both the adapter and the binding.
 */
package com.melberio.chayen.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.FragmentCategoryBinding
import com.melberio.chayen.ui.category.CategoryAdapter
import com.melberio.chayen.ui.category.CategoryViewModel
import com.melberio.chayen.ui.common.BaseFragment
import com.melberio.chayen.ui.deck.DeckActivity
import com.melberio.chayen.util.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryFragment : BaseFragment() {
    lateinit var binding: FragmentCategoryBinding
    lateinit var adapter: CategoryAdapter

    /* Get Inject */
    val viewModel: CategoryViewModel by viewModel()
    val appExecutors: AppExecutors by inject()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        // Lets data binding follow the view's lifecycle, so bound expressions stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap records an analytics event named after the category, then starts DeckActivity with
        // that category's id.
        adapter = CategoryAdapter(appExecutors) { category ->
            sendEvent("Category", "View", category.name, null)
            DeckActivity.start(requireActivity(), category.id)
        }

        binding.list.layoutManager = GridLayoutManager(context, Util.getColumn(activity))
        binding.list.adapter = adapter
        // Runs last because the observer calls adapter and binding, which must already be set
        // here.
        attachObserver()
    }

    companion object {
        private const val CATEGORY_FRAGMENT = "CATEGORY_FRAGMENT"

        fun newInstance(): CategoryFragment {
            return CategoryFragment()
        }
    }

    fun attachObserver() {
        // Tied to viewLifecycleOwner, so a recreated view gets a fresh observer rather than
        // stacking old ones.
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.categories = it
        }
    }
}
