/*
 * Forwards one FilterValue to the view model's onUnselectFilter; AppliedFilters receives it as
 * onUnselectFilter for a single chip.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnUnselectFilterReference(private val receiver: RemoteMobileDevicesViewModel) : (FilterValue) -> Unit {
    override fun invoke(filterValue: FilterValue) = receiver.onUnselectFilter(filterValue)
}
