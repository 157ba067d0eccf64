/*
 * Keeps the fixed item bodies for the add-device status list: an explanatory text and two 16 dp
 * gaps. Each runs with a LazyItemScope receiver, so it suits lazy list item slots, and each is
 * built once when the object first loads.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.rms.composition.compose.text.DescriptionText

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddDeviceStatusView {
  /**
   * The message is a fixed string, so it is not translated through resources.
   */
  @JvmField
  val `lambda-1`: @Composable (LazyItemScope.() -> Unit) = {
    DescriptionText("You can close this window anytime, your device will be added and continue connecting. Once your device has connected, its status will change to \"Online\".")
  }

  /**
   * Has the same height as lambda-3 but is a separate field, so changing one gap leaves the other
   * as it is.
   */
  @JvmField
  val `lambda-2`: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.Companion.height(16.dp))
  }

  @JvmField
  val `lambda-3`: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.Companion.height(16.dp))
  }
}
