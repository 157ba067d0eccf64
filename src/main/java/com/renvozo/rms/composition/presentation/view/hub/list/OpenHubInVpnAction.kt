/*
 * Hands the current hub to a separate VPN app, or offers to fetch that app when it is absent. When
 * invoked, it picks a package name by build type and checks that the package is installed. If it
 * is, it starts that app with a send intent carrying the hub id. Otherwise it shows an alert whose
 * non-cancel button opens the store listing.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import com.renvozo.utils.doesPackageExist
import com.renvozo.utils.isDebug

internal class OpenHubInVpnAction(
    private val context: Context,
    private val alertController: AlertController,
    private val stateDelegate: State<Hub.State>,
) : () -> Unit {

    override fun invoke() {
        // The target package follows the build type, so debug builds look for the debug package
        // and all other builds look for the release one.
        val androidVpnPackage = if (isDebug()) "com.renvozo.rms.vpn.debug" else "com.renvozo.rms.vpn"

        if (context.doesPackageExist(androidVpnPackage)) {
            val sendIntent = Intent(Intent.ACTION_SEND)
                .apply {
                    type = "com.renvozo.rms.vpn/ovpn"
                    `package` = androidVpnPackage
                    // The hub id is read from the State when the action runs, not when it was
                    // built, so it matches the latest hub state.
                    putExtra(Intent.EXTRA_TEXT, "rmsvpn://?hub_id=" + stateDelegate.value.id)
                    // NEW_TASK lets the activity start from a non-activity Context, and CLEAR_TASK
                    // removes any existing task of the target app first. EXCLUDE_FROM_RECENTS
                    // keeps that task out of the recents list.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK

                }
            context.startActivity(sendIntent)
        } else {
            alertController.show(
                Alert {
                    title = "Do you have Renvozo RMS VPN installed?"
                    message = "This feature requires you to have compatible " +
                            "Renvozo RMS VPN app version installed. " +
                            "Would you like to install/update it?"
                    buttons = listOf(
                        Alert.Button.Cancel(
                            onClick = {}
                        ),
                        Alert.Button {
                            title = "Google Play"
                            onClick = {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    // The store link always names the release package, even in
                                    // debug builds.
                                    data = Uri.parse("http://play.google.com/store/apps/details?id=com.renvozo.rms.vpn")
                                    // Restricting the intent to the store app's package sends it
                                    // straight there instead of letting other apps handle the
                                    // link.
                                    `package` = "com.android.vending"
                                }
                                context.startActivity(intent)
                            }
                        }
                    )
                }
            )
        }
    }

}
