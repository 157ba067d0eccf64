/*
 * A no-op configuration block that leaves a GetVPNHubs builder unchanged.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.vpn.builder.GetVPNHubs

internal object GetVPNHubsBlock : (GetVPNHubs) -> Unit {
    override fun invoke(builder: GetVPNHubs) = Unit
}
