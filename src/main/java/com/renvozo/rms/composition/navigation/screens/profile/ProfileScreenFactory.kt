package com.renvozo.rms.composition.navigation.screens.profile

import androidx.compose.runtime.Composable
import com.renvozo.features.profile.ProfileViewModel

/** Creates the profile composable with the resolved [ProfileViewModel]. */
fun interface ProfileScreenFactory {
    /**
     * Gets the view model already resolved and wired to the lifecycle by ProfileScreen.
     */
    @Composable
    fun Compose(viewModel: ProfileViewModel)
}
