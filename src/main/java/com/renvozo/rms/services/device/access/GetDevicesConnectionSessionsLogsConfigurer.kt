/*
 * Applies no settings: invoking it with a GetDevicesConnectionSessionsLogs builder simply returns
 * Unit and leaves the builder unchanged.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.device.access.builder.GetDevicesConnectionSessionsLogs

internal object GetDevicesConnectionSessionsLogsConfigurer : (GetDevicesConnectionSessionsLogs) -> Unit {
    override fun invoke(builder: GetDevicesConnectionSessionsLogs) = Unit
}
