/*
 * Function object forwarding a device model to the view model's onViewAllTags; ComposeContentBody
 * passes it to the device list as onViewAllTags.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnViewAllTagsReference(private val receiver: RemoteMobileDevicesViewModel) : (RemoteMobileDeviceConnectionModel) -> Unit {
    override fun invoke(device: RemoteMobileDeviceConnectionModel) = receiver.onViewAllTags(device)
}
