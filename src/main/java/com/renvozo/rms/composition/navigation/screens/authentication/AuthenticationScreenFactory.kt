/*
 * Contract for drawing the authentication screen. An implementation receives the screen's info
 * model and the authentication view model.
 */
package com.renvozo.rms.composition.navigation.screens.authentication

import androidx.compose.runtime.Composable
import com.renvozo.features.authentication.AuthenticationViewModel
import com.renvozo.rms.composition.features.authentication.AuthenticationScreenInfoModel

interface AuthenticationScreenFactory {
    @Composable
    fun Compose(
        authenticationScreenInfoModel: AuthenticationScreenInfoModel,
        viewModel: AuthenticationViewModel,
    )
}
