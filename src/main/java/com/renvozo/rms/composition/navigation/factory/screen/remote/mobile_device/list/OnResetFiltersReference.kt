/*
 * Calls onResetFilters on the view model; the applied-filters row receives it as onResetFilters.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnResetFiltersReference(private val receiver: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = receiver.onResetFilters()
}
