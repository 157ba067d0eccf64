package com.renvozo.rms.composition.navigation.screens.main

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

/**
 * The main screen; its view model is the one MainFlow declares in [scope].
 */
class MainScreen(
    private val scope: Scope,
    private val factory: MainScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        factory.Compose(scope.get<MainScreenViewModel>().attachLifecycle())
    }
}
