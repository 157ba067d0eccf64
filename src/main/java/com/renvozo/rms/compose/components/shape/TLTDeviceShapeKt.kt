/*
 * Draws a model's router image over a centred shadow whose outline follows the image's
 * non-transparent pixels. The outer box fixes the overall size. An inner box of shadowLayerSize
 * casts the shadow in the bitmap's shape, and the image fills the outer box.
 */
package com.renvozo.rms.compose.components.shape

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.utils.getRouterImageRes

@Composable
public fun TLTDeviceElevated(
    model: String,
    size: Dp = 64.dp,
    shadowLayerSize: Dp = 60.dp,
    elevation: Dp = 5.dp
) {
    // One Android bitmap feeds both the shadow shape and the drawn image.
    val bitmap = ImageBitmap.imageResource(getRouterImageRes(model)).asAndroidBitmap()

    Box(modifier = Modifier.size(size)) {
        // With the defaults, the bitmap shape is stretched into a 60 dp square centred in the 64
        // dp box, 2 dp in from each side.
        Box(
            modifier = Modifier
                .size(shadowLayerSize)
                .shadow(
                    elevation = elevation,
                    shape = TLTDeviceShape(bitmap)
                )
                .align(Alignment.Center)
        )
        // Declared after the shadow box, so it draws on top and only the shadow outside the
        // silhouette stays visible.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "Device",
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize()
        )
    }
}
