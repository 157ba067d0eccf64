/*
 * One device's entry in a cancel request. On construction it writes the device id, then the
 * pending update ids, into the inherited body values.
 */
package com.renvozo.rms.services.device.update.builder.cancelDeviceUpdates.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.device.update.value.DeviceUpdateValue

data class CancelUpdates(
    private val deviceId: Int,
    private val updatesIds: Set<Int>
) : BodyValues() {
    init {
        put(DeviceUpdateValue.DeviceId(deviceId))
        put(DeviceUpdateValue.PendingUpdatesIds(updatesIds))
    }
}
