/*
 * Picks the first flow at startup by checking the auth state and current user cached in
 * StoreManager. Construction sets up debug-only Napier logging and installs the given
 * SocketFactory. start() closes every scope in Scopes, logs each check to Crashlytics, and stops
 * at the first missing value. A missing value wipes both cached values and starts
 * AuthenticationFlow; otherwise MainFlow is resolved from Koin and started.
 */
package com.renvozo.rms.composition.navigation.flow

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.extensions.tryClose
import com.renvozo.rms.composition.navigation.flow.authentication.AuthenticationFlow
import com.renvozo.rms.composition.navigation.flow.main.MainFlow
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.socket.io.temp.SocketFactory
import com.renvozo.socket.io.temp.setSocketFactory
import com.renvozo.utils.isDebug
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RootFlow(
    private val storeManager: StoreManager,
    private val crashlytics: Crashlytics,
    socket: SocketFactory
) : KoinComponent {

    /**
     * Runs once per instance, so the socket factory is already installed by the time start() picks
     * a flow.
     */
    init {
        if (isDebug()) {
            Napier.base(DebugAntilog())
        }
        setSocketFactory(socket)
    }

    fun start() {
        // Close any scopes left over from a previous session
        Scopes.entries.forEach { scopes -> getKoin().tryClose(scopes) }
        crashlytics.log("RootFlow: start")
        val authState = storeManager.authState
        val currentUser = storeManager.getCurrentUser()
        // Auth state is checked before the user; when it is null the user check is never reached.
        when {
            authState == null -> {
                crashlytics.log("RootFlow: start: authState is empty")
                // onInvalidCache() returns Unit, so this line both switches to authentication and
                // ends start().
                return this.onInvalidCache()
            }
            else -> crashlytics.log("RootFlow: start: authState exists")
        }
        when {
            currentUser == null -> {
                crashlytics.log("RootFlow: start: currentUser is empty")
                return this.onInvalidCache()
            }
            else -> crashlytics.log("RootFlow: start: currentUser exists")
        }
        // Reached only when both cached auth state and current user are non-null.
        val mainFlow: MainFlow = get()
        mainFlow.start()
    }

    /**
     * Clears both values even when only one was missing, so a stored auth state with a null user
     * is not kept for the next start.
     */
    private fun onInvalidCache() {
        storeManager.clearAuthState()
        storeManager.clearCurrentUser()
        val authenticationFlow: AuthenticationFlow = get()
        authenticationFlow.start()
    }
}
