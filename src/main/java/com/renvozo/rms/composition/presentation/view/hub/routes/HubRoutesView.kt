/*
 * Renders a hub's route list from a view model's list state and switches between data, loading,
 * empty and error screens with an animated transition. The state flow is collected once and mapped
 * to an enum, which serves as the animation target. Each branch then casts the current state again
 * to read its payload. The data branch shows a pull-to-refresh list of route cards, and each card
 * sends delete, state-explanation and IP taps back to the view model for that route. Cards tint
 * their icons and enable the delete control according to the route's state.
 */
package com.renvozo.rms.composition.presentation.view.hub.routes

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.vpnhubs.details.routes.HubRoute
import com.renvozo.features.vpnhubs.details.routes.HubRoutesListState
import com.renvozo.features.vpnhubs.details.routes.RoutesViewModel
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * Reduces the sealed state to an enum so AnimatedContent animates only when the kind of state
 * changes, not when a new payload arrives. The when is exhaustive, so a new state subtype will not
 * compile until it is mapped here.
 */
private fun HubRoutesListState.toEnum(): HubRoutesListStateEnum = when (this) {
    is HubRoutesListState.Data -> HubRoutesListStateEnum.DATA
    is HubRoutesListState.Empty -> HubRoutesListStateEnum.EMPTY
    is HubRoutesListState.Error -> HubRoutesListStateEnum.ERROR
    is HubRoutesListState.Loading -> HubRoutesListStateEnum.LOADING
}

@Composable
fun HubRoutesView(
    viewModel: RoutesViewModel,
    bottomSpacing: Dp,
) {
    // Recomposes on every emission of the list state. `state` is read inside the animated
    // branches, so an outgoing branch that is still visible during a transition sees the newest
    // state, not the one it was built for.
    val state by viewModel.listState.collectAsState()

    AnimatedContent(
        modifier = Modifier.zIndex(-1f),
        targetState = state.toEnum(),
        label = "animation_routes_view"
    ) { value ->
        when (value) {
            HubRoutesListStateEnum.DATA -> {
                // While the screen animates away from DATA, the outgoing content can run after
                // `state` has become another subtype. The as? cast then gives null, and the branch
                // returns early instead of throwing a ClassCastException.
                val data = (state as? HubRoutesListState.Data) ?: return@AnimatedContent
                // The refresh flag is collected only inside this branch, so it is observed only
                // while the list is on screen.
                val isRefreshing by viewModel.isRefreshing.collectAsState()
                val listState = rememberLazyListState()

                // Keyed on the list contents, so each list that compares unequal to the previous
                // one scrolls back to the top. Any running fling or drag is stopped first, so it
                // cannot carry the list away from the first item after the jump.
                LaunchedEffect(data.data) {
                    listState.stopScroll(MutatePriority.PreventUserInput)
                    listState.scrollToItem(0)
                }

                RefreshableView(
                    onRefresh = viewModel::onRefresh,
                    isRefreshing = { isRefreshing },
                ) {
                    LazyColumn(
                        state = listState,
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                    ) {
                        // Items are indexed only so the gap below can be left off the last card.
                        itemsIndexed(data.data) { index, item ->
                            RouteItem(
                                route = item,
                                onDelete = { viewModel.onDelete(item) },
                                onExplainState = { viewModel.onExplainState(item) },
                                onClickIP = { viewModel.onClickIP(item) },
                            )

                            // For a list of 3 routes, indices 0 and 1 get a 16dp gap and index 2
                            // gets none. The trailing spacer item then follows directly.
                            if (index < data.data.size - 1) {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }

                        // Adds the caller's bottomSpacing after the last card, on top of the 16dp
                        // bottom content padding. With a bottomSpacing of 56dp, the list ends 72dp
                        // below the last card.
                        item {
                            Spacer(modifier = Modifier.height(bottomSpacing))
                        }
                    }
                }
            }

            HubRoutesListStateEnum.LOADING -> {
                // Uses the same early-exit guard as the other branches. Loading carries no
                // payload, so only its type is checked.
                if (state !is HubRoutesListState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }

            HubRoutesListStateEnum.EMPTY -> {
                val emptyState = (state as? HubRoutesListState.Empty) ?: return@AnimatedContent

                EmptyView(
                    title = emptyState.title,
                    message = emptyState.message,
                    showImage = emptyState.initiallyEmpty,
                    buttons = buildList {
                        // Both buttons and the image appear only when the list was empty from the
                        // start. Otherwise the button list stays empty and only the title and
                        // message show.
                        if (emptyState.initiallyEmpty) {
                            add(EmptyViewButton(
                                text = "Add route",
                                onClick = viewModel::onAddRoute,
                            ))
                            add(EmptyViewButton(
                                text = "Refresh",
                                onClick = viewModel::onRetry,
                            ))
                        }
                    },
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                )
            }

            HubRoutesListStateEnum.ERROR -> {
                val errorState = (state as? HubRoutesListState.Error) ?: return@AnimatedContent

                // The retry action calls the same view model method as the empty state's Refresh
                // button.
                ErrorView(
                    title = errorState.title,
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                    onRetry = viewModel::onRetry,
                )
            }
        }
    }
}

/**
 * Draws one route as a card with a header row (state icon, IP, delete icon), then netmask and via
 * rows. It keeps no state of its own and only invokes the lambdas it is given.
 */
@Composable
private fun RouteItem(
    route: HubRoute,
    onDelete: () -> Unit,
    onExplainState: () -> Unit,
    onClickIP: () -> Unit,
) {
    // Declared as a local composable because the theme's error color and LocalContentColor can
    // only be read during composition.
    @Composable
    fun getColor(state: HubRoute.State): Color = when (state) {
        HubRoute.State.DELETED_AFTER_RESTART -> MaterialTheme.colorScheme.error
        HubRoute.State.ACTIVE_AFTER_RESTART -> lightGreen
        HubRoute.State.ACTIVE -> LocalContentColor.current
    }

    TLTCard {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only routes whose state changes after a restart get a tappable warning icon.
                // ACTIVE routes draw nothing, so their IP text starts at the row's edge.
                when (route.state) {
                    HubRoute.State.DELETED_AFTER_RESTART,
                    HubRoute.State.ACTIVE_AFTER_RESTART,
                    -> Icon(
                        modifier = Modifier.clickableWithoutIndication(onClick = onExplainState),
                        painter = painterResource(R.drawable.warning_circle),
                        contentDescription = "Explain route state",
                        tint = getColor(route.state),
                    )

                    HubRoute.State.ACTIVE -> Unit
                }

                // The IP is clickable and underlined only when it has a link. Both behaviours test
                // the same `route.ip.link != null` condition, so they always agree.
                Text(
                    modifier = Modifier.then(
                        if (route.ip.link != null) {
                            Modifier.clickableWithoutIndication(onClick = onClickIP)
                        } else {
                            Modifier
                        }
                    ),
                    text = route.ip.toUI(),
                    overflow = TextOverflow.Ellipsis,
                    style = cardTitleTextStyle().copy(
                        textDecoration = if (route.ip.link != null) {
                            TextDecoration.Underline
                        } else {
                            null
                        },
                    ),
                    maxLines = 1,
                )

                // The weighted spacer takes whatever width the IP text leaves free, which pushes
                // the delete icon to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Deleting is disabled for a route that is already marked for deletion after
                // restart. The icon is drawn at half alpha in that state to show it cannot be
                // tapped.
                Icon(
                    modifier = Modifier.clickableWithoutIndication(
                        enabled = route.state != HubRoute.State.DELETED_AFTER_RESTART,
                        onClick = onDelete,
                    ),
                    painter = painterResource(R.drawable.trash),
                    contentDescription = "Remove route",
                    tint = MaterialTheme.colorScheme.error.copy(
                        alpha = if (route.state == HubRoute.State.DELETED_AFTER_RESTART) 0.5f else 1f,
                    ),
                )
            }

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Netmask",
                    overflow = TextOverflow.Ellipsis,
                    style = cardSubtitleTextStyle(),
                    maxLines = 1,
                )

                // The value fills the remaining width, is right-aligned, and is cut to one line
                // with an ellipsis.
                Subtitle(
                    modifier = Modifier.weight(1f),
                    text = route.netmask,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                )
            }

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "VIA",
                    overflow = TextOverflow.Ellipsis,
                    style = cardSubtitleTextStyle(),
                    maxLines = 1,
                )

                // Shows a dash when the route has no client.
                Subtitle(
                    modifier = Modifier.weight(1f),
                    text = route.client?.name ?: "-",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
