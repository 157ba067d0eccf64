/*
 * Handles a tab click. It always records the tab in the view model, and only for a tab that was
 * not already selected navigates the bottom controller to the tab's route, popping the whole graph
 * inclusively so the new route replaces the back stack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.navigation.NavHostController
import com.renvozo.rms.composition.navigation.screens.main.route
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab

internal class TabSelect(
    private val viewModel: MainScreenViewModel,
    private val tab: Tab,
    private val selected: Boolean,
    private val bottomNavController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.select(tab)
        if (!selected) {
            bottomNavController.navigate(tab.type.route) {
                popUpTo(bottomNavController.graph.id) {
                    inclusive = true
                }
            }
        }
    }
}
