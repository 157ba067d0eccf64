package com.renvozo.rms.composition.navigation.screens.main

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.presentation.MainScreenViewModel

interface MainScreenFactory {
    @Composable
    fun Compose(viewModel: MainScreenViewModel)
}
