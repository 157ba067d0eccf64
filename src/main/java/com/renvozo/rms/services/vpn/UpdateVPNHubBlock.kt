/*
 * A no-op configuration block that leaves an UpdateVPNHub builder unchanged.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.vpn.builder.UpdateVPNHub

internal object UpdateVPNHubBlock : (UpdateVPNHub) -> Unit {
    override fun invoke(builder: UpdateVPNHub) = Unit
}
