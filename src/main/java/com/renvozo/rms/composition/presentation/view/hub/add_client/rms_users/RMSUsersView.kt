/*
 * Shows the list of users that can be added as hub clients, with one screen each for loading,
 * empty, error and data. The view model's list state is collected once and reduced to an enum, so
 * AnimatedContent switches screens by category. Each branch then re-checks the live sealed state
 * before reading its fields. The data branch also collects paging, refresh, end-of-list and
 * scroll-to-top flows, and drives paging from the lazy list's scroll position. UserListItem
 * renders one user row.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_users

import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel
import com.renvozo.features.addhubclient.rmsuser.RMSUser
import com.renvozo.features.addhubclient.rmsuser.RMSUsersListState
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * The sealed state is reduced to a plain enum, so AnimatedContent only animates when the category
 * changes. A new Data instance with more items keeps the same DATA target and recomposes in place
 * instead of cross-fading.
 */
private fun RMSUsersListState.toEnum(): RMSUsersListStateEnum = when (this) {
    is RMSUsersListState.Data -> RMSUsersListStateEnum.DATA
    is RMSUsersListState.Empty -> RMSUsersListStateEnum.EMPTY
    is RMSUsersListState.Error -> RMSUsersListStateEnum.ERROR
    is RMSUsersListState.Loading -> RMSUsersListStateEnum.LOADING
}

@Composable
fun RMSUsersView(
    viewModel: AddRMSUserHubClientViewModel
) {
    // Each branch below reads this outer value rather than the lambda's enum. During a transition,
    // the outgoing content is still composed while this already holds the new state.
    val listState by viewModel.listState.collectAsState()
    AnimatedContent(
        modifier = Modifier.zIndex(-1f),
        targetState = listState.toEnum(),
        label = "animation_view_state",
    ) { state ->
        when (state) {
            RMSUsersListStateEnum.LOADING -> {
                // This guard skips drawing when the branch is an outgoing screen whose category no
                // longer matches the current state.
                if (listState !is RMSUsersListState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }

            RMSUsersListStateEnum.EMPTY -> {
                // The safe cast returns early instead of throwing when an outgoing EMPTY screen
                // recomposes after the state has moved on.
                val state = listState as? RMSUsersListState.Empty ?: return@AnimatedContent
                EmptyView(
                    title = state.title,
                    message = state.message,
                    false,
                    buttons = listOf(
                        EmptyViewButton("Refresh")
                        {
                            // The empty screen's only button reuses the same refresh path as
                            // pull-to-refresh.
                            viewModel.onRefresh()
                        }
                    ),
                    contentPadding = PaddingValues(16.dp),
                )
            }

            RMSUsersListStateEnum.ERROR -> {
                // Error content only uses the title. Retrying goes through onRetry, which is
                // separate from onRefresh.
                val state = listState as? RMSUsersListState.Error ?: return@AnimatedContent
                ErrorView(
                    title = state.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry =
                        {
                            viewModel.onRetry()
                        }
                )
            }

            RMSUsersListStateEnum.DATA -> {
                // The cast uses the outer state, which is declared before the local LazyListState
                // of the same name on the next lines shadows it.
                val state =
                    listState as? RMSUsersListState.Data ?: return@AnimatedContent

                // These three are passed on as State objects rather than unwrapped values, so the
                // content reads them at its own recomposition.
                val paginatorState = viewModel.paginatorState.collectAsState()
                val refreshState = viewModel.refreshState.collectAsState()
                val endReached = viewModel.endReached.collectAsState()
                val scrollToTop by viewModel.scrollToTop.collectAsState()
                // From here on, listState means the scroll state of the lazy list, not the view
                // model's list state.
                val listState = rememberLazyListState()

                // The effect restarts each time the flag changes. After the animated scroll to
                // index 0, onScrollToTopDone is called so the flag can be raised again for the
                // next request.
                LaunchedEffect(scrollToTop) {
                    if (scrollToTop) {
                        listState.animateScrollToItem(0)
                        viewModel.onScrollToTopDone()
                    }
                }

                // Requests the next page once the last item becomes visible
                val shouldLoadMore = remember {
                    // The block runs for its side effect and yields Unit. Because it reads
                    // layoutInfo, it re-runs whenever the visible items change.
                    derivedStateOf {
                        val layoutInfo = listState.layoutInfo
                        val totalItems = layoutInfo.totalItemsCount
                        val lastVisibleItem =
                            layoutInfo.visibleItemsInfo.lastOrNull()?.index
                                ?: 0

                        // With 20 items the last index is 19, so seeing index 19 triggers a load.
                        // With an empty list, totalItems is 0 and the index defaults to 0, and 0
                        // >= -1 also triggers. The Idle and endReached checks stop repeat calls
                        // while a page loads or after the last page.
                        if (lastVisibleItem >= (totalItems - 1) &&
                            viewModel.paginatorState.value is PaginatorState.Idle &&
                            !viewModel.endReached.value
                        ) {
                            viewModel.onLoadNextPage()
                        }
                    }
                }
                // Reading shouldLoadMore.value during composition subscribes to the derived state,
                // which is what makes its block evaluate at all.
                LaunchedEffect(shouldLoadMore.value) {
                    shouldLoadMore.value
                }

                // isRefreshing is passed as a lambda, so the refresh flag is read where the
                // indicator uses it.
                RefreshableView(
                    onRefresh = {
                        viewModel.onRefresh()
                    },
                    isRefreshing = { refreshState.value is RefreshState.Refreshing },
                ) {
                    RMSUsersListContent(listState, state, viewModel, endReached, paginatorState, refreshState).Content()
                }
            }
        }
    }
}


/**
 * A disabled user shows a faded icon and ignores taps. Each of the email and username values is
 * cut to one ellipsized line.
 */
@Composable
internal fun UserListItem(
    user: RMSUser,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = user.enabled,
                onClick = { onClick() }
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description. Its alpha drops from 1.0 to
        // 0.25 for disabled users.
        Icon(
            painter = painterResource(R.drawable.plus_square),
            contentDescription = null,
            tint = LocalContentColor.current.copy(alpha = if (user.enabled) 1.0f else 0.25f)
        )
        // Weight 1 gives the text column all width left after the icon and the 16 dp spacing.
        Column(
            modifier = Modifier.weight(weight = 1.0f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Labels have no weight, so they keep their full width. The value beside them
                // takes the rest and is the part that gets ellipsized.
                Subtitle(
                    text = "Email: ",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f)
                )
                Subtitle(
                    modifier = Modifier.weight(1f),
                    text = user.email,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Subtitle(
                    text = "Username: ",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f)
                )
                // Same layout as the email row: a fixed label, then a weighted single-line value.
                Subtitle(
                    modifier = Modifier.weight (1f),
                    text = user.username,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

        }
    }
}
