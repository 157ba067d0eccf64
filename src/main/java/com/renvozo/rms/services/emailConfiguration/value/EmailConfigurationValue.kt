/*
 * Six sealed variants each pair a fixed JSON key with their wrapped value as a JsonPrimitive
 * through BodyValue, and the sealed interface makes a when over them exhaustive.
 */
package com.renvozo.rms.services.emailConfiguration.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface EmailConfigurationValue {
    data class Email(
        private val value: String,
    ) : EmailConfigurationValue, BodyValue {
        /**
         * The key is fixed per variant, whatever the value; the value is private, so jsonElement
         * is its only outside view.
         */
        override val key: String = "email"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Host(
        private val value: String,
    ) : EmailConfigurationValue, BodyValue {
        override val key: String = "host"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Name(
        private val value: String,
    ) : EmailConfigurationValue, BodyValue {
        override val key: String = "name"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Password(
        private val value: String,
    ) : EmailConfigurationValue, BodyValue {
        override val key: String = "password"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Port wraps an Int, so its JsonPrimitive becomes a JSON number, such as 587, while the other
     * variants yield JSON strings.
     */
    data class Port(
        private val value: Int,
    ) : EmailConfigurationValue, BodyValue {
        override val key: String = "port"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Username(
        private val value: String,
    ) : EmailConfigurationValue, BodyValue {
        override val key: String = "username"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
