/*
 * Shows a modal of actions for one connection link, with a fixed title bar above
 * ConnectionLinkActionsView. Open, reconnect and remove go straight to the caller's callbacks.
 * Copying is handled here by writing the link text to the clipboard, so the caller only has to
 * supply the link string.
 */
package com.renvozo.rms.composition.navigation.factory.modal.connection_link.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.connection_link.actions.ConnectionLinkActionsModalFactory
import com.renvozo.rms.composition.presentation.view.connection_link.actions.ConnectionLinkActionsView

class DefaultConnectionLinkActionsModalFactory : ConnectionLinkActionsModalFactory {
    @Composable
    override fun Compose(
        link: String,
        onOpenLink: () -> Unit,
        canReconnect: Boolean,
        onReconnect: () -> Unit,
        onRemove: () -> Unit,
        onClose: () -> Unit
    ) {
        // This is read during composition because CompositionLocals cannot be read inside the
        // later click lambda, so the copy action reuses this captured manager.
        val clipboardManager = LocalClipboardManager.current

        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar("Connection link")
            },
            content = {
                ConnectionLinkActionsView(
                    onOpenLink = onOpenLink,
                    onCopyLink = {
                        clipboardManager.setText(AnnotatedString(link))
                    },
                    canReconnect = canReconnect,
                    onReconnect = onReconnect,
                    onRemove = onRemove
                )
            }
        )
    }
}
