package com.renvozo.rms.composition.navigation.screens.confirm_items_deletion

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel

/**
 * Implements Confirm items deletion screen.
 *
 * @param onBack Called when should return back from current screen.
 * @param factory Factory to build content of the screen.
 */
class ConfirmItemsDeletionScreen(
    factory: ConfirmItemsDeletionScreenFactory,
    onBack: () -> Unit,
    configuration: ConfirmItemsDeletionViewModel.Configuration,
) : Screen {

    @Composable
    override fun Compose() {
        TODO("Not used in Android")
    }
}
