package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel

/**
 * The hub name, and under it the time a quick hub has left while that countdown runs.
 */
@Composable
internal fun HubDetailsTitle(
    hub: State<Hub.State>,
    duration: MutableState<String>,
    viewModel: HubDetailsViewModel,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = hub.value.name.toUI(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium,
        )
        if (viewModel.hub.isQuick && duration.value.isNotEmpty()) {
            Text(text = duration.value, style = MaterialTheme.typography.bodySmall)
        }
    }
}
