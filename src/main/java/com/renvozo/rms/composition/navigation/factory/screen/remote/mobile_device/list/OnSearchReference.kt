/*
 * Forwards each edited query string to the view model's onSearch; the search field uses it as
 * onValueChange.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class OnSearchReference(private val receiver: RemoteMobileDevicesViewModel) : (String) -> Unit {
    override fun invoke(query: String) = receiver.onSearch(query)
}
