/*
 * Wraps one hub endpoint in a MutableStateFlow of State so collectors see renames. The constructor
 * fields seed that state in init; id reads through the flow, ip is copied once, and only name
 * changes later.
 */
package com.renvozo.features.vpnhubs.details.endpoints

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class HubEndpoint(
    private var _id: Int,
    private var _name: Name,
    private var _ip: IP,
    private var _createdAt: String
) {
    val id: Int
        get() = _state.value.id

    var name: Name
        get() = _state.value.name
        set(value) {
            // _name is kept in step because the data class equals and hashCode use the constructor
            // fields, not the flow; copy keeps the other State fields.
            _name = value
            _state.value = _state.value.copy(name = _name)
        }

    // Captured once from the initial state
    val ip: IP

    private val _state: MutableStateFlow<State>

    val state: StateFlow<State>

    init {
        _state = MutableStateFlow(
            value = State(
                id = _id,
                name = _name,
                ip = _ip,
                createdAt = _createdAt
            )
        )

        state = _state.asStateFlow()
        ip = _state.value.ip
    }

    data class State(
        val id: Int,
        val name: Name,
        val ip: IP,
        val createdAt: String
    )

    data class Name(val value: String) {

        /**
         * For example "Main\n\n  hub" becomes "Main hub", and an empty name shows as "-".
         */
        fun toUI() = value.trimIndent()
            .replace("\\n+".toRegex(), " ")
            .replace("\\s+".toRegex(), " ")
            .ifEmpty { "-" }
    }

    data class IP(val value: String, val link: String?) {

        fun toUI() = value.ifEmpty { "-" }
    }
}
