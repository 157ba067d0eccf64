/*
 * Builds the notifications list screen as a scaffold with a fixed "Notifications" title and a back
 * arrow, wrapping the view that renders the view model's content. The system back gesture and the
 * arrow both route to the view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.notification.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.features.notifications.NotificationsViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreenFactory
import com.renvozo.rms.composition.presentation.view.notification.list.NotificationsView

internal class DefaultNotificationsScreenFactory : NotificationsScreenFactory {

    @Composable
    override fun Compose(viewModel: NotificationsViewModel) {
        // Overrides the activity's default back behaviour while this screen is composed, so back
        // navigation goes through the view model instead.
        BackHandler {
            viewModel.onBack()
        }
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Notifications",
                    navigationIcon = { ArrowBack(onClick = viewModel::onBack) }
                )
            }
        ) {
            NotificationsView(model = viewModel)
        }
    }
}
