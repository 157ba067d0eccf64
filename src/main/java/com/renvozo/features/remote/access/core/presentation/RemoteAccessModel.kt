/*
 * Holds one remote access entry as observable, editable state. The id and deviceId stay fixed,
 * while the other constructor values seed one immutable State in a private MutableStateFlow. Each
 * setter publishes a copy with one field changed. companyId and createdAt have no setter, so they
 * keep their constructor values.
 */
package com.renvozo.features.remote.access.core.presentation

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RemoteAccessModel(
    val id: Int,
    val deviceId: Int,
    name: String,
    ip: String,
    port: String,
    protocol: RemoteAccessProtocol,
    networkLevelAuthentication: Boolean,
    companyId: Int,
    companyName: String,
    tags: List<RemoteAccessTag>,
    createdAt: String,
) {
    data class State(
        val name: String,
        val ip: String,
        val port: String,
        val protocol: RemoteAccessProtocol,
        val networkLevelAuthentication: Boolean,
        val companyId: Int,
        val companyName: String,
        val tags: List<RemoteAccessTag>,
        val createdAt: String,
        val isLoading: Boolean = false,
    ) {
        /**
         * Rebuilt on every read, e.g. ip "host" and port "22" give "host:22"; an empty port leaves
         * a trailing colon.
         */
        val address: String
            get() = "$ip:$port"
    }

    /**
     * The state always starts with isLoading false.
     */
    private val _state = MutableStateFlow(
        State(
            name = name,
            ip = ip,
            port = port,
            protocol = protocol,
            networkLevelAuthentication = networkLevelAuthentication,
            companyId = companyId,
            companyName = companyName,
            tags = tags,
            createdAt = createdAt,
            isLoading = false,
        )
    )

    /**
     * This is a read-only view, so only this class's setters can change the state.
     */
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * update applies the copy atomically, so concurrent setters on different fields keep each
     * other's changes.
     */
    internal fun setName(value: String) = _state.update { it.copy(name = value) }

    internal fun setIP(value: String) = _state.update { it.copy(ip = value) }

    internal fun setPort(value: String) = _state.update { it.copy(port = value) }

    internal fun setProtocol(value: RemoteAccessProtocol) = _state.update { it.copy(protocol = value) }

    internal fun setNetworkLevelAuthentication(value: Boolean) = _state.update { it.copy(networkLevelAuthentication = value) }

    internal fun setCompanyName(value: String) = _state.update { it.copy(companyName = value) }

    internal fun setTags(value: List<RemoteAccessTag>) = _state.update { it.copy(tags = value) }

    internal fun setLoading(value: Boolean) = _state.update { it.copy(isLoading = value) }
}
