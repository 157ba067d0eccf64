/*
 * Function object that takes a FilterValue and forwards it as is to the view model's
 * onUnselectFilter, adding no logic of its own.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class UnselectFilterAction(
  private val viewModel: VPNHubsViewModel,
) : (FilterValue) -> Unit {
  override fun invoke(filter: FilterValue) {
    viewModel.onUnselectFilter(filter)
  }
}
