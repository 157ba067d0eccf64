/*
 * Declares the Koin definitions for the ScreenBroadcastFlow scope. Each scope instance holds one
 * screen and one delegate. The delegate receives the scope itself so its back handler can close
 * it, which drops both, and the next start builds new ones.
 */
@file:JvmName("ScreenBroadcastFlowKt")

package com.renvozo.rms.composition.navigation.flow.rms_connect

import com.renvozo.features.screenbroadcast.ScreenBroadcastDelegate
import com.renvozo.features.screenbroadcast.ScreenBroadcastViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreen
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreenFactory
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module = module {
    scope<ScreenBroadcastFlow> {
        scoped {
            ScreenBroadcastScreen(
                factory = get<ScreenBroadcastScreenFactory>(),
                viewModel = get<ScreenBroadcastViewModel>(),
            )
        }

        // Bound to the interface type so the view model's lookup below resolves this instance.
        scoped<ScreenBroadcastDelegate> {
            DefaultScreenBroadcastDelegate(
                scope = this,
                navigator = get<Navigator>(),
            )
        }

        // A factory builds a new view model on each request, but all of them share the scope's
        // single delegate.
        factory {
            ScreenBroadcastViewModel(get<ScreenBroadcastDelegate>())
        }
    }
}
