/*
 * Lays a pull-to-refresh gesture and indicator over scrollable content that the caller passes in,
 * and includes a preview. Unless the caller passes its own state, the pull state is built from
 * isRefreshing() and onRefresh. The same state object drives both the gesture modifier and the
 * indicator, so the two stay in step.
 */
package com.renvozo.rms.composition.compose.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.rms.compose.components.loading.TLTPullRefreshIndicator
import com.renvozo.rms.compose.theme.TLTDimensions
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Wraps scrollable content with pull to refresh functionality.
 */
@Composable
fun RefreshableView(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
    isRefreshing: () -> Boolean,
    enabled: () -> Boolean = { true },
    state: PullRefreshState = rememberPullRefreshState(isRefreshing(), onRefresh),
    scrollableContent: @Composable () -> Unit
) {
    // The pullRefresh modifier sits on the Box so that scrolling from the nested content reaches
    // the gesture. enabled() is read during composition, so changing it takes effect only on
    // recomposition.
    Box(
        modifier = modifier
            .pullRefresh(
                state = state,
                enabled = enabled()
            )
    ) {
        scrollableContent()
        // The indicator is placed after the content, so the Box draws it on top, pinned to the top
        // centre. isRefreshing() is read again here, so a caller-supplied state still shows the
        // current refreshing flag.
        TLTPullRefreshIndicator(
            Modifier.align(Alignment.TopCenter),
            isRefreshing(),
            state
        )
    }
}

/**
 * isRefreshing is fixed to true so the indicator stays visible over a padded list of 12 items.
 */
@Preview
@Composable
private fun RefreshablePreview() {
    RenvozoThemeWrapper {
        RefreshableView(
            onRefresh = {},
            isRefreshing = { true }
        ) {
            LazyColumn(
                modifier = Modifier.padding(
                    TLTDimensions.spaces.space16
                )
            ) {
                items(12) {
                    Text(text = "Item $it", modifier = Modifier.padding(TLTDimensions.spaces.space8))
                }
            }
        }
    }
}
