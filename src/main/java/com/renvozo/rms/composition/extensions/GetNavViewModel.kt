/*
 * Resolves a Koin view model tied to the current navigation back-stack entry, so the instance
 * lives in that entry's ViewModelStore. Later calls for the same entry and type get the same
 * instance back. Once resolved, the view model gets a lifecycle observer that calls onAppear on
 * ON_START and onDisappear on ON_STOP.
 */
package com.renvozo.rms.composition.extensions

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.viewmodel.ViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
@Composable
public inline fun <reified T : ViewModel> getNavViewModel(
    scope: Scope,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T {
    val navController = LocalNavController.current
    // Throws IllegalStateException when the nav controller has no current back-stack entry.
    val viewModelStoreOwner = navController.currentBackStackEntry
        ?: error("Unable to find currentBackStackEntry of NavHostController")

    return resolveViewModel(
        T::class,
        viewModelStoreOwner.viewModelStore,
        extras = defaultExtras(viewModelStoreOwner).let {
            // Extras built from the entry's arguments replace the default extras rather than
            // merging with them. The defaults are used only when the entry has no arguments
            // bundle.
            viewModelStoreOwner.arguments?.toExtras(viewModelStoreOwner) ?: it
        },
        qualifier = qualifier,
        scope = scope,
        parameters = parameters,
    ).also { viewModel ->
        registerLifecycleObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        viewModel.onAppear()
                    }
                    Lifecycle.Event.ON_STOP -> {
                        viewModel.onDisappear()
                    }
                    else -> {}
                }
            },
        )
    }
}
