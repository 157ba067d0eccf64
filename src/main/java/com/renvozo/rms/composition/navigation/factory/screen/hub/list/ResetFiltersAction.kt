/*
 * Zero-argument function object that calls onResetFilters on the held view model on each
 * invocation.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class ResetFiltersAction(
  private val viewModel: VPNHubsViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.onResetFilters()
  }
}
