/*
 * Function object that, when invoked, passes an empty string to the view model's onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class ClearSearchAction(
  private val viewModel: VPNHubsViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.onSearch("")
  }
}
