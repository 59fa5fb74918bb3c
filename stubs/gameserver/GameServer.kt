// Stand-in for the game's server, which can't be reached from here: a small HTTP server on
// 127.0.0.1 that answers what service/network/ApiService asks for from its own sample data
// (game-data.json beside this file: invented countries, categories, decks and words).
//   GET country                      the countries
//   GET country/{id}/decks?k=check   the country's categories and decks (without words) with its
//                                    check; nothing but the check when k is already current
//   GET country/{id}/popular         the country's decks by plays in the last seven days
//   GET deck/{id}?k=check            one deck with its words and check
// An unknown id answers 404.
package gameserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder

class GameServer private constructor(private val data: JsonObject) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
    private val gson = Gson()

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } catch (e: Exception) {
                send(exchange, 500, e.toString())
            }
        }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (exchange.requestMethod != "GET") return send(exchange, 405, "GET only")
        when {
            path == listOf("country") -> send(exchange, 200, gson.toJson(countries().map { it.deepCopy().apply { remove("categories"); remove("decks"); remove("countryCheck") } }))
            path.size == 3 && path[0] == "country" && path[2] == "decks" -> {
                val country = country(path[1]) ?: return send(exchange, 404, "No country ${path[1]}")
                val check = country["countryCheck"].asString
                val body = JsonObject().apply { addProperty("countryCheck", check) }
                if (query["k"] != check) {
                    body.add("categories", country["categories"])
                    body.add("decks", JsonArray().apply { country.getAsJsonArray("decks").forEach { add(it.asJsonObject.deepCopy().apply { remove("words") }) } })
                }
                send(exchange, 200, gson.toJson(body))
            }
            path.size == 3 && path[0] == "country" && path[2] == "popular" -> {
                val country = country(path[1]) ?: return send(exchange, 404, "No country ${path[1]}")
                val popular = country.getAsJsonArray("decks").map { it.asJsonObject }
                    .sortedByDescending { it["playLastSevenDays"].asInt }
                    .map { mapOf("deckId" to it["id"].asString, "count" to it["playLastSevenDays"].asInt) }
                send(exchange, 200, gson.toJson(popular))
            }
            path.size == 2 && path[0] == "deck" -> {
                val deck = countries().flatMap { it.getAsJsonArray("decks").map { deck -> deck.asJsonObject } }
                    .firstOrNull { it["id"].asString == path[1] } ?: return send(exchange, 404, "No deck ${path[1]}")
                send(exchange, 200, gson.toJson(deck))
            }
            else -> send(exchange, 404, "Unknown path ${exchange.requestURI.path}")
        }
    }

    private fun countries() = data.getAsJsonArray("countries").map { it.asJsonObject }

    private fun country(id: String) = countries().firstOrNull { it["id"].asString == id }

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (status == 200) "application/json; charset=utf-8" else "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The port that the app's SERVER_URL names. */
        const val PORT = 8765
        private var running: GameServer? = null

        /**
         * Starts the server once, with its sample data; null when the port is taken already, as
         * by a server that another class loader of this process started.
         */
        @JvmStatic
        @Synchronized
        fun start(): GameServer? = running ?: try {
            val text = GameServer::class.java.getResourceAsStream("/gameserver/game-data.json")!!.reader().readText()
            GameServer(Gson().fromJson(text, JsonObject::class.java)).also { running = it }
        } catch (e: BindException) {
            null
        }
    }
}
