/*
 * Builds a PUT request that enables or disables a hub, writing the chosen action into a JSON body
 * once, at construction.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class ToggleVPNHub(
    private val hubId: Int,
    action: Action
) : RMSRequest {

    private val bodyValues = BodyValues()

    init {
        // Enabled is true only for Enable; Disable sends false.
        bodyValues.put(VPNValue.Enabled(action is Action.Enable))
        // Duration is put only when set, so Enable(60) adds 60, while Enable() and Disable, whose
        // duration stays null, send Enabled alone.
        action.duration?.let {
            bodyValues.put(VPNValue.Duration(it))
        }
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            headers = mapOf("Content-Type" to "application/json"),
            path = "vpn/hubs/$hubId/toggle",
            body = bodyValues.encodeToJsonString()
        )
    }

    sealed class Action(open val duration: Int? = null) {
        data class Enable(override val duration: Int? = null) : Action(duration)
        object Disable : Action()
    }

}
