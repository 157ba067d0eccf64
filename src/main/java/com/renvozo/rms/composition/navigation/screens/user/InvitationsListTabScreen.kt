/*
 * Builds the invitations tab screen. It looks up the nav controller's current back stack entry and
 * resolves an InvitationsListViewModel from Koin in the injected scope, with that entry as its
 * store owner. It then attaches the view model's lifecycle and passes it to the factory, which
 * draws the UI.
 */
package com.renvozo.rms.composition.navigation.screens.user

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.users.invitations.InvitationsListViewModel
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.scope.Scope

class InvitationsListTabScreen(
    private val scope: Scope,
    private val factory: InvitationsListTabScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        val navController = LocalNavController.current
        // With an empty back stack this throws IllegalStateException instead of composing.
        val currentNavGraphEntry = navController.currentBackStackEntry
            ?: error("Unable to find currentBackStackEntry of NavHostController")
        val viewModel = koinViewModel<InvitationsListViewModel>(
            viewModelStoreOwner = currentNavGraphEntry,
            scope = scope,
        )
        // One observer comes with the back stack lookup, the screen registers a second one.
        viewModel.attachLifecycle()
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
