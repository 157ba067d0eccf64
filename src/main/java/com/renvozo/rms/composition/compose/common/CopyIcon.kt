/*
 * Shows a 24dp copy icon. Clicking it puts textToCopy on the system clipboard as an
 * AnnotatedString without styling.
 */
package com.renvozo.rms.composition.compose.common

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R

@Composable
fun CopyIcon(textToCopy: String) {
  // This is read here because a CompositionLocal can only be read during composition and not
  // inside the click callback.
  val clipboard = LocalClipboardManager.current

  Icon(
    painter = painterResource(R.drawable.copy),
    contentDescription = "Copy text",
    modifier =
      Modifier.size(24.dp).clickableWithoutIndication {
        clipboard.setText(AnnotatedString(textToCopy))
      },
  )
}
