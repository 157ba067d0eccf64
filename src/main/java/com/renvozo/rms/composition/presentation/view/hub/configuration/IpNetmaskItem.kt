/*
 * Draws the header of the IP and netmask section in a lazy list: a one-line title that takes the
 * free width, then an edit control on the right. The edit icon appears only while the
 * configuration state is Data; in every other state an empty box of the same size takes its place.
 * Tapping the icon calls the view model's IP-and-netmask edit handler through EditIpNetmaskAction.
 * The header itself has no top padding and 16dp below it.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel
import com.renvozo.features.vpnhubs.details.configuration.HubConfigurationState
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle

internal class IpNetmaskItem(
    private val configurationState: State<HubConfigurationState>,
    private val viewModel: ConfigurationViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.apply {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "IP & Netmask",
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cardTitleTextStyle(),
                )
                // Editing is offered only once data has been loaded, so the edit handler cannot be
                // reached while the state is Loading or otherwise lacks data.
                if (configurationState.value is HubConfigurationState.Data) {
                    Icon(
                        painter = painterResource(R.drawable.edit),
                        contentDescription = "Edit IP and Netmask",
                        modifier = Modifier.clickableWithoutIndication(onClick = EditIpNetmaskAction(viewModel)),
                    )
                } else {
                    // At 24dp this matches Material's default icon size, so the title keeps the
                    // same width when the state switches between Data and any other state.
                    Box(
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }
}
