/*
 * Opens a deletion-confirmation UI for the given configuration and pushes it onto the shared
 * navigator. Android gets a modal and iOS a full screen. Each gets its dependencies from Koin
 * through get(), and the caller's configuration passes through unchanged.
 */
package com.renvozo.rms.composition.navigation.flow.confirm_deletion

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.confirm_items_deletion.ConfirmItemsDeletionModal
import com.renvozo.rms.composition.navigation.screens.confirm_items_deletion.ConfirmItemsDeletionScreen
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import com.renvozo.utils.CurrentPlatform
import com.renvozo.utils.currentPlatform
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConfirmItemsDeletionFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinComponent {

    fun start(configuration: ConfirmItemsDeletionViewModel.Configuration) {
        crashlytics.log("ConfirmItemsDeletionFlow: start")
        when (currentPlatform) {
            CurrentPlatform.ANDROID -> {
                // The types for factory and modalDelegate are inferred from the modal's
                // constructor and looked up in Koin, so a missing definition fails here.
                val modal = ConfirmItemsDeletionModal(
                    factory = get(),
                    modalDelegate = get(),
                    configuration = configuration
                )
                navigator.push(modal)
            }

            CurrentPlatform.IOS -> {

                // There is no modal delegate here. Going back runs onBack, which pops this screen
                // off the navigator.
                val screen = ConfirmItemsDeletionScreen(
                    factory = get(),
                    onBack = {
                        navigator.pop()
                    },
                    configuration = configuration
                )

                navigator.push(screen)

            }
        }
    }

}
