package com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Size
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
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
import com.google.common.util.concurrent.ListenableFuture
import com.renvozo.features.scan_device_qr.QRDeviceData
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.theme.black800
import com.renvozo.rms.compose.theme.errorDarkColor
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.compose.badge.CountBadge
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Composable
internal fun TopBar(
    onBack: () -> Unit,
    scannedDevices: () -> List<QRDeviceData>
) {
    // scannedDevices is a lambda, so the list is read here and only this bar recomposes when it
    // changes.
    val count = scannedDevices().count()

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
                text = "Scanned:",
                color = Color.White
            )

            // CountBadge draws its contents in white through LocalContentColor.
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                CountBadge(
                    count = count,
                    color = black800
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
    // Both insets are in pixels.
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    val navBarHeight = WindowInsets.navigationBars.getBottom(density)

    val borderLength = 70f
    val cornerRadius = 30f

    // NO_QR uses a faded white. Both found states switch to a solid color and a doubled stroke
    // below.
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
        // rect is in pixels. Subtracting the status bar and the 60.dp top bar leaves the gap
        // between the top bar and the frame, matching the text Column's padding. For example, a
        // top of 300 dp with a 24 dp status bar gives 216 dp.
        val topHeight = with(density) { rect.top.toDp() - statusBarHeight.toDp() } - 60.dp
        val bottomHeight = with(density) { rect.bottom.toDp() - navBarHeight.toDp() }

        // overlay
        Canvas(modifier = Modifier.fillMaxSize()) {
            val path = Path()
            val canvas = drawContext.canvas.nativeCanvas
            // Drawing into an offscreen layer lets the BlendMode.Clear cutout below erase only the
            // dim overlay and the border, so the camera preview under this Canvas shows through
            // the hole instead of being cleared too.
            val checkPoint = canvas.saveLayer(null, null)

            // overlay
            drawRect(Color(0x8C000000))

            // draw border
            val paint = Paint().apply {
                this.color = borderColor.toArgb()
                style = Paint.Style.STROKE
                this.strokeWidth = animatedStrokeWidth
                strokeCap = Paint.Cap.ROUND
            }

            // Each corner is a leg of borderLength, an arc of radius cornerRadius, and a second
            // leg. With 70 and 30, each bracket reaches 100 px from the corner along both edges.
            // All values are pixels, not dp.
            path.moveTo(rect.left, rect.top + cornerRadius + borderLength)
            path.lineTo(rect.left, rect.top + cornerRadius)
            // addArc starts its own contour, so the legs are separate moveTo/lineTo segments that
            // end at the arc endpoints. Sweep starts are 180°, 270°, 0° and 90° for the four
            // corners, clockwise from top-left.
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

            path.moveTo(rect.left + cornerRadius + borderLength, rect.top)
            path.lineTo(rect.left + cornerRadius, rect.top)
            path.moveTo(rect.right - cornerRadius - borderLength, rect.top)
            path.lineTo(rect.right - cornerRadius, rect.top)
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

            canvas.drawPath(path, paint)

            // create cutout
            drawRoundRect(
                color = Color.Transparent,
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(cornerRadius),
                blendMode = BlendMode.Clear
            )

            // Composites the layer back; it must pair with saveLayer above, or later draws in this
            // scope stay offscreen.
            canvas.restoreToCount(checkPoint)
        }

        // statusBarsPadding plus 60.dp keeps the hint below TopBar, whose height is also 60.dp.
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

    var preview by remember { mutableStateOf<Preview?>(null) }

    // update runs again whenever this composable recomposes with changed inputs. Each run makes a
    // new executor and provider listener, and rebinds the camera.
    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                this.scaleType = PreviewView.ScaleType.FILL_CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // COMPATIBLE makes PreviewView render through a TextureView.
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
                    preview = Preview.Builder()
                        .build()
                        .apply {
                            setSurfaceProvider(previewView.surfaceProvider)
                        }
                    // Does not block, because the listener runs only after the future has
                    // completed.
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                    // Rotated output keeps frames upright relative to the display.
                    // KEEP_ONLY_LATEST drops frames while the analyser is still busy, so scanning
                    // never queues stale images.
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setOutputImageRotationEnabled(true)
                        .setTargetResolution(Size(1080, 1920))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()

                    // Reads the view's pixel size at bind time. It is 0×0 if the view has not been
                    // laid out yet.
                    val viewSize = androidx.compose.ui.geometry.Size(
                        previewView.width.toFloat(),
                        previewView.height.toFloat()
                    )

                    val analyser = BarcodeAnalyser(
                        viewSize,
                        rect,
                        imageResult = { onQrFound(it) },
                        failure = onEmpty,
                    )
                    imageAnalysis.setAnalyzer(
                        cameraExecutor,
                        analyser
                    )

                    try {
                        // Unbinding first means a rerun of update replaces the earlier Preview and
                        // ImageAnalysis rather than adding to them. If binding fails (for example,
                        // no back camera), the error is only printed and no preview appears.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(
                            lifecycleOwner, cameraSelector, preview, imageAnalysis
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, ContextCompat.getMainExecutor(context)
            )
        }
    )
}

/**
 * Edges are inclusive, so a rect equal to the container counts as in bounds. A rect sharing only
 * the left edge (left == container.left) also passes.
 */
fun isRectInBounds(
    rect: androidx.compose.ui.geometry.Rect,
    container: androidx.compose.ui.geometry.Rect
): Boolean {
    return (rect.left >= container.left &&
            rect.top >= container.top &&
            rect.right <= container.right &&
            rect.bottom <= container.bottom)
}
