/*
 * Reads and writes the app's default or named SharedPreferences through Kotlin index operators.
 * The set operator picks the typed putter from the runtime type of the value and applies it
 * through the edit helper, while the reified get operator picks the getter from the requested
 * type. clear uses the set operator to null out both keys.
 */
package com.melberio.chayen.service

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Simple wrapper for getting and editing shared preferences.
 * Usage:
 *  // Set preference
 *  preferences[PreferenceHelper.IS_FIRST_TIME] = false
 *  // Get preference
 *  val isFirstTime: Boolean? = preferences[PreferenceHelper.IS_FIRST_TIME]
 */
object PreferenceHelper {


    fun defaultPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    fun customPrefs(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Runs the caller's edits on one editor and then applies them, so the write happens in the
     * background without blocking.
     */
    inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor: SharedPreferences.Editor = edit()
        operation(editor)
        editor.apply()
    }

    operator fun <T> SharedPreferences.set(key: String, value: T?) {
        // A null value matches the String? branch first, so it is written with putString, which
        // clear relies on.
        when (value) {
            is String? -> edit { it.putString(key, value) }
            is Int -> edit { it.putInt(key, value) }
            is Boolean -> edit { it.putBoolean(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is Long -> edit { it.putLong(key, value) }
            else -> TODO("Not yet implemented")
        }
    }

    /**
     * Without a given default, a missing key yields -1 for Int, Long and Float and false for
     * Boolean, so get<Int>(key) returns -1, not null.
     */
    inline operator fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T?
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T?
            Long::class -> getLong(key, defaultValue as? Long ?: -1) as T?
            else -> TODO("Not yet implemented")
        }
    }

    /**
     * Simple key.
     */
    val IS_FIRST_TIME = "IS_FIRST_TIME"

    public fun clear(context: Context) {
        val preferences = defaultPrefs(context)
        preferences[IS_FIRST_TIME] = null
        preferences[COUNTRY] = null
    }

    /**
     * Key for the country.
     */
    val COUNTRY = "COUNTRY"



}
