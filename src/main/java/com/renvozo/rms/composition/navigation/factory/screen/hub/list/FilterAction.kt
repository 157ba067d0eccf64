/*
 * Zero-argument function object that calls onFilter on the held view model on each invocation.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class FilterAction(
  private val viewModel: VPNHubsViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.onFilter()
  }
}
