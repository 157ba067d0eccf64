/*
 * A one-method contract for drawing the connection link actions. Implementations receive the link,
 * the reconnect flag and each callback, including close.
 */
package com.renvozo.rms.composition.navigation.modals.connection_link.actions

import androidx.compose.runtime.Composable

fun interface ConnectionLinkActionsModalFactory {
	@Composable
	fun Compose(
		link: String,
		onOpenLink: () -> Unit,
		canReconnect: Boolean,
		onReconnect: () -> Unit,
		onRemove: () -> Unit,
		onClose: () -> Unit,
	)
}
