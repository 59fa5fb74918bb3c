package com.melberio.chayen

import android.app.Application
import com.melberio.chayen.di.dataModule
import com.melberio.chayen.di.gmsModule
import com.melberio.chayen.di.repositoryModule
import com.melberio.chayen.di.serviceModule
import com.melberio.chayen.di.viewModelModule
import com.orhanobut.hawk.Hawk
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin

class ChayenApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The old version's save lives in Hawk; MainActivity migrates it.
        Hawk.init(this).build()
        startKoin {
            androidContext(this@ChayenApplication)
            // SERVER_URL and the ad ids, from assets/koin.properties.
            androidFileProperties()
            modules(dataModule, serviceModule, repositoryModule, gmsModule, viewModelModule)
        }
    }
}
