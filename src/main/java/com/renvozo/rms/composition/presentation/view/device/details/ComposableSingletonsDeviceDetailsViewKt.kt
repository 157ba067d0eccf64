/*
 * Holds reusable composable lambdas: spacer items for a lazy list and two section headers. Because
 * they live in an object, each lambda is created once and the same instance is shared by every
 * caller.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.compose.text.LeadingText

object ComposableSingletonsDeviceDetailsViewKt {

    /**
     * Lazy-list item that adds 32 dp of vertical space; lambda_2 through lambda_5 have identical
     * bodies.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    /**
     * Has no LazyItemScope receiver, so it can be used outside a lazy list; draws the "Mobile
     * status" header, then 16 dp of space.
     */
    internal val lambda_6: @Composable () -> Unit = {
        LeadingText(Modifier, "Mobile status", true)
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Draws only the "WAN" header, with no trailing spacer, unlike lambda_6.
     */
    internal val lambda_7: @Composable () -> Unit = {
        LeadingText(Modifier, "WAN", true)
    }
}
