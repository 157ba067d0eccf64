package com.renvozo.rms.composition.compose.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Draws [shape]'s outline as a dashed line of [dashSize] dashes and [gapSize] gaps. */
fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp,
    dashSize: Dp,
    gapSize: Dp,
): Modifier = drawBehind {
    val outline = shape.createOutline(size, layoutDirection, this)
    drawOutline(
        outline = outline,
        color = color,
        style = Stroke(
            width = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), gapSize.toPx()), 0f),
        ),
    )
}
