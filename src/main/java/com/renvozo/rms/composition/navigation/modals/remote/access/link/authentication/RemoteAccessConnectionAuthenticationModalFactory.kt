/*
 * This is the rendering contract for the authentication modal.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.link.authentication

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.presentation.RemoteAccessConnectionAuthenticationViewModel

interface RemoteAccessConnectionAuthenticationModalFactory {
    /**
     * It receives the view model already created by the modal instead of creating its own.
     */
    @Composable
    fun Compose(
        viewModel: RemoteAccessConnectionAuthenticationViewModel,
        onClose: () -> Unit,
    )
}
