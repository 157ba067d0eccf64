/*
 * Forwards a device model to the view model's onRemove; the device list receives it as onRemove
 * and supplies the device to remove.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnRemoveReference(private val receiver: RemoteMobileDevicesViewModel) : (RemoteMobileDeviceConnectionModel) -> Unit {
    override fun invoke(device: RemoteMobileDeviceConnectionModel) = receiver.onRemove(device)
}
