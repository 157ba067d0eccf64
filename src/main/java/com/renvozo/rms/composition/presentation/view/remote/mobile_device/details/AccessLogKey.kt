/*
 * Supplies a key for an access log that ignores the index, so the key follows the log's id rather
 * than its position.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

private object AccessLogKey : (Int, RemoteMobileDeviceAccessLog) -> Any {
    override fun invoke(
        index: Int,
        log: RemoteMobileDeviceAccessLog
    ) = log.id
}
