/*
 * Room access to the country table: REPLACE overwrites countries whose primary key already exists,
 * and the list is LiveData that updates on each change to the table.
 */
package com.melberio.chayen.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melberio.chayen.model.api.Country

@Dao
interface CountryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountries(countries: List<Country>)

    @Query("SELECT * FROM country")
    fun getCountries(): LiveData<List<Country>>
}
