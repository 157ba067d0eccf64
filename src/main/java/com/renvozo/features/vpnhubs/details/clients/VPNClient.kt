/*
 * Holds one VPN client whose mutable properties are read from a StateFlow snapshot, so observers
 * of state see each change. Setters write both the constructor field and a copied State, and id
 * and objectId have no setter. IP is either a static address or DHCP, and both expose a value
 * string.
 */
package com.renvozo.features.vpnhubs.details.clients

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

data class VPNClient(
    private var _id: Int,
    private var _objectId: Int,
    private var _name: String,
    private var _ip: IP,
    private var _type: Type,
    private var _enabled: Boolean,
    private var _needsCertRegeneration: Boolean
) {

    val id get() = _state.value.id
    val objectId get() = _state.value.objectId

    var name: String
        get() = _state.value.name
        set(value) {
            // Data class equals, hashCode and copy use the primary constructor properties, so
            // updating _name keeps them in step with what state reports.
            _name = value
            // Setting a value equal to the current one emits nothing, since StateFlow skips values
            // equal to the one it holds.
            _state.update { it.copy(name = value) }
        }
    var type: Type
        get() = _state.value.type
        set(value) {
            _type = value
            _state.update { it.copy(type = value) }
        }
    var ip: IP
        get() = _state.value.ip
        set(value) {
            _ip = value
            _state.update { it.copy(ip = value) }
        }
    var enabled: Boolean
        get() = _state.value.enabled
        set(value) {
            _enabled = value
            _state.update { it.copy(enabled = value) }
        }
    var needsCertRegeneration: Boolean
        get() = _state.value.needsCertRegeneration
        set(value) {
            _needsCertRegeneration = value
            _state.update { it.copy(needsCertRegeneration = value) }
        }

    // Observable snapshot of the client; setters keep it in sync with the constructor fields.
    private val _state: MutableStateFlow<State> = MutableStateFlow(
        State(_id, _objectId, _name, _ip, _type, _enabled, _needsCertRegeneration))
    val state: StateFlow<State> = _state.asStateFlow()

    enum class Type {
        DEVICE,
        RMS_USER,
        CUSTOM_USER
    }

    sealed class IP {
        abstract val value: String
        data class Static(override val value: String) : IP()
        /**
         * DHCP's value is the literal "DHCP", so callers can display any IP through value alone.
         */
        data object DHCP : IP() {
            override val value = "DHCP"
        }
    }

    /**
     * Immutable snapshot emitted by state, where each field mirrors the same-named property above.
     */
    data class State(
        val id: Int,
        val objectId: Int,
        val name: String,
        val ip: IP,
        val type: Type,
        val enabled: Boolean,
        val needsCertRegeneration: Boolean
    )

}
