/*
 * Calls onScrollToTopDone on the view model; the list receives it together with the scrollToTop
 * flag.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnScrollToTopDoneReference(private val receiver: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = receiver.onScrollToTopDone()
}
