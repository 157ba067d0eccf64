/*
 * Holds two shared composable lambdas for the device WebUI screen: a description paragraph for a
 * lazy list item and a calendar icon.
 */
package com.renvozo.rms.composition.presentation.view.device.web_ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.DescriptionText

/**
 * Object properties are initialized once, so every caller reuses the same lambda instances.
 */
internal object ComposableSingletonsDeviceWebUIView {
  /**
   * The LazyItemScope receiver means it can only be invoked inside a lazy list item. The two
   * padding calls stack, giving 16dp on each side, 8dp on top and 16dp below.
   */
  val description: @Composable LazyItemScope.() -> Unit = {
    DescriptionText(
        value = "Here you can set a duration of how long the WebUI link will be active. After the designated time is up, a new link will have to be generated to continue using the device WebUI.",
        modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp)
    )
  }

  /**
   * A null contentDescription makes accessibility services treat the icon as decorative.
   */
  val calendarIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.calendar), contentDescription = null)
  }
}
