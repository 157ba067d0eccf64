/*
 * Connects the bottom navigation host to the selected tab's screen and to the view model's finish
 * handling. Its invoke passes MainScreenNavigation three things: the nav controller, a composable
 * lambda that draws the selected tab, and a ViewModelOnFinish callback.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.renvozo.rms.composition.navigation.screens.main.MainScreenNavigation
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab

/**
 * It keeps State<Tab> rather than a Tab value. The tab is then read only when the content lambda
 * composes, so a tab change is seen there.
 */
internal class MainScreenNavigationContent(
    private val bottomNavController: NavHostController,
    private val viewModel: MainScreenViewModel,
    private val selectedTab: State<Tab>,
) : @Composable () -> Unit {

    /**
     * Both wrapper objects are created again each time this runs. They hold only references, so no
     * tab or view model data is copied or cached between runs.
     */
    @Composable
    override fun invoke() {
        (
            (
                (
                    (
                        (
                            MainScreenNavigation(
                                bottomNavController,
                                (
                                    (
                                        (
                                            (
                                                (
                                                    (
                                                        { MainScreenTabContent(selectedTab)() }
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    ),
                                (
                                    (
                                        (
                                            ViewModelOnFinish(viewModel)
                                            )
                                        )
                                    ),
                            )
                            )
                        )
                    )
                )
            )
    }
}
