/*
 * A configuration lambda for GetVPNHubConnectionLogs whose empty body leaves the builder
 * unchanged.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.vpn.builder.GetVPNHubConnectionLogs

internal object GetVPNHubConnectionLogsBuilderAction : (GetVPNHubConnectionLogs) -> Unit {
    override fun invoke(builder: GetVPNHubConnectionLogs) {}
}
