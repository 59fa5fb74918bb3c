/*
 * Runs the home, deck and user repositories against a Room in-memory database and a MockWebServer,
 * with the app's OkHttp builder and call adapter. All three executors run tasks at once on the
 * calling thread. Each test queues canned bodies with answer, reads results through await, and
 * checks stored rows and the requests sent. JUnit runs tearDown before AppTest's stopApp.
 */
package com.melberio.chayen.repository.app

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.melberio.chayen.AppTest
import com.melberio.chayen.await
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.model.common.Status
import com.melberio.chayen.service.network.ApiService
import com.melberio.chayen.util.LiveDataCallAdapterFactory
import com.melberio.chayen.util.OkHttpBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient

class RepositoriesTest : AppTest() {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server; it is started
     * here so that its URL exists when api is built.
     */
    private val server = MockWebServer().apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Runs each task immediately on the thread that posts it, so disk, network-result and main
     * steps run in posting order.
     */
    private val direct = Executor { it.run() }
    private val executors = AppExecutors(direct, direct, direct)
    private val api = Retrofit.Builder()
        .client(OkHttpBuilder().build())
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(ApiService::class.java)
    private val home = HomeRepositoryImpl(executors, db, api)
    private val decks = DeckRepositoryImpl(executors, db, api)
    private val users = UserRepositoryImpl(db)

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * MockWebServer serves queued responses in order, one per request.
     */
    private fun answer(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun getDeckCatReplacesStoredRowsOnlyWithNonEmptyListsAndFillsMissingCovers() {
        runBlocking {
            users.initUser("guest", 2)
            db.deckDao().insertDecks(listOf(Deck(id = "old")))
            db.categoryDao().insertCategories(listOf(Category(9, "Old", null, "old.png")))
        }
        answer(
            """{"countryCheck":"c2","categories":[{"id":1,"name":"Animals","coverImage":"animals.png"}],
               "decks":[{"id":"d1","name":"Pets","categoryIds":[1]},{"id":"d2","name":"Zoo","coverImage":"zoo.png","categoryIds":[1]}]}"""
        )
        // await skips LOADING and partial emissions until both lists match the server's counts:
        // two decks and one category, which also means row "old" is gone.
        val first = home.getDeckCat(2, "c1").await { it?.status == Status.SUCCESS && it.data?.decks?.size == 2 && it.data?.categories?.size == 1 }!!
        // The path carries the country id 2 and the check value c1 passed in.
        assertEquals("/country/2/decks?k=c1", server.takeRequest().path)
        // d1 has no cover of its own and takes animals.png from its category 1; d2 keeps zoo.png.
        assertEquals(mapOf("d1" to "animals.png", "d2" to "zoo.png"), first.data!!.decks!!.associate { it.id to it.coverImage })
        assertEquals(listOf("Animals"), first.data!!.categories!!.map { it.name })
        // The countryCheck from the response, c2, is written to the user row.
        assertEquals("c2", users.getUser().await { it?.countryCheck == "c2" }!!.countryCheck)

        // An empty deck list and no categories field leave the stored d1, d2 and Animals rows in
        // place.
        answer("""{"decks":[]}""")
        val second = home.getDeckCat(2, "c2").await { it?.status == Status.SUCCESS && it.data?.decks != null && it.data?.categories != null }!!
        assertEquals(listOf("d1", "d2"), second.data!!.decks!!.map { it.id }.sorted())
        assertEquals(listOf("Animals"), second.data!!.categories!!.map { it.name })
    }

    @Test
    fun theClientLogsTheRequestLinesButNoHeadersOrBodies() {
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        val logger = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try {
            answer("""[{"id":1,"countryName":"Avalonia"}]""")
            home.getCountries().await { it?.status == Status.SUCCESS && it.data?.size == 1 }
        } finally {
            // Loggers live for the whole process, so the handler is removed even when the request
            // fails.
            logger.removeHandler(handler)
        }
        assertTrue(logged.any { it.startsWith("--> GET") })
        assertTrue(logged.none { "Avalonia" in it || it.startsWith("Content-") })
    }

    @Test
    fun getCountriesFetchesOnlyWhileTheTableIsEmpty() {
        answer("""[{"id":1,"countryName":"Avalonia"},{"id":2,"countryName":"Brindle"}]""")
        val fetched = home.getCountries().await { it?.status == Status.SUCCESS && it.data?.size == 2 }!!
        assertEquals(listOf("Avalonia", "Brindle"), fetched.data!!.map { it.countryName })

        // The second call is served from the table; requestCount staying at 1 shows that no second
        // fetch was made.
        val stored = home.getCountries().await { it?.status == Status.SUCCESS }!!
        assertEquals(2, stored.data!!.size)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun anErrorResponseReachesTheCallerAsErrorWithItsMessage() {
        // The plain-text body of a 404, and later of a 500, becomes the message of the ERROR
        // result.
        answer("no such country", 404)
        val popular = home.getPopular("7").await { it?.status != Status.LOADING }!!
        assertEquals(Status.ERROR to "no such country", popular.status to popular.message)

        answer("server down", 500)
        val countries = home.getCountries().await { it?.status != Status.LOADING }!!
        assertEquals(Status.ERROR to "server down", countries.status to countries.message)
    }

    @Test
    fun searchFindsDecksByPartOfTheirName() {
        runBlocking {
            db.deckDao().insertDecks(listOf(Deck(id = "1", name = "Famous Singers"), Deck(id = "2", name = "Animals")))
        }
        // The lowercase "sing" matches "Singers", so the search ignores case here and matches
        // inside the name.
        assertEquals(listOf("Famous Singers"), decks.searchDeck("sing").await()!!.map { it.name })
        assertEquals(emptyList<Deck>(), decks.searchDeck("zebra").await())
    }

    @Test
    fun buyingADeckUpdatesTheOwnedListAndTheCoinsTogether() {
        runBlocking {
            // initUser with no arguments gives the username "anonymous"; buying then takes 30 of
            // 100 coins, leaving 70.
            users.initUser()
            users.addCoins(100)
            users.updateOwnedDeckAndRemoveCoins(listOf("d1", "d2"), 30)
        }
        val user = users.getUser().await()!!
        assertEquals(listOf("d1", "d2") to 70, user.ownedDecks to user.coins)
        assertEquals("anonymous", user.username)
        assertEquals(true, users.isOwnedDeck("d2").await())
    }
}
