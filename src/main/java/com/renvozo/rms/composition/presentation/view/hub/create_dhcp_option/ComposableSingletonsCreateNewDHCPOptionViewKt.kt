/*
 * Holds one composable lambda, used as lazy list item content, that shows the introductory text
 * for creating a DHCP option. Fixed spacing follows the text.
 */
@file:Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")

package com.renvozo.rms.composition.presentation.view.hub.create_dhcp_option

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$CreateNewDHCPOptionViewKt` {
    /**
     * The text uses the theme's onBackground colour at 60% opacity (1 × 0.6), so it reads as
     * secondary. The 24 dp spacer separates it from whatever comes after it in the list.
     */
    val description: @Composable LazyItemScope.() -> Unit = {
        Text(
            "In this menu you can push extra DHCP options such as DNS and WINS server addresses to VPN clients. Once created, it is necessary to restart the VPN hub to push all created options to all VPN clients in the hub.",
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(1f * 0.6f),
            ),
        )
        Spacer(Modifier.height(24.dp))
    }
}
