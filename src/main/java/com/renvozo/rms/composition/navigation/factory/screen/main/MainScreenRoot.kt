/*
 * Top of the main screen. It reads the current density, then builds a DrawerContent inside a
 * BoxWithConstraints from the view model, user profile, factory, selected tab and nav controller.
 * It invokes that DrawerContent with the box's scope.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavHostController

import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab

internal class MainScreenRoot(
    private val viewModel: MainScreenViewModel,
    private val userProfile: State<MainScreenViewModel.UserProfile>,
    private val factory: DefaultMainScreenFactory,
    private val selectedTab: State<Tab>,
    private val bottomNavController: NavHostController
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // LocalDensity is read here, outside the box, and passed in as a plain value.
        val density = LocalDensity.current
        BoxWithConstraints {
            // Passing this hands DrawerContent the BoxWithConstraintsScope, which carries the
            // constraints the box received.
            DrawerContent(
                density,
                viewModel,
                userProfile,
                factory,
                selectedTab,
                bottomNavController
            )(this)
        }
    }
}
