package com.renvozo.rms.compose.components.appBar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.text.SectionTitle
import com.renvozo.rms.compose.theme.primaryTitleTextStyle
import com.renvozo.rms.compose.theme.titleTextStyle

import kotlin.math.abs

private val AppBarHorizontalPadding = 4.dp
val AppBarHeight = 58.dp

@Composable
fun RowScope.AppBarSubtitle(value: String) {
    SectionTitle(text = value, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

@Composable
fun RowScope.AppBarTitle(title: String, color: Color = LocalContentColor.current) {
    Text(
        text = title, modifier = Modifier.weight(1f, false), overflow = TextOverflow.Ellipsis, maxLines = 1,
        style = titleTextStyle.copy(color = color)
    )
}

@Composable
fun RowScope.PrimaryAppBarTitle(title: String) {
    Text(
        text = title, modifier = Modifier.weight(1f, false), overflow = TextOverflow.Ellipsis, maxLines = 1,
        style = primaryTitleTextStyle
    )
}

/**
 * Top app bar that displays information and actions relating to the current screen.
 *
 * Set [scrollBehavior] to null to have a top app bar that stays fixed in place, or pass a
 * [TopAppBarScrollBehavior] for a behavior that will adjust the app bar height offset and
 * fade the bar out while it collapses.
 *
 * The app bar will call the provided lambda [title] in a [RowScope], so the content (generally
 * a [Text]) is placed horizontally.
 *
 * @param modifier the [Modifier] to be applied to this top app bar
 * @param title the title to be displayed in the top app bar. This title will be centered
 * vertically in the container.
 * @param subtitle The subtitle to be displayed below the title.
 * @param horizontalPaddingWhenOnlyTitle the horizontal padding of the title when there is no
 * navigation button and/or no actions next to it
 * @param centerTitle whether the title and subtitle are centered horizontally
 * @param navigationButton the navigationButton displayed at the start of the top app bar. This should
 * typically be an [IconButton] or a custom button
 * @param actions the actions displayed at the end of the top app bar. This should typically be
 * [IconButton]s. The default layout here is a [Row], so icons inside will be placed horizontally.
 * @param color the color used for the background of this top app bar. Use [Color.Transparent] to have
 * no color.
 * @param scrollBehavior a [TopAppBarScrollBehavior] which holds the offset values that will be
 * applied by this top app bar to set up its height.
 * @param draggable whether the app bar itself can be dragged to collapse or expand it
 **/
@Composable
fun AppBar(
    modifier: Modifier = Modifier, title: @Composable RowScope.() -> Unit = {}, subtitle: @Composable (RowScope.() -> Unit)? = null,
    horizontalPaddingWhenOnlyTitle: Dp = AppBarHorizontalPadding.value.dp * 4, centerTitle: Boolean = true,
    navigationButton: @Composable (() -> Unit)? = null, actions: @Composable (RowScope.() -> Unit)? = null,
    color: Color = MaterialTheme.colorScheme.background, scrollBehavior: TopAppBarScrollBehavior? = null, draggable: Boolean = false,
) {
    val pinnedHeightPx = with(LocalDensity.current) { AppBarHeight.toPx() }
    // Keeps the scroll state's height offset limit in sync with the app bar height, so the bar
    // can collapse completely.
    SideEffect {
        if (scrollBehavior?.state?.heightOffsetLimit != -pinnedHeightPx) {
            scrollBehavior?.state?.heightOffsetLimit = -pinnedHeightPx
        }
    }
    // heightOffset runs from heightOffsetLimit up to 0, so this fraction is 0 when expanded and -1
    // when fully collapsed. For example, at density 2 the bar is 116px, and an offset of -58px
    // gives -0.5, which abs turns into an alpha of 0.5.
    val collapsedFraction = scrollBehavior?.state?.let { it.heightOffset / pinnedHeightPx } ?: 0f
    val animatedColorAlpha by animateFloatAsState(
        1f - abs(collapsedFraction),
        label = "animation_color",
    )

    // Dragging is only wired up when the behaviour is not pinned. Each drag delta moves the height
    // offset directly.
    val draggableModifier = if (scrollBehavior != null && !scrollBehavior.isPinned) {
        val dragState = rememberDraggableState {
            scrollBehavior.state.heightOffset += it
        }
        Modifier.draggable(
            state = dragState, orientation = Orientation.Vertical,
            onDragStopped = { velocity ->
                settleAppBar(
                    state = scrollBehavior.state,
                    velocity = velocity, flingAnimationSpec = scrollBehavior.flingAnimationSpec,
                    snapAnimationSpec = scrollBehavior.snapAnimationSpec,
                )
            },
        )
    } else Modifier

    var mod = modifier
    // The drag modifier is built whenever a behaviour exists, but it only takes effect when
    // draggable is true.
    if (draggable) mod = mod.then(draggableModifier)
    // The alpha fades the whole bar, background included, not just its content.
    mod = mod.graphicsLayer { alpha = animatedColorAlpha }
    val textColor = MaterialTheme.colorScheme.onBackground
    // The start edge gets the wide padding only when there is no navigation button and either
    // there are no actions or the title is not centred. The end edge gets it only when there are
    // no buttons on either side.
    val paddings = PaddingValues(
        start = if (navigationButton == null && ((!centerTitle && actions != null) || actions == null)) horizontalPaddingWhenOnlyTitle else AppBarHorizontalPadding,
        end = if (actions == null && navigationButton == null) horizontalPaddingWhenOnlyTitle else AppBarHorizontalPadding
    )

    val actionsRow = @Composable {
        if (actions != null) Row(
            modifier = Modifier.padding(end = AppBarHorizontalPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            content = { actions() },
        ) else Box {}
    }

    val titleRow = @Composable {
        Column(Modifier.padding(paddings), verticalArrangement = Arrangement.Center, horizontalAlignment = (if (centerTitle) Alignment.CenterHorizontally else Alignment.Start)) {
            Row(
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
            ) { title() }

            if (subtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) { subtitle() }
            }
        }
    }

    Surface(
        mod, RectangleShape, color = color, contentColor = textColor, shadowElevation = 0.dp,
    ) {
        val collapsedHeightPx = with(LocalDensity.current) { AppBarHeight.toPx() }
        val offsetHeightPx = scrollBehavior?.state?.heightOffset ?: 0f
        // A negative offset shrinks the bar. For example, 116px plus -40px gives a height of 76px.
        val heightPx = collapsedHeightPx + offsetHeightPx
        Layout(
            {
                // This box is emitted even without a navigation button, so the "navigationIcon" id
                // always has a child.
                Box(Modifier.layoutId("navigationIcon")) {
                    if (navigationButton != null) Box(Modifier.padding(start = AppBarHorizontalPadding)) { navigationButton() }
                }
                Box(Modifier.layoutId("title")) { titleRow() }
                Box(Modifier.layoutId("actionIcons")) { actionsRow() }
            },
            modifier = Modifier
                .windowInsetsPadding(TopAppBarDefaults.windowInsets)
                .clipToBounds(),
            measurePolicy = remember(centerTitle, heightPx) { AppBarMeasurePolicy(centerTitle, heightPx) },
        )
    }
}

private suspend fun settleAppBar(
    state: TopAppBarState, velocity: Float, flingAnimationSpec: DecayAnimationSpec<Float>?,
    snapAnimationSpec: AnimationSpec<Float>?,
): Velocity {
    // Check if the app bar is completely collapsed/expanded. If so, no need to settle the app bar,
    // and just return Zero Velocity.
    // Note that we don't check for 0f due to float precision with the collapsedFraction
    // calculation.
    if (state.collapsedFraction < 0.01f || state.collapsedFraction == 1f) {
        return Velocity.Zero
    }
    var remainingVelocity = velocity
    // In case there is an initial velocity that was left after a previous user fling, animate to
    // continue the motion to expand or collapse the app bar.
    if (flingAnimationSpec != null && abs(velocity) > 1f) {
        // The decay starts at 0, so value is the total distance travelled so far. lastValue turns
        // it into a per-frame delta.
        var lastValue = 0f
        AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(
            flingAnimationSpec,
        ) {
            val delta = value - lastValue
            val initialHeightOffset = state.heightOffset
            state.heightOffset = initialHeightOffset + delta
            // The state can hold back part of the delta at its limits, so the consumed amount may
            // be smaller than delta. That shortfall is what stops the fling below.
            val consumed = abs(initialHeightOffset - state.heightOffset)
            lastValue = value
            remainingVelocity = this.velocity
            // avoid rounding errors and stop if anything remains unconsumed
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
    }
    // Snap if animation specs were provided.
    if (snapAnimationSpec != null) {
        // Snapping only runs when the bar is partly collapsed. A bar already at either end is left
        // alone.
        if (state.heightOffset < 0 && state.heightOffset > state.heightOffsetLimit) {
            AnimationState(initialValue = state.heightOffset).animateTo(
                if (state.collapsedFraction < 0.5f) 0f else state.heightOffsetLimit,
                animationSpec = snapAnimationSpec,
            ) { state.heightOffset = value }
        }
    }

    // Only the vertical fling velocity that is left over is returned. It is the full input
    // velocity when no fling spec was given or the velocity was 1 or less.
    return Velocity(0f, remainingVelocity)
}
