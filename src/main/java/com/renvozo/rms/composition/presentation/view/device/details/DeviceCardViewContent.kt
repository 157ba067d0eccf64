package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceFeatureAction
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.composition.compose.colors.toColor
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.device.DeviceWarningsSign
import com.renvozo.rms.composition.compose.device.getDeviceFrontImageResource
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus
import com.renvozo.rms.features.common.domain.model.device.DeviceWarnings
import com.renvozo.rms.features.common.domain.model.device.icon
import com.renvozo.rms.features.common.domain.model.device.title

/**
 * The device card: the front image of the model, the status, warnings and name (tapping the name
 * edits it), the model, and a row of the top actions. availableOffset holds the width left for
 * the name next to the image, in dp of the given density.
 */
@Composable
internal fun deviceCardViewContent(
    dp: Density,
    availableOffset: MutableIntState,
    model: String,
    facelift: Boolean,
    onEditName: () -> Unit,
    status: DeviceStatus,
    name: String,
    warnings: DeviceWarnings?,
    onExplainWarnings: () -> Unit,
    actions: List<DeviceFeatureAction>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primary)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(getDeviceFrontImageResource(model = model, facelift = facelift)),
                contentDescription = model,
                modifier = Modifier.size(64.dp),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { availableOffset.intValue = with(dp) { it.size.width.toDp().value.toInt() } },
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                                    warnings?.let {
                        DeviceWarningsSign(type = it.type, onClick = onExplainWarnings)
                    }
                    StatusCircle(status.toColor())
                    Text(
                        text = name,
                        modifier = Modifier.clickable { onEditName() },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Text(text = model, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }

        if (actions.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                actions.forEach { action ->
                    IconButton(
                        onClick = action.onClick,
                        enabled = action.feature.enabled,
                    ) {
                        Icon(
                            painter = painterResource(action.feature.type.icon),
                            contentDescription = action.feature.type.title,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The uptime row of the device information section.
 */
@Composable
internal fun UptimeItem(uptime: String) {
    LeadingText(value = "Uptime")
    Text(text = uptime)
}

/**
 * The Ethernet ports heading, with a small spinner while the ports refresh.
 */
@Composable
internal fun ethernetPortsTitle(isLoading: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        LeadingText(Modifier.weight(1f, false), "Ethernet ports", true)

        if (isLoading) {
            TLTCircularProgressIndicator(size = 20.dp)
        }
    }
}

/**
 * A section heading row with the given text.
 */
@Composable
internal fun KeyValueRow(text: String) {
    ItemRow {
        LeadingText(value = text, isTitle = true)
    }
}
