/*
 * Function object forwarding a device model to the view model's onEditName; ComposeContentBody
 * passes it to the device list as onEditName.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnEditNameReference(private val receiver: RemoteMobileDevicesViewModel) : (RemoteMobileDeviceConnectionModel) -> Unit {
    override fun invoke(device: RemoteMobileDeviceConnectionModel) = receiver.onEditName(device)
}
