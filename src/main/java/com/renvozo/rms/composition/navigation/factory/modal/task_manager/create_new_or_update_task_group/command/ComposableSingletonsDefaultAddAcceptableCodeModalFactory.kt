package com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle

/** Internal use only. Refer to [DefaultAddAcceptableCodeModalFactory] instead.
 *
 * @suppress */
public object ComposableSingletonsDefaultAddAcceptableCodeModalFactoryKt {
  /**
   * Title content for the top bar's title slot; the RowScope receiver lets it be passed as that
   * slot.
   */
  internal val title: @Composable RowScope.() -> Unit = @Composable {
    TLTModalTopBarTitle(title = "Add acceptable code")
  }

  /**
   * Must stay below title: object properties initialize in order, so swapped it would capture
   * an uninitialized title.
   */
  internal val topBar: @Composable () -> Unit = @Composable {
    TLTModalTopBar(showCloseButton = false, title = title)
  }
}
