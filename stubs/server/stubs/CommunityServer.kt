package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Stands in for the community's REST server, on 127.0.0.1 at a free port. Its state (lounges with
 * their member, boards and their authority, posts, temporary post ids, banners, game id) is loaded
 * from community.json and changed by the calls; answers come in the "content" envelope, failures as
 * {"code", "message"}.
 */
object CommunityServer {
    val state: JsonObject = JsonParser.parseReader(javaClass.getResourceAsStream("/community.json")!!.reader()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val request = exchange.requestBody.reader().readText()
            val (status, body) = synchronized(state) { answer(exchange.requestMethod, exchange.requestURI.path, request) }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /**
     * Points the SDK's server setting (the ALPHA mode that its calls use) at this server.
     */
    fun start() = apply { System.setProperty("nng.server.alpha", url) }

    fun lounge(id: String): JsonObject = state["lounges"].asJsonObject[id].asJsonObject

    private fun answer(method: String, path: String, request: String): Pair<Int, JsonElement> {
        val parts = path.trim('/').split('/')
        val lounge = state["lounges"].asJsonObject[parts.getOrNull(1)]?.asJsonObject
            ?: return failure(404, "no such lounge")
        val feeds = lounge["feeds"].asJsonObject
        // a temporary post id stands for its post wherever a post id does
        val feed = parts.getOrNull(3)?.let { feeds[it] ?: lounge["tempFeeds"].asJsonObject[it]?.let { id -> feeds[id.asString] } }
        val route = parts.drop(2).joinToString("/") { if (it.all(Char::isDigit)) "#" else it }
        val content: JsonElement? = when ("$method $route") {
            "PUT game-id" -> JsonObject().also { lounge.add("gameId", JsonParser.parseString(request).asJsonObject["gameId"]) }
            "GET temp-feeds/#" -> lounge["tempFeeds"].asJsonObject[parts[3]]?.let { field("feedId", it) }
            "GET feeds/#/board-authority" -> feed?.let { field("authority", lounge["boards"].asJsonObject[it.asJsonObject["boardId"].asString]) }
            "GET banners/home", "GET banners/sorry" -> lounge["banners"].asJsonObject[parts[3]]
            "GET members/me" -> lounge["member"]
            "POST members" -> field("name", lounge["name"]).also { lounge["member"].asJsonObject.addProperty("status", "JOIN") }
            "POST boards/#/feeds" -> {
                val id = (feeds.keySet().maxOf { it.toLong() } + 1).toString()
                feeds.add(id, JsonParser.parseString(request).asJsonObject.apply { addProperty("boardId", parts[3].toInt()) })
                field("feedId", JsonParser.parseString(id))
            }
            else -> null
        }
        return if (content == null) failure(404, "not found: $method $path") else 200 to field("content", content)
    }

    private fun field(name: String, value: JsonElement) = JsonObject().apply { add(name, value) }

    private fun failure(code: Int, message: String) = code to JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
    }
}
