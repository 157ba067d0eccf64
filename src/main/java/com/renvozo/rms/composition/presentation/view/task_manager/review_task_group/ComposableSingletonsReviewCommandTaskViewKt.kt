package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsReviewCommandTaskViewKt {
  /**
   * The RowScope receiver is what makes Modifier.weight available. Weights 0.3f and 0.7f give Key
   * 30% and Value 70% of the row width. Each header stays on one line, cut with an ellipsis, at
   * 60% opacity.
   */
  internal val header: @Composable RowScope.() -> Unit = {
    Text(
      text = "Key",
      modifier = Modifier.weight(0.3f),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = cardSubtitleTextStyle().copy(
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
      )
    )
    Text(
      text = "Value",
      modifier = Modifier.weight(0.7f),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = cardSubtitleTextStyle().copy(
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
      )
    )
  }
}
