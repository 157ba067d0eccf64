/*
 * Renders the netmask row of the configuration list, separated from the preceding item by a
 * divider inset 16dp on each side, with 12dp of space above and below it. The row's content comes
 * from NetmaskRowContent, which reads the same shared configuration state that the IP row uses.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.vpnhubs.details.configuration.HubConfigurationState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.compose.common.ItemRow

internal class NetmaskItem(
    private val configurationState: State<HubConfigurationState>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.apply {
            // The gap to the item above is therefore 24dp plus the divider's own thickness.
            Spacer(modifier = Modifier.height(12.dp))
            TLTDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(12.dp))
            ItemRow(padding = PaddingValues(horizontal = 16.dp)) {
                // Passing the State object itself, not its value, lets NetmaskRowContent read it
                // during composition and recompose when the state changes.
                NetmaskRowContent(configurationState).invoke(this)
            }
        }
    }
}
