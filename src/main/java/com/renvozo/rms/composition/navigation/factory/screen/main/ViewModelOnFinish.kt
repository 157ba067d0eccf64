/*
 * A plain, non-composable callback that forwards a finish event to the held MainScreenViewModel by
 * calling its onFinish. Any event handler can run it.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import com.renvozo.rms.composition.presentation.MainScreenViewModel

internal class ViewModelOnFinish(
    private val viewModel: MainScreenViewModel,
) : () -> Unit {

    override fun invoke() {
        (
            (
                (
                    (
                        (
                            viewModel
                            )
                        )
                    )
                )
            )
                .onFinish()
    }
}
