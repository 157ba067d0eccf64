/*
 * Function object that takes a query string and forwards it unchanged to the view model's
 * onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class SearchQueryHandler(
  private val viewModel: VPNHubsViewModel,
) : (String) -> Unit {
  override fun invoke(query: String) {
    viewModel.onSearch(query)
  }
}
