/*
 * Renders a hub's configuration screen as a pull-to-refresh list: an IP and netmask section, a
 * divider, a "DHCP options" header with an add control, then one card per DHCP option.
 * HubConfigurationView collects the view model's configuration, DHCP option and refreshing flows,
 * and passes them to a LazyListScope extension that emits the list items. User actions go back to
 * the view model: refresh, add, delete and explain-state. Each option card shows its IP and type,
 * with a warning marker and a dimmed delete icon depending on whether a change is pending a
 * restart.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel
import com.renvozo.features.vpnhubs.details.configuration.DHCPOption
import com.renvozo.features.vpnhubs.details.configuration.DHCPOptionsState
import com.renvozo.features.vpnhubs.details.configuration.HubConfigurationState
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.RefreshableView

@Composable
fun HubConfigurationView(
    viewModel: ConfigurationViewModel,
    bottomSpacing: Dp,
) {
    // The configuration flow is kept as a State object and handed to the item builders as is,
    // while the DHCP options and refreshing flows are unwrapped here with by delegation.
    val configurationState = viewModel.hubConfigurationState.collectAsState()
    val dhcpOptionsState by viewModel.dhcpOptionsState.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()

    // isRefreshing is passed as a lambda, so each call reads the current delegated value instead
    // of a copy taken when this block ran.
    RefreshableView(
        onRefresh = viewModel::onRefresh,
        isRefreshing = { isRefreshing },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp)
        ) {
            HubConfigurationViewContent(
                configurationState = configurationState,
                viewModel = viewModel,
                dhcpOptionsState = dhcpOptionsState,
                bottomSpacing = bottomSpacing,
            )
        }
    }
}

/**
 * The IP and netmask section, then the DHCP options with their add button, then bottomSpacing of
 * free space so the last card clears anything drawn over the list's bottom.
 */
private fun LazyListScope.HubConfigurationViewContent(
    configurationState: State<HubConfigurationState>,
    viewModel: ConfigurationViewModel,
    dhcpOptionsState: DHCPOptionsState,
    bottomSpacing: Dp,
) {
    // Each builder is called with the configuration state and then invoked with the item scope, so
    // these three rows sit at the top in this fixed order.
    item { IpNetmaskItem(configurationState, viewModel)(this) }
    item { IpItem(configurationState)(this) }
    item { NetmaskItem(configurationState)(this) }
    item(content = `ComposableSingletons$HubConfigurationViewKt`.divider)
    item {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f gives the title all width left over after the add control, so the
            // control stays at the row's end and a long title is ellipsized to one line.
            Text(
                text = "DHCP options",
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = cardTitleTextStyle(),
            )
            // The add control uses a click handler built from the view model and shows no press
            // indication.
            Row(modifier = Modifier.clickableWithoutIndication(onClick = NewDhcpOptionReference(viewModel))) {
                `ComposableSingletons$HubConfigurationViewKt`.createDHCPOptionIcon()
            }
        }
    }
    item(content = `ComposableSingletons$HubConfigurationViewKt`.spacer)
    // Chooses what goes between the header spacer and the bottom spacer: Data adds one card per
    // option (three options give three cards), Empty and Error each add one padded subtitle with
    // their message, and Loading adds nothing, so the list ends with the header followed directly
    // by the bottom space.
    when (dhcpOptionsState) {
        is DHCPOptionsState.Data -> items(dhcpOptionsState.data) { option ->
            DHCPOptionItem(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                option = option,
                onDelete = DeleteAction { viewModel.onDelete(option) },
                onExplainState = ExplainStateAction { viewModel.onExplainState(option) },
            )
        }
        is DHCPOptionsState.Empty -> item { Subtitle(dhcpOptionsState.message, Modifier.padding(16.dp)) }
        is DHCPOptionsState.Error -> item { Subtitle(dhcpOptionsState.message, Modifier.padding(16.dp)) }
        DHCPOptionsState.Loading -> Unit
    }
    item { Spacer(modifier = Modifier.height(bottomSpacing)) }
}

@Composable
private fun DHCPOptionItem(
    modifier: Modifier,
    option: DHCPOption,
    onDelete: () -> Unit,
    onExplainState: () -> Unit,
) {
    // Maps an option state to a tint: error color for a deletion pending restart, lightGreen for
    // an activation pending restart, and the ambient content color for ACTIVE. The when covers
    // every state, so adding a state needs a branch here.
    @Composable
    fun getColor(state: DHCPOption.State): Color {
        return when (state) {
            DHCPOption.State.DELETED_AFTER_RESTART -> MaterialTheme.colorScheme.error
            DHCPOption.State.ACTIVE_AFTER_RESTART -> lightGreen
            DHCPOption.State.ACTIVE -> LocalContentColor.current
        }
    }

    TLTCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Options whose change only takes effect after a restart get a warning marker
                if (option.state == DHCPOption.State.DELETED_AFTER_RESTART
                    || option.state == DHCPOption.State.ACTIVE_AFTER_RESTART) {
                    Icon(
                        painterResource(id = R.drawable.warning_circle),
                        contentDescription = "Tag actions",
                        modifier = Modifier.clickableWithoutIndication { onExplainState() },
                        tint = getColor(option.state),
                    )
                }

                // The IP text takes the remaining width, pushing the trash icon to the row's end
                // whether or not the warning marker is shown.
                Text(
                    modifier = Modifier.weight(1f),
                    text = option.ip,
                    style = cardTitleTextStyle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // For an option already marked DELETED_AFTER_RESTART, the click is passed enabled
                // = false and the error tint drops to 0.5 alpha, so a pending deletion looks
                // disabled and cannot be sent to onDelete again. Every other state keeps full
                // alpha and an enabled click.
                Icon(
                    modifier = Modifier.clickableWithoutIndication(
                        enabled = option.state != DHCPOption.State.DELETED_AFTER_RESTART,
                        onDelete
                    ),
                    painter = painterResource(id = R.drawable.trash),
                    contentDescription = "Delete DHCP option",
                    tint = MaterialTheme.colorScheme.error.copy(
                        alpha = if (option.state == DHCPOption.State.DELETED_AFTER_RESTART)
                            0.5f
                        else
                            1f
                    )
                )
            }

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = "Type",
                    style = cardSubtitleTextStyle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The type label comes from an exhaustive when over DNS and WINS, so a new option
                // type will not compile until it gets a label here.
                Subtitle(
                    text = when(option.type) {
                        DHCPOption.Type.DNS -> "DNS"
                        DHCPOption.Type.WINS -> "WINS"
                    },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
