/*
 * Draws a top-aligned column of two tag actions, a metrics tile and a destructive remove tile,
 * with a divider between them. The caller passes both click handlers and the divider's horizontal
 * inset. The view keeps no state and passes each click straight to its handler.
 */
package com.renvozo.rms.composition.presentation.view.tag.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType

@Composable
fun TagActionsView(
	horizontalPadding: Dp,
	onTaggedDevicesMetrics: () -> Unit,
	onRemove: () -> Unit,
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		ActionListTileButton(
			leadingIcon = painterResource(R.drawable.metrics),
			title = "Tagged devices metrics",
			onClick = onTaggedDevicesMetrics,
		)
		// Only the divider gets the horizontal padding; neither tile is given a modifier here.
		TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
		ActionListTileButton(
			leadingIcon = painterResource(R.drawable.trash),
			title = "Remove",
			type = ActionListTileType.DESTRUCTIVE,
			onClick = onRemove,
		)
	}
}
