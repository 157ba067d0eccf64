/*
 * Typed role fields, each pairing a fixed key with a JSON element built once at construction from
 * its wrapped value.
 */
package com.renvozo.rms.services.role.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface RoleValue {
    data class Title(private val value: String) : RoleValue, BodyValue {
        override val key: String = "title"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Description(private val value: String) : RoleValue, BodyValue {
        override val key: String = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Only each permission's id is sent, in the set's iteration order; for example, permissions
     * with ids 3 and 7 give [3,7].
     */
    data class Permissions(private val value: Set<Permission>) : RoleValue, BodyValue {
        override val key: String = "permission_id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it.id) })
    }

    /**
     * Emits the ids as a JSON array of numbers; for example, {1, 4} becomes [1,4].
     */
    data class CompanyIds(private val value: Set<Int>) : RoleValue, BodyValue {
        override val key: String = "company_id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }
}
