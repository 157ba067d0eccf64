/*
 * Shows a single notification's text inside a padded column.
 */
package com.renvozo.rms.composition.presentation.view.notification.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.notifications.Notification

@Composable
internal fun NotificationDetailsView(notification: Notification) {
    // Padding is set on the start, end and bottom only, so the text starts flush against whatever
    // sits above this view.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {
        // The value is shown as plain text, so any line breaks inside it appear as written.
        Text(notification.value)
    }
}
