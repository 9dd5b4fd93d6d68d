// Stand-in for the app's backend HTTP API (agreement list, config lookup, feedback); answers come from api-data.json.
package api.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class StandInApiServer(port: Int = 0) {
    private val data: JsonObject = (StandInApiServer::class.java.classLoader.getResourceAsStream("api/server/api-data.json")
        ?: error("resource api/server/api-data.json not on class path"))
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    private val msg = data.getAsJsonObject("messages")
    private val stored = Collections.synchronizedList(mutableListOf<JsonObject>())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Feedback bodies received by POST /api/feedback, in arrival order (snapshot). */
    val feedbacks: List<JsonObject> get() = synchronized(stored) { stored.map { it.deepCopy() } }
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init { server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } } }

    fun start(): StandInApiServer = apply { server.start() }
    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val route = ex.requestMethod + " " + ex.requestURI.path.trimEnd('/')
        val body = if (ex.requestMethod == "POST") readJson(ex) else null
        when {
            route == "GET /api/agreement/list" -> reply(ex, 200, 200, msg["ok"].asString, data["agreements"])
            route.startsWith("POST ") && body == null -> reply(ex, 400, 400, msg["badRequest"].asString, null)
            route == "POST /api/config" -> {
                val cfg = body!!["configKey"]?.takeIf { it.isJsonPrimitive }?.asString
                    ?.let { data.getAsJsonObject("configs")[it] }
                if (cfg != null) reply(ex, 200, 200, msg["ok"].asString, cfg)
                else reply(ex, 200, msg["configMissingCode"].asInt, msg["configMissing"].asString, null)
            }
            route == "POST /api/feedback" -> {
                stored += body!!
                reply(ex, 200, 200, msg["feedbackOk"].asString, null)
            }
            else -> reply(ex, 404, 404, msg["notFound"].asString, null)
        }
    }

    private fun readJson(ex: HttpExchange): JsonObject? = runCatching {
        JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
    }.getOrNull()

    private fun reply(ex: HttpExchange, http: Int, code: Int, message: String, payload: JsonElement?) {
        val out = JsonObject().apply { addProperty("code", code); addProperty("message", message); add("data", payload) }
        val bytes = out.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(http, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}

fun main(args: Array<String>) {
    val server = StandInApiServer(args.getOrNull(0)?.toInt() ?: 8090).start()
    println("StandInApiServer listening on ${server.baseUrl}")
    Thread.currentThread().join()
}
