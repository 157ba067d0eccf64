/*
 * Bridges navigation to the new dynamic DNS UI: Compose resolves the view model from the given
 * Koin scope and hands it to a factory, which draws the screen.
 */
package com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.newdynamicdns.CreateNewDynamicDNSViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class CreateNewDynamicDNSScreen(
    private val scope: Scope,
    private val factory: CreateNewDynamicDNSScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        // The factory receives only the view model and never sees the scope.
        factory.Compose(
            getViewModel<CreateNewDynamicDNSViewModel>(scope = scope)
                .attachLifecycle()
        )
    }
}
