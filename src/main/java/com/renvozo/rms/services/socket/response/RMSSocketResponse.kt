/*
 * Turns a JSON socket message into one of four outcomes: Completed with content decoded into a
 * requested class, Pending with optional progress and log details, Error with a message and
 * optional code, or Unresolved when content decoding fails. parse calls the field readers one by
 * one, each inside its own try block, so a missing or malformed field falls back to a default
 * instead of aborting the whole parse. Status and type must be read before getMessage, because
 * getMessage uses both to choose how to pull out the payload. The payload is passed on as a JSON
 * string, often rewrapped, for the caller's class to decode.
 */
package com.renvozo.rms.services.socket.response

import com.renvozo.rms.services.common.decodeFromString
import com.renvozo.rms.services.common.exception.DecodeFromStringException
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Every variant except Completed extends RMSSocketResponse<Nothing>, so through the covariant T
 * each one fits any RMSSocketResponse<T>.
 */
sealed class RMSSocketResponse<out T> {

    /**
     * log is null when the message has no readable boolean "log" field.
     */
    data class Completed<out T : Any>(val content: T, val log: Boolean?) : RMSSocketResponse<T>()

    data class Error(
        val value: String,
        val code: String? = null,
    ) : RMSSocketResponse<Nothing>()

    /**
     * For text-like types, value holds the raw "value" string, because the wrapping into a JSON
     * object happens only for completed messages.
     */
    data class Pending(
        val value: String? = null,
        val progress: Progress? = null,
        val log: Boolean?,
        val logType: RMSSocketLogType? = null,
    ) : RMSSocketResponse<Nothing>() {
        /**
         * value and total are read as JSON numbers converted to Double; suffix is required and
         * text may be absent.
         */
        data class Progress(
            val text: String? = null,
            val value: Double,
            val total: Double,
            val suffix: String,
        )
    }

    /**
     * Returned by parse when decoding completed content throws DecodeFromStringException.
     */
    data object Unresolved : RMSSocketResponse<Nothing>()

    companion object {
        private const val VALUE_KEY = "value"

        /**
         * Reads each field with its own fallback, then builds the variant chosen by status; only
         * Completed decodes the message into clazz.
         */
        internal fun <T : Any> parse(
            data: JsonObject,
            clazz: KClass<out T>,
        ): RMSSocketResponse<T> {
            // A missing "status" field makes getStatus throw, so the response is treated as an
            // error.
            var status = RMSSocketResponseStatus.ERROR

            try {
                status = getStatus(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var statusCode: String? = null

            try {
                statusCode = getStatusCode(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The TEXT default sends getMessage to the "value" field.
            var type = RMSSocketResponseType.TEXT

            try {
                type = getType(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var message: String? = null

            // If this throws, message stays null: Completed then decodes from an empty string and
            // Error carries an empty value.
            try {
                message = getMessage(data, type = type, status = status)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var progress: Pending.Progress? = null

            // Progress, log type and log are optional, so their failures are swallowed without
            // printing a stack trace.
            try {
                // optional
                progress = getProgress(data)
            } catch (_: Exception) {}

            var logType: RMSSocketLogType? = null

            try {
                logType = getLogType(data)
            } catch (_: Exception) {}

            var log: Boolean? = null

            try {
                // optional
                log = getLog(data)
            } catch (_: Exception) {}

            // Only DecodeFromStringException is turned into Unresolved; any other exception from
            // decoding propagates out of parse.
            return try {
                when (status) {
                    RMSSocketResponseStatus.COMPLETED -> {
                        Completed(
                            content = message.orEmpty().decodeFromString(clazz),
                            log = log,
                        )
                    }
                    RMSSocketResponseStatus.PENDING -> {
                        Pending(
                            value = message,
                            progress = progress,
                            log = log,
                            logType = logType,
                        )
                    }
                    RMSSocketResponseStatus.ERROR -> {
                        Error(
                            value = message.orEmpty(),
                            code = statusCode,
                        )
                    }
                }
            } catch (_: DecodeFromStringException) {
                Unresolved
            }
        }

        /**
         * Any unrecognised status string such as "done" also maps to ERROR; only an absent field
         * throws.
         */
        @Throws(RMSSocketResponseParseException::class)
        internal fun getStatus(data: JsonObject) =
            when (data["status"]?.jsonPrimitive?.content ?: throw RMSSocketResponseParseException()) {
                "completed" -> RMSSocketResponseStatus.COMPLETED
                "pending" -> RMSSocketResponseStatus.PENDING
                "error" -> RMSSocketResponseStatus.ERROR
                else -> RMSSocketResponseStatus.ERROR
            }

        /**
         * Read as primitive content, so a numeric errorcode 42 becomes "42"; an absent field gives
         * null.
         */
        internal fun getStatusCode(data: JsonObject) = data["errorcode"]?.jsonPrimitive?.content

        /**
         * Unrecognised type strings fall back to TEXT; an absent "type" field throws, and parse
         * then keeps its TEXT default.
         */
        @Throws(RMSSocketResponseParseException::class)
        internal fun getType(data: JsonObject) =
            when (data["type"]?.jsonPrimitive?.content ?: throw RMSSocketResponseParseException()) {
                "dhcp_option" -> RMSSocketResponseType.HUB_DHCP_OPTIONS
                "vpn_hub_info" -> RMSSocketResponseType.VPN_HUB_INFO
                "reverse_ssh_status" -> RMSSocketResponseType.REVERSE_SSH_STATUS
                "file_id" -> RMSSocketResponseType.FILE_ID
                "auto_scan_data" -> RMSSocketResponseType.AUTO_SCAN_DATA
                "id" -> RMSSocketResponseType.ID
                "log" -> RMSSocketResponseType.LOG
                "link" -> RMSSocketResponseType.LINK
                "text" -> RMSSocketResponseType.TEXT
                "vpn_sessions" -> RMSSocketResponseType.VPN_SESSIONS
                "hub_routes" -> RMSSocketResponseType.HUB_ROUTES
                "devices_access_link" -> RMSSocketResponseType.DEVICES_ACCESS_LINK
                "live_data" -> RMSSocketResponseType.LIVE_DATA
                "port_scan" -> RMSSocketResponseType.PORT_SCAN
                else -> RMSSocketResponseType.TEXT
            }

        private const val TEXT_VALUE = "value"
        private const val HUB_DATA_KEY = "data"
        private const val HUB_ROUTES = "hub_routes"
        private const val HUB_DHCP_OPTIONS = "dhcp_option"
        private const val VPN_SESSIONS = "vpn_sessions"
        private const val AUTO_SCAN_DATA = "connections"
        private const val FILE_NAME_KEY = "file_name"
        private const val FILE_ID_KEY = "file_id"
        private const val VPN_HUB_INFO = "vpn_hub_info"
        private const val LIVE_DATA_KEY = "live_data"
        private const val PORTS_KEY = "ports"
        /**
         * Wraps an array under "data", for example [1,2] becomes {"data":[1,2]}, so list payloads
         * decode as an object with a data property.
         */
        private fun applyDataKey(jsonArray: JsonArray) = JsonObject(mapOf(HUB_DATA_KEY to jsonArray)).toString()

        /**
         * Builds the JSON string that parse later decodes or passes on; array-based types throw
         * when their key is missing or isn't an array.
         */
        @Throws(RMSSocketResponseParseException::class)
        internal fun getMessage(
            data: JsonObject,
            type: RMSSocketResponseType,
            status: RMSSocketResponseStatus,
        ): String =
            when (type) {
                // The whole incoming object, including its status and type fields, is passed
                // through unchanged.
                RMSSocketResponseType.DEVICES_ACCESS_LINK -> {
                    data.toString()
                }
                RMSSocketResponseType.AUTO_SCAN_DATA -> {
                    applyDataKey(data[AUTO_SCAN_DATA]?.jsonArray ?: throw RMSSocketResponseParseException())
                }
                RMSSocketResponseType.LIVE_DATA -> {
                    val liveData = data[LIVE_DATA_KEY]?.jsonObject
                    liveData.toString()
                }
                RMSSocketResponseType.PORT_SCAN -> {
                    // "ports" must be a primitive; an array or object here makes jsonPrimitive
                    // throw, which parse catches.
                    val message = data[PORTS_KEY]?.jsonPrimitive?.content
                    message ?: throw RMSSocketResponseParseException()
                }
                RMSSocketResponseType.VPN_HUB_INFO -> {
                    val vpnInfo = data[VPN_HUB_INFO]?.jsonObject
                    vpnInfo.toString()
                }
                RMSSocketResponseType.HUB_ROUTES -> {
                    applyDataKey(data[HUB_ROUTES]?.jsonArray ?: throw RMSSocketResponseParseException())
                }
                RMSSocketResponseType.HUB_DHCP_OPTIONS -> {
                    applyDataKey(data[HUB_DHCP_OPTIONS]?.jsonArray ?: throw RMSSocketResponseParseException())
                }
                RMSSocketResponseType.VPN_SESSIONS -> {
                    applyDataKey(data[VPN_SESSIONS]?.jsonArray ?: throw RMSSocketResponseParseException())
                }
                RMSSocketResponseType.REVERSE_SSH_STATUS -> {
                    data.toString()
                }
                RMSSocketResponseType.FILE_ID -> {
                    // Renames fields, for example {"file_name":"a.txt","value":7} becomes
                    // {"file_name":"a.txt","file_id":7}; a non-integer "value" makes int throw.
                    JsonObject(
                        buildMap {
                            put(FILE_NAME_KEY, JsonPrimitive(data[FILE_NAME_KEY]?.jsonPrimitive?.content))
                            put(FILE_ID_KEY, JsonPrimitive(data[VALUE_KEY]?.jsonPrimitive?.int))
                        },
                    ).toString()
                }
                else -> {
                    // Covers ID, LOG, LINK and TEXT, each read from the "value" field.
                    val message = data[TEXT_VALUE]?.jsonPrimitive?.content ?: throw RMSSocketResponseParseException()
                    when (status) {
                        RMSSocketResponseStatus.COMPLETED -> {
                            // A completed {"value":"ok"} yields the string {"value":"ok"}, so the
                            // target class decodes a wrapped object instead of a bare string.
                            JsonObject(mapOf(TEXT_VALUE to JsonPrimitive(message))).toString()
                        }
                        else -> message
                    }
                }
            }

        private const val PROGRESS_KEY = "progress"

        private const val PROGRESS_SUFFIX = "suffix"
        private const val PROGRESS_TEXT = "text"
        private const val PROGRESS_TOTAL = "total"
        private const val PROGRESS_VALUE = "value"

        /**
         * For example {"progress":{"value":3,"total":10,"suffix":"MB"}} gives value 3.0, total
         * 10.0, suffix "MB" and a null text; a missing suffix, total or value throws.
         */
        @Throws(RMSSocketResponseParseException::class)
        internal fun getProgress(data: JsonObject): Pending.Progress {
            val progress = data[PROGRESS_KEY]?.jsonObject ?: throw RMSSocketResponseParseException()
            return Pending.Progress(
                suffix = progress[PROGRESS_SUFFIX]?.jsonPrimitive?.content ?: throw RMSSocketResponseParseException(),
                text = progress[PROGRESS_TEXT]?.jsonPrimitive?.content,
                total = progress[PROGRESS_TOTAL]?.jsonPrimitive?.double ?: throw RMSSocketResponseParseException(),
                value = progress[PROGRESS_VALUE]?.jsonPrimitive?.double ?: throw RMSSocketResponseParseException(),
            )
        }

        private const val LOG_KEY = "log"

        /**
         * Throws when "log" is absent or its content isn't a boolean; parse then leaves log as
         * null.
         */
        @Throws(RMSSocketResponseParseException::class)
        internal fun getLog(data: JsonObject): Boolean =
            data[LOG_KEY]?.jsonPrimitive?.boolean ?: throw RMSSocketResponseParseException()

        private const val LOG_TYPE_KEY = "log_type"

        /**
         * Values other than "status" and "warning" map to UNKNOWN; an absent "log_type" throws,
         * and parse then leaves logType as null.
         */
        @Throws(RMSSocketResponseParseException::class)
        internal fun getLogType(data: JsonObject): RMSSocketLogType =
            when (data[LOG_TYPE_KEY]?.jsonPrimitive?.content ?: throw RMSSocketResponseParseException()) {
                "status" -> RMSSocketLogType.STATUS
                "warning" -> RMSSocketLogType.WARNING
                else -> RMSSocketLogType.UNKNOWN
            }
    }
}
