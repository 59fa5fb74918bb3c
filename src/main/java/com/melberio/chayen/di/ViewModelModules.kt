/*
 * Koin module that registers each screen's view model so it can be injected by type. It also
 * registers a tilt detector that lives in a GamePlayActivity scope and is created when that scope
 * first asks for it.
 */
package com.melberio.chayen.di

import com.melberio.chayen.tilt.ApachaTiltDetector
import com.melberio.chayen.tilt.BaseTiltDetector
import com.melberio.chayen.ui.category.CategoryViewModel
import com.melberio.chayen.ui.country.CountryViewModel
import com.melberio.chayen.ui.deck.DeckViewModel
import com.melberio.chayen.ui.detail.DeckDetailViewModel
import com.melberio.chayen.ui.gameplay.GamePlayActivity
import com.melberio.chayen.ui.gameplay.GamePlayViewModel
import com.melberio.chayen.ui.latest.LatestViewModel
import com.melberio.chayen.ui.main.MainViewModel
import com.melberio.chayen.ui.popular.PopularViewModel
import com.melberio.chayen.ui.score.ScoreViewModel
import com.melberio.chayen.ui.setting.SettingsViewModel
import com.melberio.chayen.ui.store.StoreViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/** The view model of each screen, and the tilt detector that a round's screen scopes. */
val viewModelModule = module {
    // viewModelOf builds the view model from its constructor and resolves each parameter from
    // Koin's other definitions.
    viewModelOf(::MainViewModel)
    viewModelOf(::CategoryViewModel)
    viewModelOf(::CountryViewModel)
    viewModelOf(::DeckViewModel)
    viewModelOf(::DeckDetailViewModel)
    viewModelOf(::GamePlayViewModel)
    viewModelOf(::LatestViewModel)
    viewModelOf(::PopularViewModel)
    viewModelOf(::ScoreViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::StoreViewModel)

    // The detector is created once per GamePlayActivity scope and shared within it. It is resolved
    // as BaseTiltDetector, so callers never see the concrete class. androidContext() is the
    // context given when Koin starts.
    scope<GamePlayActivity> {
        scoped<BaseTiltDetector> { ApachaTiltDetector(androidContext()) }
    }
}
