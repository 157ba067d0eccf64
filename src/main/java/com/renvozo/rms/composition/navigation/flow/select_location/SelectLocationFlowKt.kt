/*
 * Defines the Koin definitions for the select-location flow scope. The screen and the back
 * delegate are each built once per scope. Each view model request builds a new instance. The
 * screen and the view model both read the SelectionType that the flow declares before it resolves
 * them.
 */
@file:JvmName("SelectLocationFlowKt")

package com.renvozo.rms.composition.navigation.flow.select_location

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.select_location.SelectLocationViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.select_location.SelectLocationScreen
import org.koin.dsl.module

internal val scope = module {
    scope<SelectLocationFlow> {
        scoped {
            SelectLocationScreen(
                scope = this,
                factory = get(),
                selectionType = get()
            )
        }
        // Being scoped, every view model in this scope shares this one delegate and its popped
        // flag.
        scoped<SelectLocationViewModel.Delegate> {
            object : SelectLocationViewModel.Delegate {
                // Guards against popping the screen and closing the scope twice
                private var popped = false
                override fun onBack() {
                    if (popped) return
                    popped = true
                    this@scoped.get<Crashlytics>().log("SelectLocationFlow: selectLocationDelegate: onBack")
                    this@scoped.get<Navigator>().pop()
                    // Closing happens after the pop, so the next start creates a fresh scope
                    // through getOrCreateScope.
                    this@scoped.close()
                }
            }
        }
        // Factory, so each resolution yields a new view model bound to the same delegate.
        factory {
            SelectLocationViewModel(
                selectionType = get(),
                delegate = get()
            )
        }
    }
}
