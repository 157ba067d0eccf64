/*
 * Adds a spacer to a lazy list as its own item, sized only by the caller's modifier.
 */
package com.renvozo.rms.composition.compose.extensions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

fun LazyListScope.LazySpacer(modifier: Modifier) {
    item { Spacer(modifier = modifier) }
}
