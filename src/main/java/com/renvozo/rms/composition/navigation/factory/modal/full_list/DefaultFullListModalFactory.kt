/*
 * Shows a full list as a modal: a scaffold whose top bar shows the list's title and whose body
 * shows the list, padded 16 dp at start, end and bottom but not at the top. The top bar's close
 * button is hidden, so the back press below is how this modal asks to close.
 */
package com.renvozo.rms.composition.navigation.factory.modal.full_list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.full_list.FullList
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModalFactory
import com.renvozo.rms.composition.presentation.view.full_list.FullListView

class DefaultFullListModalFactory : FullListModalFactory {

    @Composable
    override fun Compose(list: FullList, onClose: () -> Unit) {

        // While this is composed, the system back press is caught and passed to onClose, so the
        // caller decides how the modal is dismissed.
        BackHandler { onClose() }

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = list.title,
                    showCloseButton = false,
                )
            },
            content = { FullListView(contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp), list = list) }
        )
    }
}
