/*
 * Lays out the caller's content in a full-width Row with 8dp gaps between children, centered
 * vertically by default.
 */
package com.renvozo.rms.composition.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Default top and bottom padding of each row. It is public and top-level, so other code can reuse
 * it.
 */
val ITEM_ROW_VERTICAL_SPACING = 12.dp

@Composable
fun ItemRow(
  verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
  padding: PaddingValues = PaddingValues(vertical = ITEM_ROW_VERTICAL_SPACING),
  content: @Composable RowScope.() -> Unit,
) {
  // A passed padding replaces the 12dp default completely. The modifier is built here, so callers
  // cannot add to it or drop fillMaxWidth.
  Row(
    modifier = Modifier.fillMaxWidth().padding(padding),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = verticalAlignment,
  ) {
    // Content runs in RowScope, so children can use weight and align.
    content()
  }
}
