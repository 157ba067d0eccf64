/*
 * Shows a credentials prompt for a remote access connection. Compose obtains a view model from
 * Koin, seeded with whether a username is required and the onConnect callback. It ties that view
 * model to the lifecycle and passes it to the factory with a close callback. The factory is
 * resolved once at construction, while ModalDelegate is looked up only when closing.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.link.authentication

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.presentation.RemoteAccessConnectionAuthenticationViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class RemoteAccessConnectionAuthenticationModal(
    private val requireUsername: Boolean,
    private val onConnect: (String, String) -> Unit,
) : Modal, KoinComponent {
    private val factory: RemoteAccessConnectionAuthenticationModalFactory = get()
    private val onClose = { get<ModalDelegate>().onClose() }
    @Composable
    override fun Compose() {
        // getViewModel keeps the instance in the current ViewModelStoreOwner, so recompositions
        // reuse it. The parameters are positional, so requireUsername then onConnect must match
        // the order the view model definition reads them.
        val viewModel = getViewModel<RemoteAccessConnectionAuthenticationViewModel>(
            parameters = { parametersOf(requireUsername, onConnect) },
        )
        // Forwards ON_START / ON_STOP to the view model's onAppear / onDisappear.
        viewModel.attachLifecycle()
        factory.Compose(
            viewModel = viewModel,
            onClose = onClose,
        )
    }
}
