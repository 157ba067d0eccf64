/*
 * Pairs one device id with its tag ids and stores both as keyed body values.
 */
package com.renvozo.rms.services.device.tags.value

import com.renvozo.rms.services.common.BodyValues

data class Device(val deviceId: Int, val tagIds: Set<Int>) : BodyValues() {
    init {
        put(DeviceTagValue.DeviceId(deviceId))
        put(DeviceTagValue.TagIdList(tagIds))
    }
}
