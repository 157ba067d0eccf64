/*
 * Models invitation request body fields as BodyValue entries, each variant pairing a fixed JSON
 * key with its value wrapped as a JSON primitive.
 */
package com.renvozo.rms.services.user.invites.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface InvitationValue {

    /**
     * Email and Role keep their strings private, so callers only see the key and JSON form.
     */
    data class Email(private val value: String) : InvitationValue, BodyValue {

        override val key: String = "email"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Role(private val value: String) : InvitationValue, BodyValue {

        override val key: String = "role"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The id stays public, so callers can still read the number.
     */
    data class CompanyId(val value: Int) : InvitationValue, BodyValue {

        override val key: String = "company_id"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
