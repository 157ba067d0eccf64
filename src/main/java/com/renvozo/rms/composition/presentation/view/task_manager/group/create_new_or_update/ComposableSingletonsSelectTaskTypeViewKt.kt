/*
 * Provides two preview lambdas that render SelectTaskTypeView with every TaskTypeOption and a
 * no-op selection handler, one bare and one inside TLTScaffold.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.TaskTypeOption

/**
 * Static singletons for [SelectTaskTypeView].
 */
object ComposableSingletonsSelectTaskTypeViewKt {
  internal val preview: @Composable () -> Unit =
    @Composable {
      SelectTaskTypeView(
        options = TaskTypeOption.entries,
        onSelected = {},
      )
    }

  internal val scaffoldedPreview: @Composable () -> Unit =
    @Composable {
      // Wrapping the view in TLTScaffold shows it within the scaffold's layout rather than on its
      // own.
      TLTScaffold {
        SelectTaskTypeView(
          options = TaskTypeOption.entries,
          onSelected = {},
        )
      }
    }
}
