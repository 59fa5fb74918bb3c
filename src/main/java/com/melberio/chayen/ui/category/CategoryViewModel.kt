/*
 * Exposes the repository's category LiveData, fetched once when the view model is created, so it
 * survives configuration changes.
 */
package com.melberio.chayen.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.repository.app.CategoryRepository

class CategoryViewModel(val categoryRepository: CategoryRepository) : ViewModel() {
    val categories: LiveData<List<Category>> = categoryRepository.getCategories()
}
