/*
 * Lays out the remote-management connect screen as a stateless composable whose button taps go
 * straight to RMSConnectViewModel. Spacing groups the buttons into the broadcast action, an access
 * pair and a log pair.
 */
package com.renvozo.rms.composition.presentation.view.rms_connect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.connect.RMSConnectViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

/**
 * Column of five buttons (Screen Broadcast, Remote access details, View all
 * accesses, Access log details, View all logs). Each button click calls the
 * matching action on [model].
 */
@Composable
fun ConnectView(model: RMSConnectViewModel) {
    // Padding of 16dp applies on every side, and Top with Start keeps the buttons at the top start
    // corner instead of centering them.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bound method reference means each click runs the model method directly, with no
        // logic in this view.
        TLTButton(
            text = "Screen Broadcast",
            onClick = model::onScreenBroadcast,
        )
        // The wider 20dp gap sets broadcast apart from the access group.
        Spacer(modifier = Modifier.height(20.dp))
        TLTButton(
            text = "Remote access details",
            onClick = model::onRemoteAccessDetails,
        )
        // The narrower 10dp gap keeps the two access buttons visually paired.
        Spacer(modifier = Modifier.height(10.dp))
        TLTButton(
            text = "View all accesses",
            onClick = model::onViewAllAccesses,
        )
        // 20dp again separates the access group from the log group.
        Spacer(modifier = Modifier.height(20.dp))
        TLTButton(
            text = "Access log details",
            onClick = model::onLogDetails,
        )
        // 10dp pairs the two log buttons, matching the access group.
        Spacer(modifier = Modifier.height(10.dp))
        TLTButton(
            text = "View all logs",
            onClick = model::onViewAllLogs,
        )
    }
}
