/*
 * Holds one composable lambda that draws a fixed 8 dp vertical gap inside a lazy list item,
 * created once and shared rather than rebuilt at each use.
 */
package com.renvozo.rms.composition.presentation.view.device.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsDeviceActionsView {
  /**
   * As an object field it is exposed as a static field, with no getter.
   */
  @JvmField
  val spacer: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.Companion.height(8.dp))
  }
}
