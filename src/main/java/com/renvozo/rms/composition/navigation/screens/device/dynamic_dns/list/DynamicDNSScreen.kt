/*
 * Bridges navigation to the dynamic DNS list UI. Compose resolves the list view model from the
 * injected Koin scope, passes it through attachLifecycle, and hands the result to the factory to
 * draw.
 */
package com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.dynamicdns.DynamicDNSViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DynamicDNSScreen(
    private val scope: Scope,
    private val factory: DynamicDNSScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(
            getViewModel<DynamicDNSViewModel>(scope = scope)
                .attachLifecycle()
        )
    }
}
