/*
 * Creates a VPN hub from a name, a zone key and an optional description and tags, then turns the
 * service result into success, field errors or a general error. Only Success and PreChannelError
 * are told apart; any other result becomes a generic error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.newvpnhub.CreateVPNHub
import com.renvozo.features.newvpnhub.SelectedTag
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.VPNService

class DefaultCreateVPNHub(
    private val vpnService: VPNService,
) : CreateVPNHub {
    override suspend fun invoke(name: String, zone: Zone, description: String?, tags: List<SelectedTag>?): CreateVPNHub.Response {
        val zone = zone.key
        // The builder sets description and tag ids only when they are given; tags are reduced to a
        // set of ids, so duplicate tags collapse into one.
        return when (val it = vpnService.createVPNHub(name, zone, builder = {
            description?.let { desc -> this.description(desc) }
            tags?.let { prevTags -> this.tagIds(prevTags.map { it.id }.toSet()) }
        })) {
            is RMSSocketResult.Success -> CreateVPNHub.Response.Success
            is RMSSocketResult.PreChannelError -> {
                when (val socketError = it.error) {
                    is RMSSocketError.ApiError -> {
                        var nameError: String? = null
                        var descriptionError: String? = null
                        for (error in socketError.error.errors.orEmpty()) {
                            // An ALREADY_EXISTS code ends the method at once with that error's
                            // message, discarding any field errors collected before it or listed
                            // after it.
                            if (error.code == "ALREADY_EXISTS") {
                                return CreateVPNHub.Response.Error(error.message)
                            }
                            if (error.source == "name") {
                                nameError = error.message
                            }
                            if (error.source == "description") {
                                descriptionError = error.message
                            }
                        }
                        // This InputError is returned even when both fields are null, for example
                        // when the API errors name only other fields.
                        CreateVPNHub.Response.InputError(nameError, descriptionError)
                    }
                    is RMSSocketError.InsufficientPermissions -> CreateVPNHub.Response.Error("You don't have permission to create VPN hubs!")
                    else -> CreateVPNHub.Response.Error()
                }
            }
            else -> CreateVPNHub.Response.Error()
        }
    }
}
