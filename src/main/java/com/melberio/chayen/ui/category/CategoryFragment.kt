/*
 * Shows categories in a grid. Once the view exists, it builds the adapter, whose clicks log an
 * event and open DeckActivity for the chosen category id. It then observes the view model's
 * category list and pushes each update to both the adapter and the layout binding. onCreateView
 * must run before onViewCreated, since binding is lateinit.
 */
package com.melberio.chayen.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.FragmentCategoryBinding
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.ui.common.BaseFragment
import com.melberio.chayen.ui.deck.DeckActivity
import com.melberio.chayen.util.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryFragment : BaseFragment() {
    companion object {
        private const val CATEGORY_FRAGMENT = "CATEGORY_FRAGMENT"
        fun newInstance(): CategoryFragment = CategoryFragment()
    }

    val viewModel: CategoryViewModel by viewModel()
    val appExecutors: AppExecutors by inject()

    lateinit var adapter: CategoryAdapter
    lateinit var binding: FragmentCategoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout update only while the view is alive.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CategoryAdapter(appExecutors) { category ->
            sendEvent("Category", "View", category.name, null)
            DeckActivity.start(requireActivity(), category.id)
        }
        binding.list.layoutManager = GridLayoutManager(context, Util.getColumn(activity))
        binding.list.adapter = adapter
        attachObserver()
    }

    fun attachObserver() {
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and no duplicate is added when the view is recreated.
        viewModel.categories.observe(viewLifecycleOwner, Observer<List<Category>> { categories ->
            adapter.submitList(categories)
            binding.setCategories(categories)
        })
    }
}
