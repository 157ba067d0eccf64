/*
 * Resolves an AddRMSUserHubClientViewModel from the Koin scope into the current navigation entry's
 * ViewModelStore. It forwards start and stop lifecycle events to the ViewModel, then passes it to
 * the injected factory, which draws the UI. The screen keeps no state of its own.
 */
package com.renvozo.rms.composition.navigation.screens.hub.client.add

import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.renvozo.feature.Screen
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class AddRMSUserHubClientTabScreen(
    private val scope: Scope,
    private val factory: AddRMSUserHubClientTabScreenFactory,
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        val navController: NavHostController = LocalNavController.current
        // Throws IllegalStateException if the controller has no current entry, since the ViewModel
        // store and arguments come from it.
        val navBackStackEntry: NavBackStackEntry =
            checkNotNull(navController.currentBackStackEntry) { "Unable to find currentBackStackEntry of NavHostController" }

        // ViewModel injection...
        val extras = defaultExtras(navBackStackEntry)
        // With a null key and qualifier, the store is keyed by class alone, so recomposition
        // reuses the existing instance. The entry's arguments become extras when present;
        // otherwise the default extras are used.
        val viewModel = resolveViewModel(
            vmClass = AddRMSUserHubClientViewModel::class,
            viewModelStore = navBackStackEntry.viewModelStore,
            key = null,
            extras = navBackStackEntry.arguments?.toExtras(navBackStackEntry) ?: extras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
        // One lifecycle observer, registered by this screen
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // Only ON_START and ON_STOP are handled, so onAppear and onDisappear alternate as
                // the screen starts and stops.
                Lifecycle.Event.ON_START -> viewModel.onAppear()
                Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                else -> Unit
            }
        })

        factory.Compose(viewModel)
    }
}
