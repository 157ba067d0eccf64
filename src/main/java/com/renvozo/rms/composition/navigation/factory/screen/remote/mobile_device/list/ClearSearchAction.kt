/*
 * Sends an empty query to the view model's onSearch; the search field's clear button is bound to
 * it.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

internal class ClearSearchAction(private val viewModel: RemoteMobileDevicesViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSearch("")
}
