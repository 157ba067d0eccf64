/*
 * Requests the WRITE_EXTERNAL_STORAGE permission from Compose and reacts to the result. The
 * returned Accompanist PermissionState does nothing until the caller launches a request. The
 * result callback then runs onGranted, or, on denial, shows an alert through the AlertController
 * whose Settings button opens this app's system settings page.
 */
package com.renvozo.rms.composition.compose.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.renvozo.alerts.Alert
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(ExperimentalPermissionsApi::class, KoinInternalApi::class)
@Composable
fun rememberStoragePermissionState(
    onGranted: () -> Unit
): PermissionState {
    // remember does the Koin root-scope lookup once while this composable stays in the
    // composition, so recompositions reuse the same AlertController.
    val alertController = remember {
        GlobalContext.get().scopeRegistry.rootScope.get<AlertController>()
    }
    val context = LocalContext.current
    val locationPermissionState =
        rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
            if (granted) {
                onGranted()
            } else {
                // The cast needs LocalContext to be an Activity when a denial arrives; any other
                // Context throws ClassCastException here.
                showDeniedStoragePermissionDialog(alertController, context as Activity)
            }
        }

    return locationPermissionState
}

private fun showDeniedStoragePermissionDialog(alertController: AlertController, context: Activity) {
    alertController.show(
        Alert {
            title = "Storage permission"
            message =
                "Application requires a storage permission to download file. Open app settings to enable."
            buttons = listOf(
                Alert.Button {
                    event = Alert.Button.Event.CANCEL
                    title = "Cancel"
                },
                Alert.Button {
                    title = "Settings"
                    event = Alert.Button.Event.DEFAULT
                    onClick = {
                        context.startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A "package" URI with the app's own package name points the details
                            // screen at this app, where the user can grant storage.
                            data = Uri.fromParts("package", context.packageName, null)
                        })
                    }
                }

            )
        }
    )
}
