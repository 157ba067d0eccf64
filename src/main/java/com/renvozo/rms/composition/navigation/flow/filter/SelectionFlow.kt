/*
 * Pushes a selection screen whose dependencies live in a Koin scope with a fixed name, and removes
 * that screen once the user applies or backs out. start puts the filter model and a delegate into
 * the scope, then pushes the screen built from it. Whichever delegate callback runs first pops the
 * navigator and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.selection.SelectionDelegate
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class SelectionFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the shared selection scope if it is still open.
    override val scope: Scope by lazy { getKoin().getOrCreateScope<SelectionFlow>(Scopes.SELECTION.name) }

    fun start(filterModel: FilterModel, onApplied: (() -> Unit)? = null) {
        crashlytics.log("SelectionFlow: start")
        val selectionDelegate = object : SelectionDelegate {
            // Shared by both callbacks, so the pop and the scope close happen at most once, even
            // if onApplied and onBack both fire.
            private var popped = false

            override fun onApplied() {
                if (popped) return
                popped = true
                crashlytics.log("SelectionFlow: selectionDelegate: onApplied")
                // The caller's callback runs before the pop, while the scope is still open.
                onApplied?.invoke()
                get<Navigator>().pop()
                scope.close()
            }

            override fun onBack() {
                // This logs before the guard, so repeated back presses are still logged.
                crashlytics.log("SelectionFlow: selectionDelegate: onBack")
                if (popped) return
                popped = true
                get<Navigator>().pop()
                scope.close()
            }
        }
        // These declarations must come before the screen lookup, because the view model definition
        // in this scope resolves both types from here.
        scope.declare(filterModel)
        scope.declare<SelectionDelegate>(selectionDelegate)
        navigator.push(scope.get<SelectionScreen>())
    }

    companion object {
        val module: Module = com.renvozo.rms.composition.navigation.flow.filter.scope
    }
}
