/*
 * Calls the view model's onRetry; the list receives it as onRetryLoading for a failed load.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnRetryButtonReference(private val receiver: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = receiver.onRetry()
}
