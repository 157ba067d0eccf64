/*
 * Creates a quick-connect VPN hub for the current user's company and turns the socket result into
 * the feature's Response. The selected devices become endpoint and route builders passed to
 * VPNService. The optional description and tags go through a second builder. API errors are sorted
 * into per-field input messages or a general error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.newvpnhub.CreateVPNQuickConnect
import com.renvozo.features.newvpnhub.SelectedDeviceEndpoint
import com.renvozo.features.newvpnhub.SelectedTag
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.VPNService

class DefaultCreateVPNQuickConnect(
    private val vpnService: VPNService,
    private val storeManager: StoreManager,
) : CreateVPNQuickConnect {

    override suspend fun invoke(
        name: String,
        devices: List<SelectedDeviceEndpoint>,
        zone: Zone,
        description: String?,
        tags: List<SelectedTag>?
    ): CreateVPNQuickConnect.Response {
        // A missing user or a user without a company ends the call with a generic Error before any
        // request is sent.
        val companyId = storeManager.getCurrentUser()?.company?.id
            ?: return CreateVPNQuickConnect.Response.Error()

        // Selections are grouped by the deviceId and deviceName pair. Three selected interfaces on
        // two devices give two endpoints, one with two routes and one with one route. The same
        // deviceId under two names would give two endpoints.
        val result = vpnService.createQuickConnectVPNHub(
            companyId = companyId,
            hubZone = zone.key,
            hubName = name,
            endpoints = {
                // One endpoint per device, with a host route for each selected interface
                devices
                    .groupBy { it.deviceId to it.deviceName }
                    .forEach { (identity, selectedDevices) ->
                        addEndpoint(
                            name = identity.second,
                            deviceId = identity.first
                        ) {
                            selectedDevices.map {
                                addRoute(
                                    deviceName = identity.second,
                                    deviceId = identity.first,
                                    ip = it.ip,
                                    routeName = it.name,
                                    routeNetmask = "255.255.255.255"
                                )
                            }
                        }
                    }
            },
            builder = {
                description?.let {
                    // The this qualifier sends the call to the builder's description function
                    // rather than to the description parameter of the same name.
                    this.description(it)
                }
                tags?.let {
                    // Tag ids are collected into a set, so a tag selected twice is sent once. A
                    // null list skips the call, while an empty list sends an empty set.
                    tagIds(it.map { tag -> tag.id }.toSet())
                }
            }
        )

        if (result is RMSSocketResult.Success) {
            return CreateVPNQuickConnect.Response.Success
        } else if (result is RMSSocketResult.PreChannelError) {
            val error = result.error
            when (error) {
                is RMSSocketError.ApiError -> {
                    var nameError: String? = null
                    var addressError: String? = null
                    var descError: String? = null

                    // An ALREADY_EXISTS entry returns at once with its message and drops any field
                    // errors gathered so far. Otherwise each field keeps the message of the last
                    // entry that matches it.
                    error.error.errors?.forEach { entity ->
                        if (entity.code == "ALREADY_EXISTS") return CreateVPNQuickConnect.Response.Error(entity.message)
                        if (entity.source == "hub_name") nameError = entity.message
                        if (entity.code == "INVALID_IP_ADDRESS") addressError = entity.message
                        if (entity.source == "description") descError = entity.message
                    }
                    // A null or empty errors list still returns InputError, with all three
                    // messages null.
                    return CreateVPNQuickConnect.Response.InputError(nameError, addressError, descError)
                }

                is RMSSocketError.InsufficientPermissions -> {
                    return CreateVPNQuickConnect.Response.Error("You don't have permission to create VPN hubs!")
                }

                else -> return CreateVPNQuickConnect.Response.Error()
            }
        } else {
            // Any result other than Success or PreChannelError ends as a generic Error with no
            // message.
            return CreateVPNQuickConnect.Response.Error()
        }
    }
}
