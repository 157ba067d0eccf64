/*
 * Shows a single Details button that sends one fixed notification to the view model's onDetails.
 * The notification is built inside the click handler, so each click creates a new Notification
 * with the same text.
 */
package com.renvozo.rms.composition.presentation.view.notification.list

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renvozo.features.notifications.Notification
import com.renvozo.features.notifications.NotificationsViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

@Composable
internal fun NotificationsView(model: NotificationsViewModel) {
    // The column gets a bare Modifier with no padding or size, so it takes only the space the
    // button needs.
    Column(
        modifier = Modifier,
    ) {
        // Tapping the button is the only way this view calls the model.
        TLTButton(
            text = "Details",
            onClick = {
                model.onDetails(
                    Notification(
                        value = "Lorem ipsum dolor sit amet, consectetur " +
                                "adipiscing elit. Integer arcu lectus, " +
                                "facilisis sit amet velit eget, tincidunt " +
                                "tempor augue.\n\n Nam a urna velit. " +
                                "Suspendisse rhoncus nisi non elit euismod " +
                                "tempus id a velit. Nam metus libero, " +
                                "rutrum nec sapien ut, malesuada tristique elit.\n\n " +
                                "Duis fringilla maximus magna, nec luctus augue " +
                                "tincidunt sed. Quisque semper eros sit amet odio " +
                                "pharetra, sed congue eros gravida.\n\n Sed in " +
                                "finibus augue, eget rhoncus odio. Nulla eros nisl, " +
                                "convallis et accumsan sit amet, lacinia dignissim neque.\n\n ",
                    )
                )
            },
        )
    }
}
