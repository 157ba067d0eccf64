/*
 * Calls onLoadNextPage on the view model; the list gets it as onLoadNextPage for paging.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnLoadNextPageReference(private val receiver: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = receiver.onLoadNextPage()
}
