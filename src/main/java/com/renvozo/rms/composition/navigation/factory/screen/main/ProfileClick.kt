package com.renvozo.rms.composition.navigation.factory.screen.main

import com.renvozo.rms.composition.presentation.MainScreenViewModel

/**
 * Default profile action handler for the navigation drawer header.
 *
 * Invokes the corresponding action on the provided [MainScreenViewModel].
 *
 * @property viewModel View model handling profile-related events
 */
internal class ProfileClick(private val viewModel: MainScreenViewModel) : () -> Unit {

    /**
     * Delegates the click action to the [viewModel].
     */
    override fun invoke() {
        // Being a function object, this can be passed wherever a plain () -> Unit click handler is
        // expected.
        viewModel.onProfile()
    }
}
