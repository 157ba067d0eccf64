/*
 * A configuration lambda for CreateVPNHub that leaves the builder unchanged.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.vpn.builder.CreateVPNHub

internal object CreateVPNHubBuilderAction : (CreateVPNHub) -> Unit {
    override fun invoke(builder: CreateVPNHub) = Unit
}
