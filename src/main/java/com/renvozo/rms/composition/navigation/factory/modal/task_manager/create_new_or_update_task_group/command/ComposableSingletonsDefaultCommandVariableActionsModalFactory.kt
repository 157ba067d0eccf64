/*
 * Holds one top bar lambda, built once when the object initializes, titled "Actions" with its
 * close button hidden.
 */
package com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTModalTopBar

/** Internal use only. Refer to [DefaultCommandVariableActionsModalFactory]
 * instead.
 *
 * @suppress */
public object ComposableSingletonsDefaultCommandVariableActionsModalFactoryKt {
  internal val topBar: @Composable () -> Unit = @Composable {
    // Named arguments make this order equivalent to the title-last calls elsewhere.
    TLTModalTopBar(title = "Actions", showCloseButton = false)
  }
}
