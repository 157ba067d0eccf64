/*
 * Builds the full-screen device QR scanning screen: a back-camera preview, a dimmed overlay with a
 * clear square scan window, a top bar with a scanned-device count, and a Submit button. The
 * factory's Compose first secures the camera permission through alerts, then computes one scan
 * rectangle in pixels and hands the same Rect to both ScanScreen and ScreenOverlay so the camera
 * window and the drawn cutout line up. ScanScreen binds CameraX preview and analysis use cases and
 * reports decode results back. Compose maps those results to a saveable ScanStatus, which
 * ScreenOverlay uses to recolour and thicken the corner brackets.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr

import android.Manifest
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Size
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.common.util.concurrent.ListenableFuture
import com.renvozo.alerts.Alert
import com.renvozo.features.scan_device_qr.QRDeviceData
import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.theme.black800
import com.renvozo.rms.compose.theme.errorDarkColor
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.compose.badge.CountBadge
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreenFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.core.context.GlobalContext

/**
 * Implements ScanDeviceQRScreenFactory by rendering the scanner UI for a given
 * ScanDeviceQRViewModel, routing scan results, submit and back actions into that view model.
 */
class DefaultScanDeviceQRScreenFactory : ScanDeviceQRScreenFactory {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun Compose(viewModel: ScanDeviceQRViewModel) {
        // Resolved from the Koin global container inside remember, so the lookup happens once
        // while this composable stays in composition rather than on every recomposition.
        val alertCoordinator: Alert.Coordinator =
            remember { GlobalContext.get().get<Alert.Coordinator>() }

        val systemUiController = rememberSystemUiController()
        val useDarkIcons = !isSystemInDarkTheme()
        val backgroundColor = MaterialTheme.colorScheme.background

        // Collected as state so the top bar badge and the Submit button's enabled flag recompose
        // whenever the view model's scanned list changes.
        val scannedDevices by viewModel.scannedDevices.collectAsState()

        // Held with rememberSaveable so the border colour state survives configuration changes; it
        // starts as NO_QR, which draws the neutral translucent white border.
        var qrStatus by rememberSaveable {
            mutableStateOf(ScanStatus.NO_QR)
        }

        // The callback runs after the system permission dialog returns; only a denial acts,
        // showing an alert whose OK button leaves the screen through viewModel.onBack.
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
        // Keyed on a constant, so this runs once when the screen enters composition. If the
        // permission is missing it shows an explainer first: Accept launches the system request,
        // whose result lands in the callback above, while Cancel chains to the same denied alert
        // and then navigates back.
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
            // darkIcons is false so the status and navigation bar icons draw light over the dimmed
            // camera image regardless of the app theme.
            systemUiController.setSystemBarsColor(
                color = Color.Transparent,
                darkIcons = false
            )
            systemUiController.setNavigationBarColor(
                color = Color.Transparent
            )
            // useDarkIcons and backgroundColor are captured when the effect starts; because the
            // effect is keyed on the dark-theme flag, a theme change disposes and restarts it with
            // fresh values.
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
            // Camera preview and overlay exist only once permission is granted; until then only
            // the top bar is drawn over the plain background.
            if (cameraPermissionState.status.isGranted) {
                BoxWithConstraints(
                    Modifier
                        .fillMaxWidth()
                ) {
                    val density = LocalDensity.current
                    // Horizontal margin of the scan window in pixels, on each side.
                    val width = with(density) { 70.dp.toPx() }
                    val offsetY = remember(constraints) {
                        // Centres a square vertically: half the height minus half the square's
                        // side, which is the width less both margins. Example with maxWidth 1080
                        // px, maxHeight 2340 px and density 3: width is 210, side is 1080 - 420 =
                        // 660, and offsetY = 1170 - 330 = 840. maxHeight / 2 is integer division
                        // before the float subtraction.
                        mutableFloatStateOf((constraints.maxHeight / 2) - ((constraints.maxWidth - width * 2) / 2))
                    }

                    val rectOffset = Offset(width, offsetY.floatValue)
                    // Height is the full height less the top and bottom offsets, which equals the
                    // width less both margins, so the window is square. In the example above both
                    // sides are 660 px, giving a rect from (210, 840) to (870, 1500).
                    val rectSize =
                        androidx.compose.ui.geometry.Size(constraints.maxWidth - (width * 2), constraints.maxHeight - (offsetY.floatValue * 2))
                    // Drawn before ScreenOverlay so the overlay paints on top of the camera
                    // preview.
                    ScanScreen(
                        rect = Rect(
                            rectOffset,
                            rectSize
                        ),
                        onQrFound = {
                            qrStatus = if (viewModel.onScanned(it)) {
                                // viewModel.onScanned decides validity from the raw QR string;
                                // true gives the green border and false the error-coloured border.
                                ScanStatus.QR_FOUND
                            } else ScanStatus.QR_FOUND_BUT_NOT_VALID
                        },
                        onEmpty = {
                            qrStatus = ScanStatus.NO_QR
                        }
                    )


                    // The status and the submit flag are passed as lambdas, so their values are
                    // read inside ScreenOverlay rather than in this scope.
                    ScreenOverlay(
                        Rect(
                            rectOffset,
                            rectSize
                        ),
                        scanStatus = {
                            qrStatus
                        },
                        submitEnabled = {
                            scannedDevices.isNotEmpty()
                        },
                        onSubmit = {
                            viewModel.onSubmit()
                        }
                    )
                }
            }
            // Placed last in the Box so it draws above the overlay, and outside the permission
            // check so the back button stays reachable even without camera access.
            TopBar(onBack = {
                viewModel.onBack()
            },
                scannedDevices = {
                    scannedDevices
                }
            )
        }
    }
}

@Composable
internal fun TopBar(
    onBack: () -> Unit,
    scannedDevices: () -> List<QRDeviceData>
) {
    // The list is read through the lambda here, so this composable recomposes when the scanned
    // list changes.
    val count = scannedDevices().count()

    // Its 60 dp height below the status bar must match the 60 dp that ScreenOverlay subtracts and
    // pads for its instruction text; changing one without the other misplaces that text.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 4.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackNavigationButton(
            color = Color.White,
            onClick = onBack
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            AppBarTitle(
                title = "Scanned:",
                color = Color.White
            )

            // Provides white as the content colour so the badge's number is white against the dark
            // badge background.
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                CountBadge(
                    count = count,
                    backgroundColor = black800
                )
            }
        }
    }
}

@Composable
internal fun ScreenOverlay(
    rect: androidx.compose.ui.geometry.Rect,
    scanStatus: () -> ScanStatus,
    submitEnabled: () -> Boolean,
    onSubmit: () -> Unit
) {
    val density = LocalDensity.current
    // Inset sizes in pixels, used to turn the scan rect's pixel edges into heights measured from
    // the bars.
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    val navBarHeight = WindowInsets.navigationBars.getBottom(density)

    // Pixel lengths for the corner brackets: each bracket arm extends borderLength past a corner
    // arc of radius cornerRadius, so each arm reaches 100 px from the rect's corner.
    val borderLength = 70f
    val cornerRadius = 30f

    // Target border colour chosen from the status; animateColorAsState below springs towards it
    // instead of switching instantly.
    val color = when (scanStatus()) {
        ScanStatus.QR_FOUND -> {
            lightGreen
        }

        ScanStatus.QR_FOUND_BUT_NOT_VALID -> {
            errorDarkColor
        }

        ScanStatus.NO_QR -> {
            Color.White.copy(alpha = 0.6f)
        }
    }

    val borderColor by animateColorAsState(
        color,
        label = "color_border",
        animationSpec = spring()
    )

    // Both found states use the thicker 28 px stroke and NO_QR uses 14 px; the change is animated
    // with the default float animation.
    val strokeWidth = when (scanStatus()) {
        ScanStatus.QR_FOUND -> 28f
        ScanStatus.QR_FOUND_BUT_NOT_VALID -> 28f
        ScanStatus.NO_QR -> 14f
    }
    val animatedStrokeWidth by animateFloatAsState(
        targetValue = strokeWidth,
        label = "border_stroke_width"
    )
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Height of the band between the top bar and the scan window. Example at density 3 with
        // rect.top 840 px and a 72 px status bar: 280 dp - 24 dp - 60 dp = 196 dp, in which the
        // instruction text is centred.
        val topHeight = with(density) { rect.top.toDp() - statusBarHeight.toDp() } - 60.dp
        // Distance from the screen top to the window's bottom edge, less the navigation bar. The
        // bottom Column uses it as its height with content arranged to the bottom, so the Submit
        // button sits just above the navigation bar.
        val bottomHeight = with(density) { rect.bottom.toDp() - navBarHeight.toDp() }

        // overlay
        Canvas(modifier = Modifier.fillMaxSize()) {
            val path = Path()
            val canvas = drawContext.canvas.nativeCanvas
            // An offscreen layer is needed so the Clear blend of the cutout below erases only this
            // layer's dim fill and stroke, exposing the camera view beneath instead of clearing it
            // too.
            val checkPoint = canvas.saveLayer(null, null)

            // overlay
            drawRect(Color(0x8C000000))

            // draw border
            val paint = Paint().apply {
                // A native Paint is used because the brackets are an android.graphics.Path drawn
                // on the native canvas; the round cap softens the open ends of each arm.
                this.color = borderColor.toArgb()
                style = Paint.Style.STROKE
                this.strokeWidth = animatedStrokeWidth
                strokeCap = Paint.Cap.ROUND
            }

            // Top-left bracket: a vertical arm from 100 px below the top edge up to where the arc
            // begins. Each Path.addArc starts its own contour, so every straight arm is added with
            // its own moveTo.
            path.moveTo(rect.left, rect.top + cornerRadius + borderLength)
            path.lineTo(rect.left, rect.top + cornerRadius)
            // Android arc angles are clockwise from the positive x axis with y pointing down, so
            // 180 to 270 degrees traces the top-left quarter circle from the left edge to the top
            // edge.
            path.addArc(
                RectF(
                    rect.left,
                    rect.top,
                    rect.left + (2 * cornerRadius),
                    rect.top + (2 * cornerRadius)
                ),
                180f,
                90f
            )

            // Top edge arms: one runs from 100 px right of the left corner back to the arc, the
            // other from 100 px left of the right corner towards the top-right arc.
            path.moveTo(rect.left + cornerRadius + borderLength, rect.top)
            path.lineTo(rect.left + cornerRadius, rect.top)
            path.moveTo(rect.right - cornerRadius - borderLength, rect.top)
            path.lineTo(rect.right - cornerRadius, rect.top)
            // 270 plus 90 degrees covers the top-right quarter, followed by the right edge's
            // downward arm.
            path.addArc(
                RectF(
                    rect.right - (2 * cornerRadius),
                    rect.top,
                    rect.right,
                    rect.top + (2 * cornerRadius)
                ),
                270f,
                90f
            )
            path.moveTo(rect.right, rect.top + cornerRadius)
            path.lineTo(rect.right, rect.top + cornerRadius + borderLength)

            // Right-bottom arm, then the 0 to 90 degree bottom-right arc, then the two bottom arms
            // and the 90 to 180 degree bottom-left arc, mirroring the top half.
            path.moveTo(rect.right, rect.bottom - cornerRadius - borderLength)
            path.lineTo(rect.right, rect.bottom - cornerRadius)
            path.addArc(
                RectF(
                    rect.right - (2 * cornerRadius),
                    rect.bottom - (2 * cornerRadius),
                    rect.right,
                    rect.bottom
                ),
                0f,
                90f
            )
            path.moveTo(rect.right - cornerRadius, rect.bottom)
            path.lineTo(rect.right - cornerRadius - borderLength, rect.bottom)
            path.moveTo(rect.left + cornerRadius + borderLength, rect.bottom)
            path.lineTo(rect.left + cornerRadius, rect.bottom)
            path.addArc(
                RectF(
                    rect.left,
                    rect.bottom - (2 * cornerRadius),
                    rect.left + (2 * cornerRadius),
                    rect.bottom
                ),
                90f,
                90f
            )
            path.moveTo(rect.left, rect.bottom - cornerRadius)
            path.lineTo(rect.left, rect.bottom - cornerRadius - borderLength)

            // The stroke is centred on the rect edge; the cutout drawn next clears its inner half,
            // so only the outer half shows, about 7 px for the 14 px stroke and 14 px for the 28
            // px stroke.
            canvas.drawPath(path, paint)

            // create cutout
            drawRoundRect(
                color = Color.Transparent,
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(cornerRadius),
                blendMode = BlendMode.Clear
            )

            // Restoring the layer composites the dimmed, cut-out result onto the canvas above the
            // camera preview.
            canvas.restoreToCount(checkPoint)
        }

        // Starts below the status bar and the 60 dp top bar and spans the gap down to the scan
        // window, so the instruction text is centred in that gap.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 60.dp)
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(topHeight),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Scan a QR code to add device. QR code is located on back of device.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp),
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(bottomHeight),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Enabled only while submitEnabled returns true, which the caller ties to a non-empty
            // scanned list.
            TLTButton(
                modifier = Modifier.padding(16.dp),
                text = "Submit",
                isEnabled = submitEnabled(),
                onClick = onSubmit
            )
        }
    }
}

@Composable
internal fun ScanScreen(
    rect: androidx.compose.ui.geometry.Rect,
    onQrFound: (String) -> Unit,
    onEmpty: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Holds the Preview use case built once the camera provider is ready; binding reads it from
    // here.
    var preview by remember { mutableStateOf<Preview?>(null) }

    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                // FILL_CENTER scales the camera image to cover the whole view, cropping any
                // overflow.
                this.scaleType = PreviewView.ScaleType.FILL_CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // COMPATIBLE mode renders through a TextureView, which takes part in normal view
                // composition with the Compose overlay drawn above it.
                this.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { previewView ->
            val cameraSelector: CameraSelector =
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
            val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
            val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
                ProcessCameraProvider.getInstance(context)

            cameraProviderFuture.addListener(
                {
                    // This listener runs on the main executor once ProcessCameraProvider is
                    // available, so the future's get below returns without blocking.
                    preview = Preview.Builder()
                        .build()
                        .apply {
                            setSurfaceProvider(previewView.surfaceProvider)
                        }
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                    // Frames are rotated to match the display and targeted at 1080x1920;
                    // KEEP_ONLY_LATEST drops frames that arrive while the analyser is still busy,
                    // so detection works on the newest image.
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setOutputImageRotationEnabled(true)
                        .setTargetResolution(Size(1080, 1920))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()

                    // The preview's pixel size as it stands when the provider becomes ready,
                    // handed to the analyser together with the scan window rect.
                    val viewSize = androidx.compose.ui.geometry.Size(
                        previewView.width.toFloat(),
                        previewView.height.toFloat()
                    )

                    // Receives the view size, the scan window rect and both callbacks; decode
                    // results reach Compose through onQrFound and onEmpty.
                    val analyser = BarcodeAnalyser(
                        viewSize,
                        rect,
                        onQrFound = { onQrFound(it) },
                        onEmpty = onEmpty,
                    )
                    // Analysis runs on the single-thread cameraExecutor rather than the main
                    // thread, so frames are processed one at a time.
                    imageAnalysis.setAnalyzer(
                        cameraExecutor,
                        analyser
                    )

                    try {
                        // Clearing earlier bindings first lets this block run again without use
                        // cases from a previous pass still attached to the lifecycle.
                        cameraProvider.unbindAll()
                        // Preview and analysis are bound to the composition's lifecycle owner, so
                        // CameraX starts and stops the camera with that lifecycle.
                        cameraProvider.bindToLifecycle(
                            lifecycleOwner, cameraSelector, preview, imageAnalysis
                        )
                    } catch (e: Exception) {
                        // Binding failures, such as no camera matching the back-facing selector,
                        // are printed and not rethrown, leaving the screen without a camera feed.
                        e.printStackTrace()
                    }
                }, ContextCompat.getMainExecutor(context)
            )
        }
    )
}

/**
 * Reports whether rect lies wholly inside container, with shared edges counted as inside.
 */
fun isRectInBounds(
    rect: androidx.compose.ui.geometry.Rect,
    container: androidx.compose.ui.geometry.Rect
): Boolean {
    // Example: a rect from (10, 10) to (50, 50) inside a container from (0, 0) to (50, 60) passes
    // every check, since right 50 equals 50; moving its right edge to 51 returns false.
    return (rect.left >= container.left &&
            rect.top >= container.top &&
            rect.right <= container.right &&
            rect.bottom <= container.bottom)
}
