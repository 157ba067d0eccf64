/*
 * Function object that turns a tab index into the view model's tabs entry at that position and
 * passes it to onSelectTab.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class TabSelectHandler(
  private val viewModel: VPNHubsViewModel,
) : (Int) -> Unit {
  override fun invoke(index: Int) {
    viewModel.onSelectTab(viewModel.tabs[index])
  }
}
