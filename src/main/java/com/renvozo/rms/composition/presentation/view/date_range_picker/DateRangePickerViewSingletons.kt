/*
 * Holds two composable lambdas, created once with this object, that each draw the calendar
 * drawable as an Icon.
 */
package com.renvozo.rms.composition.presentation.view.date_range_picker

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

// Calendar icons shared by the date range picker fields.
object ComposableSingletonsDateRangePickerViewKt {
  internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(
    -484465981,
    false,
    @Composable {
      // A null contentDescription leaves the icon without an accessibility label.
      Icon(painter = painterResource(id = R.drawable.calendar), contentDescription = null)
    }
  ) as @Composable () -> Unit

  /**
   * Draws the same icon as lambda_1 but is a separate instance under a different key.
   */
  internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(
    -2089391700,
    false,
    @Composable {
      Icon(painter = painterResource(id = R.drawable.calendar), contentDescription = null)
    }
  ) as @Composable () -> Unit
}
