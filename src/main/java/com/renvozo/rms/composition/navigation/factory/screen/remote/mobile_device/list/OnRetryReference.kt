/*
 * Also calls onRetry; the list receives it as onRetryLoadMore beside the loadingMoreError flag.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnRetryReference(private val receiver: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = receiver.onRetry()
}
