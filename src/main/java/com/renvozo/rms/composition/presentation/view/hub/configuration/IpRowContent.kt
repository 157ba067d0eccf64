/*
 * Fills an item row with the virtual network IP address. A fixed label sits on the leading side
 * and the hub's IP on the trailing side. Both sides show their loading look while the state is
 * Loading.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.vpnhubs.details.configuration.HubConfigurationState
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class IpRowContent(
    private val configurationState: State<HubConfigurationState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.apply {
            LeadingText(
                value = "Virtual network IP address",
                loading = configurationState.value is HubConfigurationState.Loading,
            )
            TrailingText(
                value = (configurationState.value as? HubConfigurationState.Data)?.data?.ip,
                isLoading = configurationState.value is HubConfigurationState.Loading,
            )
        }
    }
}
