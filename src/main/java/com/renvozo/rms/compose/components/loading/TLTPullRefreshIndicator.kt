/*
 * Wraps the pull-to-refresh indicator in app theme colors: primary for the spinner, and a disc
 * background that depends on the system dark setting rather than the app theme.
 */
package com.renvozo.rms.compose.components.loading

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TLTPullRefreshIndicator(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    state: PullRefreshState
) {
    val backgroundColor = when {
        // Dark mode uses onPrimary for the disc, so it contrasts with the primary spinner; light
        // mode uses the surface color.
        isSystemInDarkTheme() -> MaterialTheme.colorScheme.onPrimary
        else -> MaterialTheme.colorScheme.surface
    }
    val contentColor = MaterialTheme.colorScheme.primary
    // Passing scale = false keeps the indicator at full size instead of scaling it with the pull
    // distance.
    PullRefreshIndicator(
        refreshing = isRefreshing,
        state = state,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        scale = false
    )
}
