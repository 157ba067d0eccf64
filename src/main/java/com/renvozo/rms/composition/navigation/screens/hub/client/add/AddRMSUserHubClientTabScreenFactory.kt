/*
 * Lets the host supply the composable UI for the add-hub-client tab from its resolved ViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel

interface AddRMSUserHubClientTabScreenFactory {
    @Composable
    fun Compose(viewModel: AddRMSUserHubClientViewModel)
}
