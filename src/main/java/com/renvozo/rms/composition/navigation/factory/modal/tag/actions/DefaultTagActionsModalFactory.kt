/*
 * Renders one tag's action menu as a modal: the tag's observed state supplies the title, and both
 * the view's actions and the system back gesture go to the supplied delegate.
 */
package com.renvozo.rms.composition.navigation.factory.modal.tag.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.tag.actions.TagActionsDelegate
import com.renvozo.rms.composition.navigation.modals.tag.actions.TagActionsModalFactory
import com.renvozo.rms.composition.presentation.view.tag.actions.TagActionsView

class DefaultTagActionsModalFactory : TagActionsModalFactory {

    @Composable
    override fun Compose(
        tag: TagModel,
        delegate: TagActionsDelegate
    ) {
        // Collecting the state flow makes the top bar recompose with the current title whenever
        // the tag's state changes.
        val state by tag.state.collectAsState()

        // System back calls delegate.onClose in place of default back handling; the actions below
        // do not close the modal themselves.
        BackHandler { delegate.onClose() }

        TLTModalScaffold(
            topBar = { TLTModalTopBar(state.title) }
        ) {
            TagActionsView(
                horizontalPadding = 16.dp,
                onTaggedDevicesMetrics = delegate::onTaggedDevicesMetrics,
                onRemove = delegate::onRemove
            )
        }
    }
}
