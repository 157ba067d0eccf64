/*
 * Shows one remote mobile device access log entry as a scrollable column of labelled fields. A
 * list of composable lambdas is built first, one per field, leaving out the device name and type
 * when they are null. The lambdas are then drawn in order with a divider between neighbours. Item
 * draws each field as a one-line title above a one-line value with an optional prefix.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RemoteMobileDeviceConnectionAccessLogDetailsView(
	log: RemoteMobileDeviceAccessLog,
	padding: PaddingValues = PaddingValues()
) {
	// Entries are collected first so their count is known before drawing, which the divider check
	// needs. The list is rebuilt on every recomposition.
	val items = mutableListOf<@Composable () -> Unit>()
	// The company id goes before the name: id 1 and name "QWERTY" read "#1 QWERTY", and the
	// trailing space in the prefix separates them.
	items += { Item(title = "Company name", value = log.companyName, valuePrefix = "#${log.companyId} ") }

	// A null device name or type drops that entry instead of showing an empty value, so the list
	// holds 6 to 8 entries.
	log.mobileDeviceName?.let { items += { Item("Remote mobile device", it) } }
	log.type?.let { items += { Item("Type", it) } }

	items += { Item("Sent data", log.sentData) }
	items += { Item("Received data", log.receivedData) }
	items += { Item("Duration", log.duration) }
	items += { Item("Created at", log.createdAt) }

	Column(
		modifier = Modifier
			.fillMaxWidth()
			.verticalScroll(rememberScrollState())
			.padding(padding),
		verticalArrangement = Arrangement.spacedBy(space = 12.dp),
		content = {
			items.forEachIndexed { i, item ->
				item()
				// Divider between entries, none after the last one
				if (i < items.size - 1) {
					// With 8 entries, indexes 0 to 6 each draw a divider, giving 7.
					TLTDivider()
				}
			}
		}
	)
}

@Composable
private fun Item(title: String, value: String, valuePrefix: String? = null) {
	Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
		// The title is clipped to one line with an ellipsis, and so are the prefix and value
		// below.
		Text(title, style = cardSubtitleTextStyle(), maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
		Row(verticalAlignment = Alignment.CenterVertically) {
			valuePrefix?.let {
				// The prefix passes the current content color, while the value passes no color.
				Subtitle(it, maxLines = 1, overflow = TextOverflow.Ellipsis, color = LocalContentColor.current)
			}
			Subtitle(value, maxLines = 1, overflow = TextOverflow.Ellipsis)
		}
	}
}

/**
 * Both optional fields are set here, so all 8 entries and 7 dividers appear.
 */
@Preview
@Composable
private fun RemoteAccessLogDetailsPreview() {
	RenvozoThemeWrapper {
		RemoteMobileDeviceConnectionAccessLogDetailsView(
			log = RemoteMobileDeviceAccessLog(
				id = 1,
				initiator = "user@example.com",
				createdAt = "2021-09-01",
				companyName = "QWERTY",
				companyId = 1,
				sentData = "100 B",
				receivedData = "200 B",
				duration = "1m",
				mobileDeviceName = "Device 1",
				type = "Type 1"
			)
		)
	}
}
