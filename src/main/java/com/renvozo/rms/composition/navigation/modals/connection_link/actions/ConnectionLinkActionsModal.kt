/*
 * Shows a menu of actions for a connection link. It hands the link, the reconnect flag and the
 * action callbacks to a factory that Koin supplies, and adds a close action that goes to the modal
 * delegate.
 */
package com.renvozo.rms.composition.navigation.modals.connection_link.actions

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConnectionLinkActionsModal(
	private val link: String,
	private val onOpenLink: () -> Unit,
	private val canReconnect: Boolean,
	private val onReconnect: () -> Unit,
	private val onRemove: () -> Unit,
): Modal, KoinComponent {
	private val factory: ConnectionLinkActionsModalFactory = get()
	/**
	 * The delegate is fetched from Koin each time the lambda runs, not when the modal is built.
	 */
	private val onClose: () -> Unit = { get<ModalDelegate>().onClose() }

	@Composable
	override fun Compose() {
		factory.Compose(
			link = link,
			onOpenLink = onOpenLink,
			canReconnect = canReconnect,
			onReconnect = onReconnect,
			onRemove = onRemove,
			onClose = onClose
		)
	}
}
