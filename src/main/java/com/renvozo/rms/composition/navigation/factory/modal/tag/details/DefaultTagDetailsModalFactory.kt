/*
 * Builds the tag details modal. It observes the tag's state, sends the system back press to the
 * close callback, and renders a scaffold. The scaffold's top bar shows the tag title, and its body
 * shows the tag's fields and forwards each user action to the delegate.
 */
package com.renvozo.rms.composition.navigation.factory.modal.tag.details

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.renvozo.features.tags.TagModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.tag.details.TagDetailsDelegate
import com.renvozo.rms.composition.navigation.modals.tag.details.TagDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.tag.details.TagDetailsView

class DefaultTagDetailsModalFactory : TagDetailsModalFactory {

    @Composable
    override fun Compose(delegate: TagDetailsDelegate, tag: TagModel, onClose: () -> Unit) {

        // Collecting the state makes the modal recompose whenever the tag emits, so the title and
        // fields stay current.
        val tagState = tag.state.collectAsState()

        // The back press calls onClose only while this modal is in composition.
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = tagState.value.title
                )
            }
        ) {
            // Actions are bound references to delegate methods, so the view holds no handling
            // logic. The description is converted with toUI before display.
            TagDetailsView(
                companyId = tagState.value.companyId,
                companyName = tagState.value.companyName,
                description = tagState.value.description.toUI(),
                devicesCount = tagState.value.deviceCount,
                createdAt = tagState.value.createdAt,
                onEditDescription = delegate::onEditDescription,
                onTaggedDevices = delegate::onTaggedDevices,
                onMetrics = delegate::onMetrics,
                onRemove = delegate::onRemove
            )
        }
    }
}
