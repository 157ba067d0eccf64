/*
 * Builds a Compose shape from a bitmap's silhouette: the bitmap is scaled to the requested size,
 * and every pixel whose ARGB value is not exactly zero adds a small rectangle to one generic path
 * outline.
 */
package com.renvozo.rms.compose.components.shape

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TLTDeviceShape(
    private val bitmap: Bitmap
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        path.reset()

        // Each outline request makes a fresh copy and a fresh scaled bitmap, so the cost grows
        // with width times height.
        val targetBitmap: Bitmap = Bitmap.createBitmap(bitmap)
            .copy(Bitmap.Config.ARGB_8888, true)

        // Sizes are truncated to whole pixels, so 64.4 x 60.9 becomes 64 x 60; a size under one
        // pixel makes createScaledBitmap throw.
        val resizedBitmap = Bitmap.createScaledBitmap(
            targetBitmap,
            size.width.toInt(),
            size.height.toInt(),
            true
        )

        // Every non-transparent pixel of the scaled bitmap becomes part of the outline
        for (x in 0 until resizedBitmap.width) {
            for (y in 0 until resizedBitmap.height) {
                val pix = resizedBitmap.getPixel(x, y)
                if (pix != Color.Transparent.toArgb()) {
                    // Each rect is one pixel wide and two tall, so the pixel at (3, 5) covers x
                    // 3..4 and y 5..7.
                    path.addRect(
                        Rect(
                            topLeft = Offset(x.toFloat(), y.toFloat()),
                            bottomRight = Offset(x + 1f, y + 1f + 1f)
                        )
                    )
                }
            }
        }

        path.close()

        return Outline.Generic(path)
    }
}
