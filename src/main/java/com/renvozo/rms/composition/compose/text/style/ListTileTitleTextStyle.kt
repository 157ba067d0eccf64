/*
 * Returns the current MaterialTheme bodyMedium style resized to 14 sp and SemiBold, so it must run
 * inside composition.
 */
package com.renvozo.rms.composition.compose.text.style

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun listTileTitleTextStyle() = MaterialTheme.typography.bodyMedium.copy(
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold
)
