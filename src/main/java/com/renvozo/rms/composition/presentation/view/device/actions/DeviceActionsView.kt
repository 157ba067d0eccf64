package com.renvozo.rms.composition.presentation.view.device.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.text.SectionTitle
import com.renvozo.rms.features.common.domain.model.device.DelegatedDeviceAction
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory
import com.renvozo.rms.features.common.domain.model.device.icon
import com.renvozo.rms.features.common.domain.model.device.title

/**
 * The device's actions grouped under their category titles. An action that leads to another
 * screen first reports [onNavItemClick], so the caller can close the modal before it navigates.
 */
@Composable
fun DeviceActionsView(
    categories: List<DeviceActionsCategory>,
    padding: Dp,
    onNavItemClick: () -> Unit,
) {
    LazyColumn(contentPadding = PaddingValues(horizontal = padding)) {
        categories.forEachIndexed { index, category ->
            if (index > 0) item(content = ComposableSingletonsDeviceActionsView.spacer)
            item { SectionTitle(text = category.type.title, modifier = Modifier.padding(vertical = 8.dp)) }
            category.features.forEach { action ->
                item {
                    DeviceActionRow(action) {
                        if (action.requiresNavigation) onNavItemClick()
                        action.onClick()
                    }
                }
            }
        }
    }
}

@Composable
private fun DeviceActionRow(action: DelegatedDeviceAction, onClick: () -> Unit) {
    // Destructive actions are drawn in the error colour; disabled ones are dimmed and ignore taps.
    val base = if (action.destructive) MaterialTheme.colorScheme.error else LocalContentColor.current
    val color = if (action.enabled) base else base.copy(alpha = 0.4f)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = action.enabled, onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(action.type.icon), contentDescription = null, tint = color)
        Text(text = action.type.title, color = color, style = MaterialTheme.typography.bodyMedium)
    }
}
