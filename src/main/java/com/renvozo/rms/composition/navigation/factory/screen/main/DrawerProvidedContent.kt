/*
 * Wraps the main screen's navigation content so that everything composed inside it can read the
 * given DrawerState through LocalParentDrawerState. The provided content builds a
 * MainScreenNavigationContent from the nav controller, the view model and the selected tab, then
 * invokes it at once, so the drawer state is in scope for the whole tab area.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab

internal class DrawerProvidedContent(
    private val drawerState: DrawerState,
    private val bottomNavController: NavHostController,
    private val viewModel: MainScreenViewModel,
    private val selectedTab: State<Tab>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        (
            (
                CompositionLocalProvider(
                    LocalParentDrawerState provides drawerState,
                    content = {
                        MainScreenNavigationContent(bottomNavController, viewModel, selectedTab)()
                    },
                )
                )
            )
    }
}
