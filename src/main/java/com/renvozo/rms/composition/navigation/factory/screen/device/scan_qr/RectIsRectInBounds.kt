package com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr

import androidx.compose.ui.geometry.Rect

/**
 * True when this rect lies wholly inside bounds, edges included.
 */
internal fun Rect.isRectInBounds(bounds: Rect): Boolean =
    left >= bounds.left && top >= bounds.top && right <= bounds.right && bottom <= bounds.bottom
