package com.renvozo.rms.compose.components.state

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Bottom padding that keeps content above the keyboard when it is open, and above the navigation
 * bar when it is not, plus [extra].
 */
@Composable
fun getImeWithNavigationBarsPadding(extra: Dp = 16.dp): State<Dp> {
    val bottom = WindowInsets.ime.union(WindowInsets.navigationBars).asPaddingValues().calculateBottomPadding()
    return rememberUpdatedState(bottom + extra)
}
