/*
 * Room uses these pairs to store a List<String> or a List<Int> column as text and read it back,
 * with null mapping to null in both directions.
 */
package com.melberio.chayen.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room's converters for the list columns: each list is stored as its JSON text.
 */
class ListStringConverters {
    /**
     * A single Gson is created per converter instance and reused for every conversion.
     */
    private val gson = Gson()

    @TypeConverter
    fun listToJson(value: List<String>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonToList(value: String?): List<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun intListToJson(value: List<Int>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonToIntList(value: String?): List<Int>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<Int>>() {}.type) }
}
