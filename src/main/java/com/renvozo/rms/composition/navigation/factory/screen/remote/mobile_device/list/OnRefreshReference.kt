/*
 * Calls the view model's onRefresh; the list runs it through its onPullToRefresh parameter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnRefreshReference(private val receiver: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = receiver.onRefresh()
}
