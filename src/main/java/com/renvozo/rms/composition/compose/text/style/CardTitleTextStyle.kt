/*
 * Returns the current MaterialTheme bodyLarge style resized to 16 sp and SemiBold, so it must run
 * inside composition.
 */
package com.renvozo.rms.composition.compose.text.style

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun cardTitleTextStyle() = MaterialTheme.typography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold
)
