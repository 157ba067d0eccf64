/*
 * Handles back from the create-new remote access tabs screen: the first onBack logs, pops the
 * navigator and closes the Koin scope, and later calls do nothing.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel
import org.koin.core.scope.Scope

internal class DefaultCreateNewRemoteAccessTabsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : CreateNewRemoteAccessTabsViewModel.Delegate {
    private var popped = false

    override fun onBack() {
        if (popped) {
            return
        }
        // Set before popping, so a repeated back event cannot pop twice or close the scope again.
        popped = true
        crashlytics.log("CreateNewRemoteAccessTabsFlow: createNewRemoteAccessTabsDelegate: onBack")
        navigator.pop()
        scope.close()
    }
}
