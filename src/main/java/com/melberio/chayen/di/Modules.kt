/*
 * Registers a Koin module that builds the Google-services layer: first the platform service
 * objects, then repository interfaces bound to GMS implementations that wrap those services. Each
 * definition is a `single`, so Koin creates one instance on first request and reuses it
 * afterwards. The ad services read their ids through `getProperty`, so those keys must be set as
 * Koin properties before the ad repositories are first resolved.
 */
package com.melberio.chayen.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.melberio.chayen.repository.GmsAnalyticsRepository
import com.melberio.chayen.repository.GmsAuthRepository
import com.melberio.chayen.repository.GmsInterstitialAdRepository
import com.melberio.chayen.repository.GmsRewardedAdRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AnalyticsRepository
import com.melberio.chayen.repository.plugin.AuthRepository
import com.melberio.chayen.repository.plugin.IAPRepository
import com.melberio.chayen.repository.plugin.InterstitialAdRepository
import com.melberio.chayen.repository.plugin.RewardAdRepository
import com.melberio.chayen.service.GmsIAPRepository
import com.melberio.vungle.VungleAdService
import org.koin.core.module.Module
import org.koin.dsl.module
import vc.siriventures.admob.AdmobInterstitialAdService
import vc.siriventures.gms.BillingService
import vc.siriventures.gms.GoogleAnalyticsService
import vc.siriventures.gms.PlayGameService

/**
 * These strings are the property keys passed to `getProperty`, not the ids themselves; the actual
 * ids come from the properties the Koin application loads.
 */
const val VUNGLE_APP_ID = "VUNGLE_APP_ID"
const val VUNGLE_REWARDED_PLACEMENT_ID = "VUNGLE_REWARDED_PLACEMENT_ID"
const val VUNGLE_INTERSTITIAL_PLACEMENT_ID = "VUNGLE_INTERSTITIAL_PLACEMENT_ID"

const val ADMOB_INTERSTITIAL_AD_UNIT_ID = "ADMOB_INTERSTITIAL_AD_UNIT_ID"

/**
 * Definitions are lazy, so their order here doesn't matter; a dependency is only resolved when
 * something that needs it is first created.
 */
val gmsModule:Module = module {
    single {
        PlayGameService()
    }
    single {
        BillingService()
    }
    single {
        GoogleAnalyticsService(get())
    }
    // Shared so that `get<FirebaseAnalytics>()` in the analytics repository below receives this
    // same instance.
    single {
        Firebase.analytics
    }
    single {
        VungleAdService(
            get(),
            getProperty(VUNGLE_APP_ID),
            getProperty(VUNGLE_REWARDED_PLACEMENT_ID),
            getProperty(VUNGLE_INTERSTITIAL_PLACEMENT_ID)
        )
    }
    single {
        // Receives both the AdMob interstitial unit id and the Vungle interstitial placement id.
        AdmobInterstitialAdService(
            get(),
            getProperty(ADMOB_INTERSTITIAL_AD_UNIT_ID),
            getProperty(VUNGLE_INTERSTITIAL_PLACEMENT_ID)
        )
    }

    // The typed `single` binds the interface, so callers request `AuthRepository` and get this GMS
    // implementation without naming the concrete class.
    single<AuthRepository> {
        GmsAuthRepository(
            get<PlayGameService>()
        )
    }
    single<IAPRepository> {
        GmsIAPRepository(
            get<BillingService>()
        )
    }
    single<RewardAdRepository> {
        GmsRewardedAdRepository(
            get<VungleAdService>()
        )
    }
    // `UserRepository` is not declared in this module, so it must be registered in the same Koin
    // application by the time this singleton is first created.
    single<InterstitialAdRepository> {
        GmsInterstitialAdRepository(
            get<UserRepository>(),
            get<AdmobInterstitialAdService>()
        )
    }
    single<AnalyticsRepository> {
        GmsAnalyticsRepository(
            get<GoogleAnalyticsService>(),
            get<FirebaseAnalytics>()
        )
    }
}
