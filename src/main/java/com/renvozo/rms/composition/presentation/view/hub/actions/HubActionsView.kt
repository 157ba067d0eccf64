/*
 * Renders a scrollable list of action tiles for one hub and picks which tiles appear from whether
 * the hub is quick, whether it is online and whether it has a remaining duration. For quick hubs,
 * a launched effect reads hub.getDuration() once a second into remembered state. That state
 * decides between a Start tile and a disabled countdown tile followed by Disable. Enable, disable,
 * restart and remove are passed to caller lambdas. Only Connect is handled here, by connect, which
 * either hands the hub id to a separate VPN app or shows an alert offering to install it.
 */
package com.renvozo.rms.composition.presentation.view.hub.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.renvozo.alerts.Alert
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubConfigForActions
import com.renvozo.utils.doesPackageExist
import com.renvozo.utils.isDebug
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import org.koin.androidx.compose.get

@Composable
fun HubActionsView(
    hub: HubConfigForActions,
    horizontalPadding: Dp,
    onEnable: () -> Unit,
    onDisable: () -> Unit,
    onRestart: () -> Unit,
    onRemove: () -> Unit,
    alert: AlertController = get(),
) {
    // Remembered without a key, so the first value is computed once per composition. For quick
    // hubs, the effect below overwrites it at once on its first pass. For non-quick hubs it is
    // never refreshed, but it is also only read behind hub.isQuick checks.
    val currentRemainingDuration = remember {
        mutableStateOf(hub.getDuration())
    }
    val context = LocalContext.current
    if (hub.isQuick) {
        LaunchedEffect(hub) {
            // Refreshes the remaining duration every second
            while (true) {
                // hub.duration is read again on every tick rather than cached. The loop ends
                // only when this effect is cancelled, which happens when the hub changes or this
                // view leaves composition.
                currentRemainingDuration.value = hub.getDuration()
                delay(1.seconds)
            }
        }
    }

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Connect tile is a compile-time feature switch that is independent of the hub's
        // state.
        if (FeatureFlags.VPN_HUB_CONNECT) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.connect),
                title = "Connect",
                horizontalPadding = horizontalPadding,
            ) {
                connect(context, alert, hub)
            }
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        // A null duration marks a quick hub that is not running, so it gets Start. Any non-null
        // string instead gives the countdown and Disable tiles, and the two branches never show
        // together.
        if (hub.isQuick && currentRemainingDuration.value == null) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.start),
                title = "Start",
                horizontalPadding = horizontalPadding,
                onClick = onEnable,
            )
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        if (hub.isQuick && currentRemainingDuration.value != null) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.clock),
                title = currentRemainingDuration.value ?: "",
                horizontalPadding = horizontalPadding,
                enabled = false,
            ) { }
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        // A running quick hub or an online non-quick hub shows Disable. The next block is the
        // exact complement for non-quick hubs, so they always show exactly one of Enable or
        // Disable.
        if ((hub.isQuick && currentRemainingDuration.value != null) || (!hub.isQuick && hub.isOnline)) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.resource_switch),
                title = "Disable VPN",
                horizontalPadding = horizontalPadding,
                onClick = onDisable,
            )
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        if (!hub.isQuick && !hub.isOnline) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.resource_switch),
                title = "Enable VPN",
                horizontalPadding = horizontalPadding,
                onClick = onEnable,
            )
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        // Restart is offered only to non-quick hubs.
        if (!hub.isQuick) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.restart),
                title = "Restart VPN",
                horizontalPadding = horizontalPadding,
                onClick = onRestart,
            )
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        // Remove is always shown and always last, with no divider after it.
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.trash),
            title = "Remove",
            type = ActionListTileType.DESTRUCTIVE,
            horizontalPadding = horizontalPadding,
            onClick = onRemove,
        )
    }
}

private fun connect(context: Context, controller: AlertController, actions: HubConfigForActions) {
    // Debug builds look for the debug variant of the VPN package, so the intent goes to the
    // matching build.
    val vpnPackage = if (isDebug()) "com.renvozo.rms.vpn.debug" else "com.renvozo.rms.vpn"
    if (context.doesPackageExist(vpnPackage)) {
        val newIntent = Intent(Intent.ACTION_SEND)
        // Setting the custom MIME type together with setPackage means only that app, and only an
        // activity filtering for this type, can receive the send.
        newIntent.type = "com.renvozo.rms.vpn/ovpn"
        newIntent.setPackage(vpnPackage)
        // The hub id is passed as a query parameter in a custom-scheme string inside EXTRA_TEXT,
        // not as a separate extra.
        newIntent.putExtra(Intent.EXTRA_TEXT, "rmsvpn://?hub_id=${actions.id}")
        // NEW_TASK is needed when starting from a non-activity context, and CLEAR_TASK only takes
        // effect alongside it. Together they clear any existing task of the target before launch,
        // and EXCLUDE_FROM_RECENTS keeps that task out of recents.
        newIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(newIntent)
    } else {
        val alert = Alert {
            title = "Do you have Renvozo RMS VPN installed?"
            message = "This feature requires you to have compatible Renvozo RMS VPN app version installed. Would you like to install/update it?"
            buttons = listOf(
                Alert.Button.Cancel { },
                Alert.Button {
                    title = "Google Play"
                    // The store link always names the release package, even in debug builds, and
                    // setPackage limits the view intent to the store app.
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("http://play.google.com/store/apps/details?id=com.renvozo.rms.vpn")
                        intent.setPackage("com.android.vending")
                        context.startActivity(intent)
                    }
                },
            )
        }
        // The alert is not shown directly but handed to the injected controller.
        controller.show(alert)
    }
}
