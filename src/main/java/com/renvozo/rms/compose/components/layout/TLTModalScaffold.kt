/*
 * Builds a modal sheet in Compose and keeps keyboard focus cleared when it opens and when the user
 * taps outside an input. TLTModalScaffold caps the sheet's height below the status bar and passes
 * the slots to TLTModalScaffoldContent. That function stacks the info section above a rounded
 * sheet holding the top bar, the content and the snack bar. Both public TLTModalTopBar overloads
 * go through ModalTopBar, which lays out the title, an optional close button and an optional
 * divider.
 */
package com.renvozo.rms.compose.components.layout

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.theme.titleTextStyle

@Composable
fun TLTModalScaffold(
  topInfoSection: @Composable () -> Unit = {},
  topBar: @Composable () -> Unit = {},
  snackBar: @Composable () -> Unit = {},
  clearFocusOnInit: Boolean = true,
  content: @Composable () -> Unit,
) {
  val density = LocalDensity.current
  // getTop returns pixels, so the value is divided by the density before it is used as dp in the
  // height cap below.
  val statusBarHeight = WindowInsets.statusBars.getTop(density) // avoids overlapping status bar
  val backgroundColor = MaterialTheme.colorScheme.background
  val focusManager = LocalFocusManager.current

  // The constant key runs this block once, when the scaffold first enters composition. Toggling
  // clearFocusOnInit later does not rerun it; passing true to clearFocus forces focus to clear.
  LaunchedEffect(true) {
    if (clearFocusOnInit) focusManager.clearFocus(true)
  }

  BoxWithConstraints(
    // tapping outside any input clears focus, without a ripple
    modifier =
      Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
      ) {
        focusManager.clearFocus(true)
      },
    propagateMinConstraints = false,
  ) {
    // The cap subtracts the status bar and a fixed 70dp from the available height. For example,
    // maxHeight 800dp with a 72px status bar at density 3 gives 800 − 24 − 70 = 706dp. sizeIn only
    // sets an upper bound, so a short sheet stays short. The transparent colour leaves the rounded
    // background to the inner column.
    Surface(
      modifier =
        Modifier.fillMaxWidth()
          .sizeIn(maxHeight = maxHeight - (statusBarHeight / density.density).dp - 70.dp),
      color = Color.Transparent,
      contentColor = contentColorFor(backgroundColor),
    ) {
      TLTModalScaffoldContent(topInfoSection, backgroundColor, topBar, snackBar, content)
    }
  }
}

@Composable
fun TLTModalTopBar(
  center: Boolean = true,
  divided: Boolean = true,
  showCloseButton: Boolean = true,
  title: @Composable (RowScope.() -> Unit),
) {
  // The slot overload hands the caller's title lambda through unchanged, so the caller controls
  // the title's layout inside the row.
  ModalTopBar(title, center, divided, showCloseButton)
}

@Composable
fun TLTModalTopBar(
  title: String,
  maxTitleLines: Int = 1,
  center: Boolean = true,
  divided: Boolean = true,
  showCloseButton: Boolean = true,
) {
  // The string overload wraps the text in TLTModalTopBarTitle, keeping its defaults of centred,
  // weighted and ellipsized text.
  ModalTopBar(
    title = { TLTModalTopBarTitle(title, maxTitleLines) },
    center = center,
    divided = divided,
    showCloseButton = showCloseButton,
  )
}

/**
 * The defaults here differ from the public overloads, but both of those pass every flag
 * explicitly.
 */
@Composable
private fun ModalTopBar(
  title: @Composable (RowScope.() -> Unit),
  center: Boolean = true,
  divided: Boolean,
  showCloseButton: Boolean = false,
) {
  // The row is not full width, so the center flag moves the whole title-and-button row rather than
  // only the text.
  Column(
    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = if (center) Alignment.CenterHorizontally else Alignment.Start,
  ) {
    Row(
      modifier = Modifier.padding(horizontal = 16.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      title()
      // The close button goes back through the back dispatcher, which the modal's BackHandler
      // turns into closing the modal.
      if (showCloseButton) {
        // When no back-dispatcher owner is present, the button is still drawn but tapping it does
        // nothing.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(onClick = { backDispatcher?.onBackPressed() }) {
          Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }
      }
    }
    Spacer(modifier = Modifier.height(12.dp))
    if (divided) {
      TLTDivider()
    }
  }
}

@Composable
fun RowScope.TLTModalTopBarTitle(
  title: String,
  maxLines: Int = 1,
  center: Boolean = true,
  expanded: Boolean = true,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  weight: FontWeight = FontWeight.SemiBold,
) {
  // With expanded set, weight(1f, fill = false) lets a long title shrink and ellipsize, leaving
  // room for the close button. A short title keeps its natural width. Centred alignment only shows
  // when the text wraps.
  Text(
    text = title,
    modifier = Modifier.then(if (expanded) Modifier.weight(1f, fill = false) else Modifier),
    textAlign = if (center) TextAlign.Center else TextAlign.Unspecified,
    overflow = overflow,
    maxLines = maxLines,
    style = titleTextStyle.copy(fontWeight = weight),
  )
}

@Composable
private fun TLTModalScaffoldContent(
  topInfoSection: @Composable () -> Unit,
  backgroundColor: Color,
  topBar: @Composable () -> Unit,
  snackBar: @Composable () -> Unit,
  content: @Composable () -> Unit,
) {
  // The info section sits above the sheet; the sheet has rounded top corners in the background
  // colour and holds the top bar over the content.
  Column(modifier = Modifier.fillMaxWidth()) {
    // The info section sits outside the rounded background, so it appears above the sheet's curved
    // top edge.
    topInfoSection()
    Column(
      modifier =
        Modifier.fillMaxWidth()
          .background(backgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    ) {
      topBar()
      // The snack bar is drawn after the content, so it overlays it, anchored at the bottom
      // centre.
      Box(contentAlignment = Alignment.BottomCenter) {
        content()
        snackBar()
      }
    }
  }
}
