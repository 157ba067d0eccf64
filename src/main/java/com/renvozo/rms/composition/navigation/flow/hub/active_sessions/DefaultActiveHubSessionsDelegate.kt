/*
 * Routes back and open-link actions from the active hub sessions feature to the navigator and logs
 * each one. Back also closes the flow's scope, which releases the scoped screen, delegate and use
 * case.
 */
package com.renvozo.rms.composition.navigation.flow.hub.active_sessions

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.activehubsessions.ActiveHubSessionsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import org.koin.core.scope.Scope

class DefaultActiveHubSessionsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : ActiveHubSessionsDelegate {

    /**
     * Once set, later onBack calls return early, so pop and close run at most once per delegate.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true

        crashlytics.log("ActiveHubSessionsFlow: activeHubSessionsDelegate: onBack")
        navigator.pop()
        // Closed after the pop, since this delegate and the screen belong to that scope.
        scope.close()
    }

    override fun onOpen(url: String) {
        crashlytics.log("ActiveHubSessionsFlow: activeHubSessionsDelegate: onOpenLink")
        navigator.open(Uri(url))
    }
}
