/*
 * Serves category reads by passing each request straight to the category DAO, which is taken once
 * from the database, so the results are whatever that DAO returns.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.model.api.Category

class CategoryRepositoryImpl(
    val db: AppDatabase
) : CategoryRepository {

    private val categoryDao = db.categoryDao()

    override fun getCategories(): LiveData<List<Category>> {
        return categoryDao.getCategories()
    }

    override fun getCategory(categoryId: Int): LiveData<Category> {
        return categoryDao.getCategory(categoryId)
    }

}
