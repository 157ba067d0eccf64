/*
 * Deletes a VPN hub through the VPN service and reports the outcome through a completion callback
 * instead of a return value. A Completed response maps to Success and an error response maps to a
 * plain Error. Any other response kind is ignored without calling completion, so callers waiting
 * on it must not expect an intermediate callback.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.usecase.RemoveHub
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub.Response
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.VPNService

class DefaultRemoveHubUseCase(
    private val vpnService: VPNService
) : RemoveHub {

    override suspend fun invoke(hubId: Int, completion: (Response) -> Unit) {
        vpnService.deleteVPNHub(
            hubId = hubId,
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        completion(Response.Success)
                    }

                    is RMSSocketResponse.Error -> {
                        // Socket error responses carry no message here. The onError path, by
                        // contrast, adds a message only for missing permissions and passes null
                        // otherwise.
                        completion(Response.Error())
                    }

                    else -> Unit
                }
            },
            onError = {
                completion(
                    Response.Error(

                        if (it is RMSSocketError.InsufficientPermissions) {
                            "You don't have permission to delete VPN hubs!"
                        } else null
                    )
                )
            }
        )
    }
}
