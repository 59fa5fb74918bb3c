// Stand-in for LocalizationActivity (com.akexorcist:localization), which no registry here serves:
// an AppCompatActivity whose language is kept in the app's preferences and applied to each
// activity as it starts; setLanguage stores a new one and recreates the activity.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class LocalizationActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(storedLanguage(newBase) ?: configuration.locales[0])
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    fun setLanguage(language: String) = setLanguage(Locale(language))

    fun setLanguage(locale: Locale) {
        if (locale == storedLanguage(this)) return
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply()
        recreate()
    }

    private fun storedLanguage(context: Context): Locale? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
            ?.let { Locale.forLanguageTag(it) }

    private companion object {
        const val PREFERENCES = "localization_activity"
        const val KEY_LANGUAGE = "language"
    }
}
