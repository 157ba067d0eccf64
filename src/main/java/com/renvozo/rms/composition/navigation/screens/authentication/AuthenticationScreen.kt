/*
 * Authentication Screen whose factory, info model and view model all come in through the
 * constructor rather than from Koin. Compose hands the info model and view model to the factory,
 * which draws the UI.
 */
package com.renvozo.rms.composition.navigation.screens.authentication

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.authentication.AuthenticationViewModel
import com.renvozo.rms.composition.features.authentication.AuthenticationScreenInfoModel

class AuthenticationScreen(
    private val authenticationScreenInfoModel: AuthenticationScreenInfoModel,
    private val factory: AuthenticationScreenFactory,
    private val viewModel: AuthenticationViewModel,
) : Screen {
    @Composable
    override fun Compose() {
        factory.Compose(authenticationScreenInfoModel, viewModel)
    }
}
