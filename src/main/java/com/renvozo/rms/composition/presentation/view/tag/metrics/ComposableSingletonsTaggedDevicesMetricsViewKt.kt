/*
 * Holds one stored composable lambda that draws the calendar drawable as an Icon.
 */
package com.renvozo.rms.composition.presentation.view.tag.metrics

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

object ComposableSingletonsTaggedDevicesMetricsViewKt {
  /**
   * A null contentDescription leaves the icon without a spoken label, so it is treated as
   * decorative.
   */
  internal val calendarIcon: @Composable () -> Unit = {
     Icon(
        painter = painterResource(R.drawable.calendar),
        contentDescription = null,
     )
  }
}
