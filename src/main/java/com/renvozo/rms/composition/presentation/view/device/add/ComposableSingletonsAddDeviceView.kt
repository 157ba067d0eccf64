/*
 * Supplies the fixed parts of the add-device form: the intro text, a plus icon and a divider. The
 * text and divider take a LazyItemScope receiver and serve as list item bodies. The icon has no
 * receiver, so it can fill any plain composable slot. All three are created once and reused.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.DescriptionText

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddDeviceView {
  /**
   * The zero start and end padding keep the text flush with the list edges, while 8 dp above and
   * 16 dp below separate it from its neighbours.
   */
  @JvmField
  val description: @Composable (LazyItemScope.() -> Unit) = {
    DescriptionText(
      value = "This form is used to add a device or multiple devices to your RMS company. To successfully add a device, you must use your device’s serial number and MAC address (or IMEI if you are adding a TRB device). You can also scan QR codes on device boxes to automatically fill input fields.",
      modifier = Modifier.Companion.padding(
        start = 0.dp,
        top = 8.dp,
        end = 0.dp,
        bottom = 16.dp
      )
    )
  }

  /**
   * A null contentDescription marks the icon as decorative, so accessibility services skip it. The
   * tint follows the theme's primary colour, so the icon changes with the active theme.
   */
  @JvmField
  val addIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.plus_square),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary
    )
  }

  /**
   * The padding is uneven: 8 dp above and 20 dp below the line, which leaves more room before the
   * content that follows.
   */
  @JvmField
  val divider: @Composable (LazyItemScope.() -> Unit) = {
    TLTDivider(
      modifier = Modifier.Companion.padding(
        start = 0.dp,
        top = 8.dp,
        end = 0.dp,
        bottom = 20.dp
      )
    )
  }
}
