/*
 * Holds one remote-access entry for a device, with its address, protocol, authentication flag,
 * company and tags. Equality compares every field, while hashing uses only the id.
 */
package com.renvozo.features.remote.access.core.domain

data class RemoteAccess(
    val id: Int,
    val deviceId: Int,
    val name: String,
    val ip: String,
    val port: String,
    val protocol: RemoteAccessProtocol,
    val networkLevelAuthentication: Boolean,
    val companyId: Int,
    val companyName: String,
    val tags: List<RemoteAccessTag>,
    val createdAt: String,
) {
    /**
     * This agrees with equals, because equal entries share an id. Two edits of one id hash alike
     * but still compare unequal.
     */
    override fun hashCode(): kotlin.Int = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RemoteAccess
        return id == other.id && deviceId == other.deviceId && name == other.name && ip == other.ip &&
            port == other.port && protocol == other.protocol &&
            networkLevelAuthentication == other.networkLevelAuthentication && companyId == other.companyId &&
            companyName == other.companyName && tags == other.tags && createdAt == other.createdAt
    }
}
