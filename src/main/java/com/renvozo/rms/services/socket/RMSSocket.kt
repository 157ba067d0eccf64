/*
 * Keeps one socket connection for a single subscribed channel. subscribe stores a typed
 * Subscriber, opens a socket with the latest access token and registers for auth-state updates.
 * Once connected, the socket emits a subscribe message for the channel. STATUS and LAST_MESSAGE
 * payloads are parsed as JSON objects, and the Subscriber turns each entry into an
 * RMSSocketResponse. A Completed or Error response closes everything: it unsubscribes, disconnects
 * and stops the auth updates. An auth change reconnects with the new token through update.
 */
package com.renvozo.rms.services.socket

import com.renvozo.rms.features.common.Config
import com.renvozo.rms.features.common.SessionRefreshManager
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.logger.Logger
import com.renvozo.rms.services.common.decodeFromString
import com.renvozo.rms.services.common.exception.DecodeFromStringException
import com.renvozo.rms.services.socket.response.RMSSocketLogType
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.RMSSocketResponseParseException
import com.renvozo.rms.services.socket.response.RMSSocketResponseStatus
import com.renvozo.rms.services.socket.response.RMSSocketResponseType
import com.renvozo.socket.io.temp.JSON
import com.renvozo.socket.io.temp.Socket
import com.renvozo.socket.io.temp.SocketEvent
import com.renvozo.socket.io.temp.addLoggingInterceptor
import com.renvozo.socket.io.temp.SocketOptions
import com.renvozo.utils.observer.Observer
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Observes AuthorizationState so that a token change reaches update and rebuilds the connection.
 */
class RMSSocket(
    val sessionRefreshManager: SessionRefreshManager,
    private val logger: Logger? = null,
) : Observer<AuthorizationState> {

    /**
     * Inner so that it can call the outer close after a final response; clazz carries the reified
     * type used to decode completed content.
     */
    inner class Subscriber<T : Any>(
        val channel: String,
        private val onResponse: (RMSSocketResponse<T>) -> Unit,
        private val onError: (Throwable) -> Unit,
        private val clazz: KClass<T>,
    ) {

        /**
         * Reads each field in its own try, so one bad field does not stop the others. When a
         * getter throws, status stays ERROR, type stays TEXT and the remaining fields become null.
         */
        fun respondData(id: String?, key: String, data: JsonObject, event: SocketEvent) {
            var status = RMSSocketResponseStatus.ERROR
            var statusCode: String?
            var type = RMSSocketResponseType.TEXT
            var message: String?
            var progress: RMSSocketResponse.Pending.Progress?
            var logType: RMSSocketLogType?
            var isLog: Boolean?
            var response: RMSSocketResponse<T>
            try {
                // If the status cannot be read, it stays ERROR, so malformed data still produces
                // an Error response.
                status = RMSSocketResponse.getStatus(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                statusCode = RMSSocketResponse.getStatusCode(data)
            } catch (e: Exception) {
                e.printStackTrace()
                statusCode = null
            }
            try {
                type = RMSSocketResponse.getType(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The message read depends on the type and status resolved above, so those reads
                // must run first.
                message = RMSSocketResponse.getMessage(data, type, status)
            } catch (e: Exception) {
                e.printStackTrace()
                message = null
            }
            try {
                progress = RMSSocketResponse.getProgress(data)
            } catch (e: Exception) {
                progress = null
            }
            try {
                logType = RMSSocketResponse.getLogType(data)
            } catch (e: Exception) {
                logType = null
            }
            try {
                isLog = RMSSocketResponse.getLog(data)
            } catch (e: Exception) {
                isLog = null
            }
            try {
                // Only COMPLETED decodes the message into T, and a missing message is decoded as
                // an empty string. A DecodeFromStringException from that decode yields Unresolved
                // instead.
                response = when (status) {
                    RMSSocketResponseStatus.COMPLETED -> RMSSocketResponse.Completed(
                        content = (message ?: "").decodeFromString(clazz),
                        log = isLog,
                    )

                    RMSSocketResponseStatus.PENDING -> RMSSocketResponse.Pending(
                        value = message,
                        progress = progress,
                        log = isLog,
                        logType = logType,
                    )

                    RMSSocketResponseStatus.ERROR -> RMSSocketResponse.Error(
                        value = message ?: "",
                        code = statusCode,
                    )
                }
            } catch (e: DecodeFromStringException) {
                // Unresolved is cast unchecked to the subscriber's type parameter.
                response = RMSSocketResponse.Unresolved as RMSSocketResponse<T>
            }

            // The return comes before onResponse and before close, so a LAST_MESSAGE event on a
            // device channel can never end the subscription.
            if (channel.contains("private-devices")) {
                if (event == SocketEvent.LAST_MESSAGE) {
                    // LAST_MESSAGE events on device channels are skipped
                    return
                }
            }
            onResponse(response)
            // Completed and Error are terminal and close the outer socket after the callback has
            // seen them. Pending and Unresolved leave it open.
            when (response) {
                is RMSSocketResponse.Completed -> {
                    close()
                }

                is RMSSocketResponse.Error -> {
                    close()
                }

                else -> {
                }
            }
        }

        fun respondError(throwable: Throwable) {
            onError(throwable)
        }
    }

    /**
     * Replaced on every initializeSocket call. Because it is lateinit, calling close or update
     * before subscribe throws UninitializedPropertyAccessException.
     */
    private lateinit var socket: Socket

    /**
     * Only one subscriber is held, so a second subscribe call replaces the first.
     */
    var subscriber: Subscriber<out Any>? = null

    /**
     * T is reified so that T::class can be captured, and the callbacks are noinline because the
     * Subscriber stores them.
     */
    internal inline fun <reified T : Any> subscribe(
        channel: String,
        noinline onResponse: (RMSSocketResponse<T>) -> Unit,
        noinline onError: (Throwable) -> Unit,
    ) {
        subscriber = Subscriber(
            channel = channel,
            onResponse = onResponse,
            onError = onError,
            clazz = T::class,
        )

        // The subscriber must be set first, because listen registers the CONNECT handler only when
        // a subscriber exists.
        initializeSocket(sessionRefreshManager.getLatestAuthState())

        sessionRefreshManager.add(this)
    }

    /**
     * Disconnects any earlier socket, then builds and connects a new one that passes the given
     * access token as a query parameter.
     */
    fun initializeSocket(authorizationState: AuthorizationState) {
        if (this::socket.isInitialized) {
            socket.disconnect()
        }
        val options = SocketOptions(
            queryParams = mapOf(
                "token" to authorizationState.accessToken,
            ),
            reconnection = true,
            forceNew = false,
        )

        socket = Socket.create(
            endpoint = Config.SOCKET_URL,
            options = options,
        )

        // The interceptor returns a new socket that replaces the field before listen, so the
        // handlers attach to the logged instance.
        logger?.let {
            socket = socket.addLoggingInterceptor(logger = it)
        }

        // Handlers are registered before connect so that the CONNECT handler is in place when the
        // connection opens.
        listen()
        socket.connect()
    }

    private fun listen() {
        socket.on(SocketEvent.LAST_MESSAGE) { data -> onData(data, SocketEvent.LAST_MESSAGE) }
        socket.on(SocketEvent.STATUS) { data -> onData(data, SocketEvent.STATUS) }
        subscriber?.let { subscriber ->
            socket.on(SocketEvent.CONNECT) {
                // The subscribe message names the channel and asks for a refresh_interval of 5000.
                val payload = mapOf(
                    "channel" to JsonPrimitive(subscriber.channel),
                    "data" to JsonObject(
                        mapOf(
                            "refresh_interval" to JsonPrimitive(5000),
                        ),
                    ),
                )
                val data = JsonObject(payload).toString()
                socket.emit("subscribe", JSON(data))
            }
        }
    }

    /**
     * Takes data[0] as the id when it is a String, otherwise null. data[1] must be a JSON object
     * of JSON objects, and each key gets its own respondData call: {"a":{..},"b":{..}} gives two
     * calls. Serialization and parse exceptions go to the subscriber's onError.
     */
    private fun onData(data: Array<Any>, event: SocketEvent) {
        try {
            val id = try {
                data[0] as String
            } catch (e: Exception) {
                null
            }
            // A null second element is treated as a serialization failure.
            val payload = data[1]?.toString() ?: throw SerializationException()
            val jsonElement = Json.parseToJsonElement(string = payload).jsonObject
            jsonElement.entries.forEach { (key, value) ->
                subscriber?.respondData(id, key, value.jsonObject, event)
            }
        } catch (e: SerializationException) {
            subscriber?.respondError(e)
        } catch (e: RMSSocketResponseParseException) {
            subscriber?.respondError(e)
        }
    }

    /**
     * Handlers are removed first, and the unsubscribe is sent while the socket is still connected.
     * The socket then disconnects and stops receiving auth updates.
     */
    fun close() {
        socket.off(SocketEvent.STATUS)
        socket.off(SocketEvent.LAST_MESSAGE)
        subscriber?.let {
            val payload = mapOf(
                "channel" to JsonPrimitive(it.channel),
            )
            socket.emit("unsubscribe", JSON(JsonObject(payload).toString()))
        }
        socket.disconnect()

        sessionRefreshManager.remove(this)
    }

    /**
     * SessionRefreshManager calls this with the new state. The connection is torn down and rebuilt
     * with the fresh token.
     */
    override fun update(value: AuthorizationState) {
        socket.disconnect()
        initializeSocket(value)
    }
}
