package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.rms.compose.components.layout.TLTScaffold

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsLazyListScope_reviewableTasksTableKt {
  /**
   * Sample rows covering each ReviewableTask subtype and both variable kinds, including a
   * multi-value variable with five options and a single value that has an error set.
   */
  internal val preview: @Composable () -> Unit = {
    LazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {
      val tasks = arrayOf<ReviewableTask>(
        ReviewableCommandTask(
          1,
          1,
          "Test task with very long name",
          command = "command",
          initialVariables = listOf(
            ReviewableVariable.MultiValue(
              name = "var1",
              description = "",
              options = listOf(
                ReviewableVariable.Option(
                  value = "1",
                  selected = true
                ),
                ReviewableVariable.Option(
                  value = "2",
                  selected = false
                ),
                ReviewableVariable.Option(
                  value = "3",
                  selected = false
                ),
                ReviewableVariable.Option(
                  value = "4",
                  selected = false
                ),
                ReviewableVariable.Option(
                  value = "5",
                  selected = false
                )
              ),
              additionalValues = listOf(
                "2",
                "3",
                "4",
                "5"
              )
            )
          )
        ),
        ReviewableCommandTask(
          2,
          2,
          "Kill switch",
          command = "command",
          initialVariables = listOf(
            ReviewableVariable.SingleValue(
              name = "var1",
              description = null,
              initialValue = "",
              error = "Some erorr"
            )
          )
        ),
        ReviewableUploadFileTask(
          3,
          3,
          "Upload trojan",
          123,
          "/"
        ),
        ReviewableDownloadFileTask(
          4,
          4,
          "Download trojan",
          "trojan.exe"
        )
      )
      // Runs inside the LazyColumn block, so the table gets the LazyListScope as its receiver. The
      // spread copies the array into a List, and the empty trailing lambda makes the callback do
      // nothing.
      reviewableTasksTable(listOf(*tasks)) {
      }
    }
  }

  /**
   * Puts the same table content inside TLTScaffold by passing preview as-is.
   */
  internal val scaffoldedPreview: @Composable () -> Unit = {
    TLTScaffold(content = preview)
  }
}
