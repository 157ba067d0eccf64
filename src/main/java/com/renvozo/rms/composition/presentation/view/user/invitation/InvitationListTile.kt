/*
 * Draws one invitation row from the model's observed state: the email as the title, the role name
 * as the subtitle, and a checkbox that slides in only in selection mode. A tap calls onClick,
 * while a long press or a tap on the checkbox calls onSelect. The row records its own measured
 * size on each layout so the loading overlay can cover it exactly. The preview builds a sample
 * model and shows the tile inside the theme and scaffold.
 */
package com.renvozo.rms.composition.presentation.view.user.invitation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import com.renvozo.features.users.invitations.InvitationModel
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.overlay.SizedOverlay
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun InvitationListTile(invitation: InvitationModel, onClick: () -> Unit, onSelect: () -> Unit, isSelectionMode: Boolean) {
	// Collecting the flow makes the tile recompose whenever the model emits a new state.
	val state by invitation.state.collectAsState()
	// Stays at zero until the first layout pass, so an overlay shown before then has zero size.
	var size: IntSize by remember { mutableStateOf(IntSize.Zero) }
	Box {
		Row(
			modifier = Modifier
				.combinedClickable(onLongClick = onSelect, onClick = onClick)
				.onGloballyPositioned { size = it.size }
				.padding(16.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Both conditions must hold, so an invitation whose actions forbid deletion never
			// shows a checkbox, even in selection mode.
			AnimatedVisibility(isSelectionMode && state.actions.canDelete) {
				Row(verticalAlignment = Alignment.Top) {
					Box(modifier = Modifier.clickableWithoutIndication(onClick = onSelect)) {
						// The checkbox gets no change callback; taps reach the surrounding Box,
						// which calls onSelect without a ripple.
						TLTCheckBox(state.selected, null)
					}
					Spacer(Modifier.width(16.dp))
				}
			}
			// Weight 1 gives the text the remaining width, so a long email is ellipsized.
			Column(
				modifier = Modifier.weight(1f),
				verticalArrangement = Arrangement.spacedBy(4.dp),
				horizontalAlignment = Alignment.Start
			) {
				Text(
					text = state.email,
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
					style = listTileTitleTextStyle()
				)
				Subtitle(
					text = state.role.name,
					maxLines = 1,
					overflow = TextOverflow.Ellipsis
				)
			}
			AnimatedVisibility(!isSelectionMode) {
			}
		}
		// Declared after the Row inside the Box, so it draws on top, using the last measured size.
		if(state.loading) SizedOverlay(size, true)
	}
}

@Composable
private fun InvitationListTilePreview() {
	val company = UserCompany(4, "The Company")
	val role = UserRole(1, "admin", "Admin")
	val actions = InvitationModel.Actions(true)
	// Loading is set to false so the preview shows the content with no overlay.
	val model = InvitationModel(222, "user@email.com", "2099-12-13 23:59:59", role, company, actions).apply { setLoading(false) }
	RenvozoThemeWrapper {
		TLTScaffold {
			InvitationListTile(
				invitation = model,
				onClick = {},
				onSelect = model::toggle,
				isSelectionMode = true
			)
		}
	}
}
