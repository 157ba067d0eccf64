/*
 * Adds an empty gap of the given height as one item inside a lazy list.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
private fun LazyItemScope.BottomSpacerItem(bottomSpacing: Dp) {
    // Only the height is set, so the gap takes up space and shows nothing.
    Spacer(Modifier.height(bottomSpacing))
}
