/*
 * Holds the values for one remote access entry to create, which is passed in lists to
 * CreateNewRemoteAccess.
 */
package com.renvozo.features.remote.access.create_or_update.usecase

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol

data class NewRemoteAccess(
    val deviceId: Int,
    val name: String,
    val ip: String,
    val port: Int,
    val protocol: RemoteAccessProtocol,
    val networkLevelAuthentication: Boolean?
)
