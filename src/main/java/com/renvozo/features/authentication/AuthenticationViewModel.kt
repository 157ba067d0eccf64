/*
 * Backs the sign-in screen with a loading flag exposed read-only to observers, error alerts and
 * the post-authorization sequence. onAuthorized first saves the session and then fetches the
 * current user. Only a non-null user is handed, with the state, to the delegate. A null user
 * clears the loading flag and shows a failure alert instead. Callers raise the flag through
 * setLoading, while the view model itself only ever lowers it.
 */
package com.renvozo.features.authentication

import com.renvozo.alerts.Alert
import com.renvozo.features.authentication.usecase.FetchCurrentUserAfterAuthentication
import com.renvozo.features.authentication.usecase.SaveAuthSession
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val alert: Alert.Coordinator,
    private val saveAuthSession: SaveAuthSession,
    private val fetchCurrentUserAfterAuthentication: FetchCurrentUserAfterAuthentication,
    private val delegate: AuthenticationDelegate,
    val config: OAuthConfig,
) : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun setLoading(value: Boolean) { _isLoading.value = value }

    /**
     * Shows a one-button alert with a fixed failure title and the caller's message.
     */
    fun showError(message: String) {
        alert.show(
            Alert {
                title = "Authentication failed!"
                this.message = message
                buttons = listOf(Alert.Button { title = "OK" })
            },
        )
    }

    fun onAuthorized(authorizationState: AuthorizationState) {
        scope.launch {
            saveAuthSession(authorizationState)
            val user = fetchCurrentUserAfterAuthentication()
            if (user != null) {
                delegate.onAuthorized(authorizationState, user)
            } else {
                // Loading is reset only on this path; on success the flag stays set and the
                // delegate takes over.
                _isLoading.value = false
                alert.show(
                    Alert {
                        title = "Authentication failed!"
                        message = "Unable to fetch user details, please try again"
                        buttons = listOf(Alert.Button { title = "OK" })
                    },
                )
            }
        }
    }
}
