/*
 * Routes the remote access links view model's requests to navigation, and each callback first logs
 * a breadcrumb to Crashlytics. Modal callbacks close the modal before running the view model's own
 * callback. Leaving the screen also closes the Koin scope the delegate was given.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.link.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.modals.connection_link.actions.ConnectionLinkActionsModal
import com.renvozo.rms.composition.navigation.modals.remote.access.link.authentication.RemoteAccessConnectionAuthenticationModal
import org.koin.core.scope.Scope

internal class DefaultRemoteAccessLinksDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
) : RemoteAccessLinksViewModel.Delegate {

    /**
     * Set by the first onBack so repeated back events pop and close the scope only once; nothing
     * resets it.
     */
    var popped: Boolean = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("RemoteAccessLinksFlow: remoteAccessLinksDelegate: onBack")
        navigator.pop()
        // Runs after the pop, so the screen leaves the stack before its scope is closed.
        scope.close()
    }

    override fun onOpenUrl(url: String) {
        crashlytics.log("RemoteAccessLinksFlow: remoteAccessLinksDelegate: onOpenUrl")
        navigator.open(Uri(url))
    }

    override fun onAuthenticationRequested(
        requireUsername: Boolean,
        completion: (username: String?, password: String) -> Unit,
    ) {
        crashlytics.log("RemoteAccessLinksFlow: remoteAccessLinksDelegate: onAuthenticationRequested")
        // The modal is closed before completion runs, so the credentials reach the view model only
        // after the dialog is gone.
        navigator.push(
            modal = RemoteAccessConnectionAuthenticationModal(
                requireUsername = requireUsername,
                onConnect = { username, password ->
                    navigator.close()
                    completion(username, password)
                },
            ),
        )
    }

    override fun onActions(
        url: String,
        onOpenLink: () -> Unit,
        canReconnect: Boolean,
        onReconnect: () -> Unit,
        onRemove: () -> Unit,
    ) {
        crashlytics.log("RemoteAccessLinksFlow: remoteAccessLinksDelegate: onActions")
        // Every action closes the sheet first and then runs its matching callback; canReconnect is
        // passed to the modal unchanged.
        navigator.push(
            modal = ConnectionLinkActionsModal(
                link = url,
                onOpenLink = {
                    navigator.close()
                    onOpenLink()
                },
                canReconnect = canReconnect,
                onReconnect = {
                    navigator.close()
                    onReconnect()
                },
                onRemove = {
                    navigator.close()
                    onRemove()
                },

                ),
        )
    }
}
