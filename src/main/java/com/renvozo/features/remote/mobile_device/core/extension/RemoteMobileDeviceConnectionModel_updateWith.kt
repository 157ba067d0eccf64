/*
 * Copies a domain connection's company name, name and tags onto an existing presentation model and
 * returns that same model.
 */
package com.renvozo.features.remote.mobile_device.core.extension

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel

internal fun RemoteMobileDeviceConnectionModel.updateWith(
    device: RemoteMobileDeviceConnection,
) = apply {
    // Each setter publishes on its own, so a collector can briefly see the new company name with
    // the old name and tags.
    setCompanyName(device.companyName)
    setName(device.name)
    setTags(device.tags)
}
