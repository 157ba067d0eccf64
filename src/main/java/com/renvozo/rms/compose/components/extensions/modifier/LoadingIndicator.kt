package com.renvozo.rms.compose.components.extensions.modifier

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication

import kotlin.math.abs
import kotlin.math.max

// Base animation values
private const val RotationsPerCycle = 5
private const val RotationDuration = 1332
private const val RotationAngleOffset = 216f
private const val BaseRotationAngle = 286f

// Easing curve for head and tail animations
private const val HeadAndTailDelayDuration = 666
/**
 * The delay plus the animation equal RotationDuration, so the head moves in the first half and the
 * tail in the second.
 */
private const val HeadAndTailAnimationDuration = 666
internal val CircularEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)

// Diameter of the full circular indicator
private val CircularIndicatorDiameter = 40.dp

// Fixed start angle offset for circular indicator
private const val StartAngleOffset = -90f

private const val JumpRotationAngle = 290f

val SmallLoadingIndicatorSize = 24.dp

val MediumLoadingIndicatorSize = 40.dp

val LargeLoadingIndicatorSize = 64.dp

/**
 * Displays a loading indicator over its content.
 *
 * Use this modifier to show a progress or activity indicator when content is being loaded,
 * processed, or while an operation is in progress. The loading indicator is rendered as an
 * overlay drawn on top of the component, in contrast to the loading button, which displays a
 * loading indicator inside the button itself.
 *
 * You can optionally provide [backgroundColor] to dim or blank the content under the indicator
 * for better visual focus during loading.
 *
 * The modifier can be conditionally applied using [isLoading], ensuring the indicator and
 * background appear only when needed.
 *
 * @param color The color of the loading indicator.
 * @param backgroundColor An optional color for the overlay background behind the indicator. If
 * `null`, no background is drawn.
 * @param isLoading Whether the loading indicator should be shown. If `false`, nothing is drawn
 * and no interactions are registered.
 * @param clickable Whether interactions with the content underneath the indicator are allowed.
 * @param strokeWidth The stroke width of the circular loading. Defaults to `2.dp`.
 * @param size The size of the loading indicator. Defaults to `24.dp`.
 */
fun Modifier.loadingIndicator(
    color: Color,
    backgroundColor: Color? = null,
    isLoading: Boolean = true,
    clickable: Boolean = false,
    strokeWidth: Dp = 2.dp,
    size: Dp = SmallLoadingIndicatorSize,
): Modifier = composed {
    // When isLoading is false the receiver is returned unchanged, with no animation or drawing
    // added.
    var modifier: Modifier = this

    if (isLoading) {
        val density = LocalDensity.current
        val strokeWidthPx = density.run { strokeWidth.toPx() }
        val strokeStyle = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
        val indicatorSize = density.run { size.toPx() }

        val transition = rememberInfiniteTransition(label = "animation_transition")

        // Steps through 0..5 over 5 × 1332 = 6660 ms. Since 216 × 5 = 1080, a multiple of 360, the
        // full loop returns to its start angle.
        val currentRotation by transition.animateValue(
            0,
            RotationsPerCycle,
            Int.VectorConverter,
            infiniteRepeatable(
                animation = tween(RotationDuration * RotationsPerCycle, easing = LinearEasing),
            ),
            label = "animation_current_rotation",
        )

        val baseRotation by transition.animateFloat(
            0f,
            BaseRotationAngle,
            infiniteRepeatable(
                animation = tween(RotationDuration, easing = LinearEasing),
            ),
            label = "animation_base_rotation"
        )

        // The head reaches 290 at 666 ms and holds until 1332 ms.
        val endAngle by transition.animateFloat(
            initialValue = 0f,
            targetValue = JumpRotationAngle,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = RotationDuration
                    0f at 0 using CircularEasing
                    JumpRotationAngle at HeadAndTailAnimationDuration
                },
            ),
            label = "animation_end_angle"
        )

        // The tail stays at 0 until 666 ms, then catches up to 290 at 1332 ms. The sweep therefore
        // grows 0→290 and then shrinks back to 0.
        val startAngle by transition.animateFloat(
            initialValue = 0f,
            targetValue = JumpRotationAngle,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = RotationDuration
                    0f at HeadAndTailDelayDuration using CircularEasing
                    JumpRotationAngle at durationMillis
                },
            ),
            label = "animation_start_angle"
        )

        if (clickable.not()) {
            modifier = modifier.clickableWithoutIndication(enabled = false) { }
        }

        // Content is drawn first so that the background and arc paint over it.
        modifier = modifier.drawWithContent {
            drawContent()

            // With no size given, the rectangle fills the whole drawing area.
            backgroundColor?.let { drawRect(it) }

            // The modulo keeps the step term in 0..359 before -90 moves zero from 3 o'clock to 12
            // o'clock. For example, rotation 2 gives 432 % 360 - 90 = -18.
            val baseAngle = (RotationAngleOffset * currentRotation) % 360f + StartAngleOffset
            // abs keeps the sweep non-negative even if easing overshoot puts the tail ahead of the
            // head.
            val sweep = abs(endAngle - startAngle)
            // Each 1332 ms cycle ends at base 286 plus start 290, which is 576, or 216 modulo 360.
            // The next cycle starts one rotation step (216) further on, so the arc continues
            // without a visible jump.
            val indicatorAngle = baseAngle + baseRotation + startAngle

            drawIndeterminateCircularIndicator(
                startAngle = indicatorAngle,
                strokeWidth = strokeWidth,
                size = indicatorSize,
                sweep = sweep,
                color = color,
                stroke = strokeStyle,
            )
        }
    }

    modifier
}

/**
 * Draws a circular loading indicator that smoothly animates the sweep and adjusts the start
 * angle to account for the width of the stroke cap.
 *
 * This prevents the caps from visually extending beyond the intended arc range.
 *
 * @param startAngle The base start angle of the arc (without stroke cap adjustment).
 * @param strokeWidth The width of the stroke used for drawing.
 * @param size The diameter of the arc (excluding stroke width).
 * @param sweep The arc's sweep angle (in degrees).
 * @param color The color of the arc.
 * @param stroke The stroke style.
 */
private fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    strokeWidth: Dp,
    size: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // Adjusts the head and tail angles to ensure matching and visible arch caps
    // (57.29578 converts radians to degrees)
    val adjustedStartAngle = startAngle +
        (strokeWidth / (CircularIndicatorDiameter / 2)) *
        57.29578f / 2

    // At 0 and 1332 ms head and tail meet and the sweep is 0. The floor keeps a tiny capped arc
    // drawn instead of nothing.
    val minimalSweep = 0.1f
    val adjustedSweep = max(sweep, minimalSweep)

    drawCircularIndicator(
        startAngle = adjustedStartAngle,
        sweep = adjustedSweep,
        size = size,
        color = color,
        stroke = stroke,
    )
}

/**
 * Draws a circular loading indicator (arc) within the drawing area of the [DrawScope],
 * using the provided angles, size, color, and stroke style.
 *
 * @param startAngle The starting angle of the arc, in degrees (0° is at 3 o'clock position).
 * @param sweep The sweep angle of the arc in degrees.
 * @param size The diameter of the arc.
 * @param color The base color of the arc.
 * @param stroke The stroke style of the arc, including width, cap, and miter.
 */
private fun DrawScope.drawCircularIndicator(
    startAngle: Float,
    sweep: Float,
    size: Float,
    color: Color,
    stroke: Stroke
) {
    // Bail out if the arc is too large and would be clipped by the parent
    if (size > this.size.width || size > this.size.height) return

    // Centred in the drawing area. For example, a 100 × 60 area with a 24 px arc gives a top-left
    // of (38, 18).
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(
            (this.size.width / 2) - size / 2,
            (this.size.height / 2) - size / 2,
        ),
        size = Size(size, size),
        style = stroke,
    )
}
