package com.melberio.chayen

import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.model.GameSettings
import com.melberio.chayen.model.SaveGame
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A test with the app's own Application: Koin and the database live once per process in the
 * app, so each test stops the one and closes the other when it ends.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopApp() {
        stopKoin()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply {
            isAccessible = true
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
        // The old version's save and settings are cached per process too.
        for (type in listOf(SaveGame::class.java, GameSettings::class.java)) {
            type.getDeclaredField("instance").apply {
                isAccessible = true
                set(null, null)
            }
        }
    }
}
