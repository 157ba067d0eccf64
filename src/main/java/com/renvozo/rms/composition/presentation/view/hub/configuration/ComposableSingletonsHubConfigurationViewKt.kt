/*
 * Keeps three composable lambdas as fields of one object, so each is built once and the same
 * instance is reused. Two of them run as lazy list item content, and one draws an icon.
 */
@file:Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")

package com.renvozo.rms.composition.presentation.view.hub.configuration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.R

internal object `ComposableSingletons$HubConfigurationViewKt` {
    /**
     * Puts 16 dp above and below the divider to separate list sections.
     */
    val divider: @Composable LazyItemScope.() -> Unit = { TLTDivider(Modifier.padding(vertical = 16.dp)) }

    /**
     * The string is the icon's content description, which is read by accessibility services.
     */
    val createDHCPOptionIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.add),
            "Create DHCP option",
        )
    }

    val spacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
}
