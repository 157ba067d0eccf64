/*
 * Wraps one text message, serialized and deserialized under the key "value".
 */
package com.renvozo.rms.services.socket.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleCompletedSocketResponse(@SerialName("value") val message: String)
