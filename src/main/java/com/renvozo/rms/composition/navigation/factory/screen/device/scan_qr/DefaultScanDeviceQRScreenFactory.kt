package com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.renvozo.alerts.Alert
import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreenFactory
import org.koin.core.context.GlobalContext

class DefaultScanDeviceQRScreenFactory : ScanDeviceQRScreenFactory {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun Compose(viewModel: ScanDeviceQRViewModel) {
        // Resolved from the root scope once and kept across recompositions.
        val alertCoordinator: Alert.Coordinator =
            remember { GlobalContext.get().scopeRegistry.rootScope.get<Alert.Coordinator>() }

        val systemUiController = rememberSystemUiController()
        // Read here so the dispose step can restore icons that match the current theme.
        val useDarkIcons = !isSystemInDarkTheme()
        val backgroundColor = MaterialTheme.colorScheme.background

        val scannedDevices by viewModel.scannedDevices.collectAsState()

        // Saveable so the scan status survives configuration changes.
        var qrStatus by rememberSaveable {
            mutableStateOf(ScanStatus.NO_QR)
        }

        // Called with the system dialog result. A denial shows an alert whose OK leaves the
        // screen.
        val cameraPermissionState: PermissionState = rememberPermissionState(
            Manifest.permission.CAMERA
        ) { isGranted ->
            if (isGranted.not())
                alertCoordinator.show(Alert {
                    title = "Permission denied!"
                    message = "Could not access camera without permission."
                    buttons = listOf(Alert.Button {
                        title = "OK"
                        event = Alert.Button.Event.DEFAULT
                        onClick = {
                            viewModel.onBack()
                        }
                    })
                })
        }
        // Runs once when the screen enters composition. If permission is missing, an explanation
        // is shown before the system request; Cancel leads to the denied alert and then back.
        LaunchedEffect(true) {
            if (cameraPermissionState.status.isGranted.not())
                alertCoordinator.show(Alert {
                    title = "Camera permission"
                    message = "Application requires a camera permission to scan QR"
                    buttons = listOf(
                        Alert.Button {
                            event = Alert.Button.Event.CANCEL
                            title = "Cancel"
                            onClick = {
                                alertCoordinator.show(Alert {
                                    title = "Permission denied!"
                                    message =
                                        "Could not access camera without permission."
                                    buttons = listOf(Alert.Button {
                                        title = "OK"
                                        event = Alert.Button.Event.DEFAULT
                                        onClick = {
                                            viewModel.onBack()
                                        }
                                    })
                                })
                            }
                        },
                        Alert.Button {
                            title = "Accept"
                            event = Alert.Button.Event.DEFAULT
                            onClick = {
                                cameraPermissionState.launchPermissionRequest()
                            }
                        }
                    )
                })
        }
        BackHandler(false) {
            viewModel.onBack()
        }

        // Transparent bars while scanning; restored when the screen leaves
        DisposableEffect(isSystemInDarkTheme()) {
            systemUiController.setSystemBarsColor(
                color = Color.Transparent,
                darkIcons = false
            )
            systemUiController.setNavigationBarColor(
                color = Color.Transparent
            )
            // The restore values come from the composition that started this effect. A theme
            // change disposes and restarts it, so they follow the new theme.
            onDispose {
                systemUiController.setSystemBarsColor(
                    color = Color.Transparent,
                    darkIcons = useDarkIcons
                )
                systemUiController.setNavigationBarColor(
                    color = backgroundColor
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {
            // Camera and overlay are composed only once permission is granted. A grant changes the
            // permission state and recomposes this branch.
            if (cameraPermissionState.status.isGranted) {
                BoxWithConstraints(
                    Modifier
                        .fillMaxWidth()
                ) {
                    val density = LocalDensity.current
                    val width = with(density) { 70.dp.toPx() }
                    // Recomputed only when the constraints change, not on every recomposition.
                    val offsetY = remember(constraints) {
                        // Centres a square vertically: its side is the width less 70dp on each
                        // side. E.g. maxWidth 1080, maxHeight 2340, 70dp = 210px gives side 660
                        // and offsetY 1170 - 330 = 840.
                        mutableFloatStateOf((constraints.maxHeight / 2) - ((constraints.maxWidth - width * 2) / 2))
                    }

                    // ScanScreen and ScreenOverlay get the same rect, so the scan area matches the
                    // frame that is drawn.
                    val rectOffset = Offset(width, offsetY.floatValue)
                    // Height is maxHeight minus twice offsetY, so with the offset above it equals
                    // the width: 2340 - 1680 = 660.
                    val rectSize =
                        Size(constraints.maxWidth - (width * 2), constraints.maxHeight - (offsetY.floatValue * 2))
                    ScanScreen(
                        scanRect = Rect(
                            rectOffset,
                            rectSize
                        ),
                        onQRFound = {
                            qrStatus = if (viewModel.onScanned(it)) {
                                ScanStatus.QR_FOUND
                            } else ScanStatus.QR_FOUND_BUT_NOT_VALID
                        },
                        onQRLost = {
                            qrStatus = ScanStatus.NO_QR
                        }
                    )


                    ScreenOverlay(
                        Rect(
                            rectOffset,
                            rectSize
                        ),
                        qrStatus = {
                            qrStatus
                        },
                        checkDevicesOnList = {
                            scannedDevices.isNotEmpty()
                        },
                        onConfirm = {
                            viewModel.onSubmit()
                        }
                    )
                }
            }
            // Drawn after the scanner so it sits on top of it, and shown even without permission
            // so the user can always go back.
            TopBar(onBack = {
                viewModel.onBack()
            },
                checkDevicesOnList = {
                    scannedDevices
                }
            )
        }
    }
}
