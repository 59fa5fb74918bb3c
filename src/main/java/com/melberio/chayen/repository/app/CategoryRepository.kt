/*
 * Declares read access to categories as LiveData, either the full list or one category by id.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import com.melberio.chayen.model.api.Category

interface CategoryRepository {
    fun getCategories(): LiveData<List<Category>>
    fun getCategory(categoryId: Int): LiveData<Category>
}
