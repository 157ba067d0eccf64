/*
 * Defines query values for the hub route listing. HubUserId renders its integer as the
 * vpn_hub_user_id query parameter.
 */
package com.renvozo.rms.services.vpn.route.builder

import com.renvozo.rms.services.common.value.QueryValue

sealed interface VPNHubRoutesQueryValue : QueryValue {
    data class HubUserId(private val value: Int) : VPNHubRoutesQueryValue {
        override val key: String = "vpn_hub_user_id"
        override val queryValue: String = value.toString()
    }
}
