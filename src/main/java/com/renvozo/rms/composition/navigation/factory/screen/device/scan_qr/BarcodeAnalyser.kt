/*
 * Finds QR codes in CameraX analysis frames and reports only those whose box, mapped into preview
 * coordinates, passes the bounds check against a target rectangle. Each analyze call builds a
 * QR-only ML Kit scanner, wraps the frame with its rotation and processes it asynchronously. The
 * success listener chooses between onEmpty and onQrFound, and the complete listener then closes
 * both the frame and the scanner. The scale helpers convert frame pixels to preview units using
 * the previewSize given at construction.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr

import android.annotation.SuppressLint
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import com.google.android.gms.tasks.Task
import com.google.android.odml.image.MediaMlImageBuilder
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * previewSize and rect must share one coordinate space, because scaled barcode boxes are compared
 * directly with rect; onQrFound and onEmpty run later from the task listeners, after analyze has
 * returned.
 */
internal class BarcodeAnalyser(
    private val previewSize: Size,
    private val rect: Rect,
    private val onQrFound: (qrRawValue: String) -> Unit,
    private val onEmpty: () -> Unit
) : ImageAnalysis.Analyzer {

    private var lastAnalyzedTimeStamp =
        0L

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {

        val currentTimeStamp =
            System.currentTimeMillis()

        val frameTimestamp =
            image.imageInfo.timestamp

        val mediaImage =
            image.image

        if (
            mediaImage != null
        ) {

            // A fresh options object and client are built for every frame, which is why the
            // complete listener closes the scanner each time.
            val barcodeOptions =
                buildBarcodeOptions()

            val scanner =
                buildBarcodeScanner(
                    barcodeOptions = barcodeOptions,
                )

            // Example: a preview 1080 wide and a frame 640 wide give scaleX 1080 / 640 = 1.6875,
            // so a box left edge at 100 maps to 168.75.
            val scaleX =
                buildScaleX(
                    image = image,
                )

            val scaleY =
                buildScaleY(
                    image = image
                )

            val mediaImageBuilder =
                MediaMlImageBuilder(
                    mediaImage
                )

            val bitmapRotationDegree =
                image.imageInfo.rotationDegrees

            // Passing rotationDegrees lets ML Kit read the frame in the orientation the camera
            // reports.
            val mlImage =
                mediaImageBuilder
                    .setRotation(
                        bitmapRotationDegree
                    )
                    .build()

            val processingTask: Task<List<Barcode>> =
                scanner.process(
                    mlImage
                )

            // The listeners fire after analyze returns; complete runs after either success or
            // failure, so both can still use the frame before it is closed.
            processingTask
                .addOnSuccessListener { barcodes ->

                    if (
                        barcodes.isEmpty()
                    ) {
                        // The return skips the loop, so onEmpty fires once for a frame with no QR
                        // code.
                        onEmpty()
                        return@addOnSuccessListener
                    }

                    for (
                    barcode in barcodes
                    ) {

                        // A barcode without a bounding box cannot be placed, so it is skipped with
                        // no callback.
                        val barcodeFrame =
                            barcode.boundingBox
                                ?: continue

                        // Each axis is scaled separately, so a different aspect ratio between
                        // frame and preview stretches the box to match.
                        val transformedBoundingBox =
                            Rect(
                                left = barcodeFrame.left * scaleX,
                                top = barcodeFrame.top * scaleY,
                                right = barcodeFrame.right * scaleX,
                                bottom = barcodeFrame.bottom * scaleY,
                            )

                        val rectContainsBarcode =
                            transformedBoundingBox.isRectInBounds(
                                rect
                            )

                        if (
                            rectContainsBarcode
                        ) {

                            // A null raw value still counts as found and is reported as an empty
                            // string; onQrFound can fire more than once per frame when several
                            // codes pass the check.
                            val rawValue =
                                barcode.rawValue
                                    ?: ""

                            onQrFound(
                                rawValue
                            )
                        }

                        lastAnalyzedTimeStamp =
                            System.currentTimeMillis()
                    }
                }
                .addOnFailureListener { exception ->
                    Log.d(
                        "TAG",
                        "BarcodeAnalyser: Something went wrong $exception"
                    )
                }
                .addOnCompleteListener {
                    // When the image is from CameraX analysis use case, must
                    // call image.close() on received images when finished
                    // using them. Otherwise, new images may not be received
                    // or the camera may stall.
                    image.close()
                    // The per-frame client is released here and never reused.
                    scanner.close()
                }
        }

        lastAnalyzedTimeStamp =
            currentTimeStamp
    }

    private fun buildBarcodeOptions(): BarcodeScannerOptions =
        BarcodeScannerOptions
            .Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            )
            .build()

    /**
     * The Int width is promoted to Float before dividing, so the fraction is kept; a zero-width
     * frame would give infinity.
     */
    private fun buildScaleX(image: ImageProxy): Float =
        previewSize.width / image.width

    private fun buildScaleY(image: ImageProxy): Float =
        previewSize.height / image.height

    private fun buildBarcodeScanner(
        barcodeOptions: BarcodeScannerOptions,
    ): BarcodeScanner =
        BarcodeScanning
            .getClient(
                barcodeOptions,
            )
}
