package com.renvozo.rms.compose.components.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp

/**
 * A scaffold layout for building up pages.
 * @param modifier The [Modifier] to be applied to this scaffold.
 * @param backgroundColor The color to be used for the background.
 * @param appBar The app bar content to be placed in the bar's slot.
 * @param tabBar The tab bar content to be placed in the bar's slot.
 * @param content The content to be displayed inside the scaffold's body.
 */
@Composable
fun TLTScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    appBar: (@Composable () -> Unit)? = null,
    tabBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // background is applied before statusBarsPadding, so the color also fills the status bar area
    // while the children start below it.
    Surface(
        modifier = modifier
            .background(backgroundColor)
            .statusBarsPadding(),
        color = backgroundColor,
        contentColor = contentColorFor(backgroundColor)
    ) {
        SubcomposeLayout { constraints ->
            val widthConstraint = constraints.maxWidth
            val heightConstraint = constraints.maxHeight
            // Minimums are dropped so each slot may measure smaller than the scaffold; the
            // scaffold itself still takes the full maximum size.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            // Subcomposition runs inside the placement block, so each slot is composed and
            // measured each time this layout is placed.
            layout(widthConstraint, heightConstraint) {
                val appBarPlaceables =
                    subcompose(TLTScaffoldContent.AppBar) {
                        if (appBar == null) {
                            // An empty placeholder keeps the slot non-empty; it measures zero
                            // high, so the body starts at the top.
                            Box(Modifier.size(0.dp))
                        } else {
                            appBar()
                        }
                    }.map { measurable -> measurable.measure(looseConstraints) }

                val tabBarPlaceables =
                    subcompose(TLTScaffoldContent.TabBar) {
                        if (tabBar == null) {
                            Box(Modifier.size(0.dp))
                        } else {
                            // An opaque tab bar background hides body content drawn beneath it.
                            Surface(
                                color = MaterialTheme.colorScheme.background
                            ) {
                                tabBar()
                            }
                        }
                    }.map { measurable -> measurable.measure(looseConstraints) }

                // maxOfOrNull with 0 covers a slot that emits nothing; with several children the
                // tallest one sets the offset.
                val appBarHeight = appBarPlaceables.maxOfOrNull { it.height } ?: 0
                val tabBarHeight = tabBarPlaceables.maxOfOrNull { it.height } ?: 0

                // The body gets whatever height the bars leave, e.g. 800 - 56 - 48 = 696, and
                // starts at y = 104.
                val bodyContentPlaceables =
                    subcompose(TLTScaffoldContent.Body) {
                        content()
                    }.map { measurable ->
                        measurable.measure(
                            looseConstraints.copy(
                                maxHeight = heightConstraint - appBarHeight - tabBarHeight
                            )
                        )
                    }

                // Placement order sets drawing order: the body goes first, so the app bar and tab
                // bar draw over it.
                bodyContentPlaceables.forEach { placeable ->
                    placeable.place(0, appBarHeight + tabBarHeight)
                }

                appBarPlaceables.forEach { placeable ->
                    placeable.place(0, 0)
                }

                tabBarPlaceables.forEach { placeable ->
                    placeable.place(0, appBarHeight)
                }
            }
        }
    }
}

/**
 * A scaffold layout for building up pages.
 * @param modifier The [Modifier] to be applied to this scaffold.
 * @param backgroundColor The color to be used for the background.
 * @param appBar The app bar content to be placed in the bar's slot.
 * @param tabBar The tab bar content to be placed in the bar's slot.
 * @param floatingActionButton The floating action button content to be placed at the bottom end corner.
 * @param content The content to be displayed inside the scaffold's body.
 */
@Composable
fun TLTScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    appBar: (@Composable () -> Unit)? = null,
    tabBar: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Same layout as the overload above, plus a floating action button slot.
    Surface(
        modifier = modifier
            .background(backgroundColor)
            .statusBarsPadding(),
        color = backgroundColor,
        contentColor = contentColorFor(backgroundColor)
    ) {
        SubcomposeLayout { constraints ->
            val widthConstraint = constraints.maxWidth
            val heightConstraint = constraints.maxHeight
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            layout(widthConstraint, heightConstraint) {
                val appBarPlaceables =
                    subcompose(TLTScaffoldContent.AppBar) {
                        if (appBar == null) {
                            Box(Modifier.size(0.dp))
                        } else {
                            appBar()
                        }
                    }.map { measurable -> measurable.measure(looseConstraints) }

                val tabBarPlaceables =
                    subcompose(TLTScaffoldContent.TabBar) {
                        if (tabBar == null) {
                            Box(Modifier.size(0.dp))
                        } else {
                            Surface(
                                color = MaterialTheme.colorScheme.background
                            ) {
                                tabBar()
                            }
                        }
                    }.map { measurable -> measurable.measure(looseConstraints) }

                // With a null button this slot emits nothing, so the list is empty and nothing is
                // placed.
                val fabPlaceables =
                    subcompose(TLTScaffoldContent.FloatingActionButton) {
                        floatingActionButton?.invoke()
                    }.map { measurable -> measurable.measure(looseConstraints) }

                val appBarHeight = appBarPlaceables.maxOfOrNull { it.height } ?: 0
                val tabBarHeight = tabBarPlaceables.maxOfOrNull { it.height } ?: 0

                // The button's size is not subtracted here, so it overlaps the body rather than
                // shrinking it.
                val bodyContentPlaceables =
                    subcompose(TLTScaffoldContent.Body) {
                        content()
                    }.map { measurable ->
                        measurable.measure(
                            looseConstraints.copy(
                                maxHeight = heightConstraint - appBarHeight - tabBarHeight
                            )
                        )
                    }

                bodyContentPlaceables.forEach { placeable ->
                    placeable.place(0, appBarHeight + tabBarHeight)
                }

                appBarPlaceables.forEach { placeable ->
                    placeable.place(0, 0)
                }

                tabBarPlaceables.forEach { placeable ->
                    placeable.place(0, appBarHeight)
                }

                // The widest and tallest button set one anchor, so several buttons share the
                // bottom-end corner.
                val fabWidth = fabPlaceables.maxOfOrNull { it.width } ?: 0
                val fabHeight = fabPlaceables.maxOfOrNull { it.height } ?: 0

                // Placed last, so the button draws above the body and both bars.
                fabPlaceables.forEach { placeable ->
                    placeable.place(
                        x = widthConstraint - fabWidth,
                        y = heightConstraint - fabHeight
                    )
                }
            }
        }
    }
}
