/*
 * Wraps the view model's onDetails as a one-argument function object; the device list calls it
 * with a device model through its onDetails parameter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnDetailsReference(private val receiver: RemoteMobileDevicesViewModel) : (RemoteMobileDeviceConnectionModel) -> Unit {
    // onDetails returns a value that is discarded here
    override fun invoke(device: RemoteMobileDeviceConnectionModel) {
        receiver.onDetails(device)
    }
}
