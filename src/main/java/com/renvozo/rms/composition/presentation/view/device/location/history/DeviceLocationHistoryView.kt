/*
 * Shows a device's location history screen that switches between a list of points, a loading
 * indicator, an error view and an empty view. The view state is first reduced to an enum, so
 * AnimatedContent animates only when the kind of state changes. Each branch then checks the real
 * state object again before it reads that state's data. Each list row looks up an address from its
 * point's coordinates in a coroutine and keeps the result in saveable state. The retry action on
 * the error view and the Refresh button on the empty view both call the caller's onRetry.
 */
package com.renvozo.rms.composition.presentation.view.device.location.history

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.devicelocation.history.DeviceLocationHistoryPoint
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.extensions.getAddressFromLocation

/**
 * Reduces the sealed state to its kind. Two Content states with different histories map to the
 * same CONTENT value, so a new list does not start a transition and the list simply recomposes.
 */
private fun DeviceLocationHistoryViewState.toEnum(): DeviceLocationHistoryViewStateEnum = when (this) {
    is DeviceLocationHistoryViewState.Content -> DeviceLocationHistoryViewStateEnum.CONTENT
    is DeviceLocationHistoryViewState.Empty -> DeviceLocationHistoryViewStateEnum.EMPTY
    is DeviceLocationHistoryViewState.Error -> DeviceLocationHistoryViewStateEnum.ERROR
    is DeviceLocationHistoryViewState.Loading -> DeviceLocationHistoryViewStateEnum.LOADING
}

/**
 * The opt-in is for animateItemPlacement on each row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceLocationHistoryView(state: DeviceLocationHistoryViewState, padding: PaddingValues, onRetry: () -> Unit) {
    // zIndex(-1f) draws this content beneath its siblings in the same parent.
    AnimatedContent(
        targetState = state.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_view_state"
    ) { currentState ->
        when (currentState) {
            DeviceLocationHistoryViewStateEnum.CONTENT -> {
                // The lambda reads the outer state, not currentState. While an old CONTENT frame
                // is animating out, state may already be Loading or Error. This guard then makes
                // the outgoing frame render nothing instead of reading fields that do not exist.
                if (state !is DeviceLocationHistoryViewState.Content) return@AnimatedContent
                LazyColumn {
                    // LazyColumn keys must be unique, so every point in the history needs a
                    // distinct createdAt value.
                    itemsIndexed(
                        items = state.history,
                        key = { _, item -> item.createdAt }
                    ) { index, item ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateItemPlacement(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the horizontal insets from the caller's padding are applied
                            // here. The vertical spacing is a fixed 16.dp above and below each
                            // row.
                            LocationHistoryPoint(
                                modifier = Modifier
                                    .padding(
                                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                                        top = 16.dp,
                                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                                        bottom = 16.dp,
                                    ),
                                point = item
                            )

                            // Draws a divider only between rows. With three points, rows 0 and 1
                            // get a divider and row 2 does not.
                            if (index < state.history.size - 1) {
                                TLTDivider(
                                    modifier = Modifier.padding(
                                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                                    )
                                )
                            }
                        }
                    }
                }
            }

            DeviceLocationHistoryViewStateEnum.LOADING -> {
                if (state !is DeviceLocationHistoryViewState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }

            DeviceLocationHistoryViewStateEnum.ERROR -> {
                if (state !is DeviceLocationHistoryViewState.Error) return@AnimatedContent
                // A null title becomes an empty string. All four sides of the caller's padding are
                // passed through, resolved for the current layout direction.
                ErrorView(state.title.orEmpty(), state.message, PaddingValues(
                    start = padding.calculateStartPadding(LocalLayoutDirection.current),
                    top = padding.calculateTopPadding(),
                    end = padding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = padding.calculateBottomPadding(),
                ), onRetry = onRetry)
            }

            DeviceLocationHistoryViewStateEnum.EMPTY -> {
                if (state !is DeviceLocationHistoryViewState.Empty) return@AnimatedContent
                // The Refresh button reuses onRetry, so the empty view and the error view trigger
                // the same reload.
                EmptyView(
                    message = state.message,
                    buttons = listOf(
                        EmptyViewButton("Refresh", onRetry)
                    ),
                    contentPadding = PaddingValues(
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = padding.calculateBottomPadding(),
                    )
                )

            }
        }
    }
}

@Composable
internal fun LocationHistoryPoint(
    modifier: Modifier,
    point: DeviceLocationHistoryPoint
) {
    val context = LocalContext.current
    // Keyed by point, so a different point starts again from an empty string. The resolved text
    // survives recomposition and saved-state restoration. Until the lookup finishes, the Text
    // below shows nothing.
    var locationAddress = rememberSaveable(point) { mutableStateOf("") }
    // With a constant key, this effect runs once each time the row enters composition and is not
    // restarted when point changes. When restored state already holds an address, the empty check
    // skips a second lookup.
    LaunchedEffect(true) {
        if (locationAddress.value.isNotEmpty()) return@LaunchedEffect //avoid re-calculating the address while UI component exists
        val address = context.getAddressFromLocation(point.latLng.latitude, point.latLng.longitude)
        // Uses the first address line. If the lookup returns null, the row shows the fallback text
        // instead.
        locationAddress.value = address?.getAddressLine(0) ?: "Unknown location."
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = locationAddress.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.Default.copy(fontWeight = FontWeight.Medium),
        )

        // Shows createdAt through its default string form, cut to one line.
        Subtitle("Set in ${point.createdAt}",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
