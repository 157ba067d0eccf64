/*
 * Contract for composing the add custom user hub client tab from a view model its screen supplies.
 */
package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import com.renvozo.features.addhubclient.customuser.AddCustomUserHubClientViewModel

interface AddCustomUserHubClientTabScreenFactory {
    @Composable
    fun Compose(
        viewModel: AddCustomUserHubClientViewModel
    )
}
