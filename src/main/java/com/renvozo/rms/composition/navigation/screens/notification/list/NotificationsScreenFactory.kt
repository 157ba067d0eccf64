package com.renvozo.rms.composition.navigation.screens.notification.list

import androidx.compose.runtime.Composable
import com.renvozo.features.notifications.NotificationsViewModel

/** Creates the notifications list composable with the resolved [NotificationsViewModel]. */
fun interface NotificationsScreenFactory {
    /**
     * Gets the view model already resolved and wired to the lifecycle by the screen.
     */
    @Composable
    fun Compose(viewModel: NotificationsViewModel)
}
