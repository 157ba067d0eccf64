/*
 * A configuration lambda for CreateQuickConnectVPNHub that does nothing and leaves the builder as
 * it is.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub.CreateQuickConnectVPNHub

internal object CreateQuickConnectVPNHubBuilderAction : (CreateQuickConnectVPNHub) -> Unit {
    override fun invoke(builder: CreateQuickConnectVPNHub) = Unit
}
