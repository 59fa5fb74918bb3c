/*
 * Room access to the category table. Inserts replace rows whose primary key already exists, the
 * reads return LiveData that Room re-emits when the table changes, and deleteAll clears the table.
 */
package com.melberio.chayen.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melberio.chayen.model.api.Category

@Dao
interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<Category>)

    @Query("SELECT * FROM category")
    fun getCategories(): LiveData<List<Category>>

    /**
     * Emits null while no row has the id.
     */
    @Query("SELECT * FROM category WHERE id = :categoryId")
    fun getCategory(categoryId: Int): LiveData<Category>

    @Query("DELETE FROM category")
    suspend fun deleteAll()
}
