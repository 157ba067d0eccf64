/*
 * Renders the device details top bar. When connectionState is the Content case, it shows the
 * connection name, an edit icon and a delete action. In any other state the title and actions stay
 * empty and only the back button shows. The edit icon and the delete button are both disabled
 * while isLoading is true, so taps during loading do nothing. Clicks go straight to the view
 * model's onEditName, onRemove and onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R as CompositionR
import com.renvozo.rms.composition.compose.button.BackNavigationButton

@Composable
internal fun RemoteMobileDeviceDetailsAppBar(
    connectionState: RemoteMobileDeviceConnectionState,
    isLoading: Boolean,
    viewModel: RemoteMobileDeviceDetailsViewModel,
) {
    AppBar(
        title = {
            (connectionState as? RemoteMobileDeviceConnectionState.Content)?.let {
                AppBarTitle(it.connection.name.toUI())
                Spacer(Modifier.width(8.dp))
                // The icon is clickable without a ripple. Its enabled flag follows !isLoading, so
                // editing cannot start while loading.
                Icon(
                    painter = painterResource(CompositionR.drawable.edit),
                    contentDescription = "Edit name",
                    modifier = Modifier.clickableWithoutIndication(enabled = !isLoading, onClick = viewModel::onEditName)
                )
            }
        },
        navigationButton = {
            BackNavigationButton(onClick = viewModel::onBack)
        },
        actions = {
            if (connectionState is RemoteMobileDeviceConnectionState.Content) {
                // The same Content check as the title, done with `is` because no fields are needed
                // here. It is disabled during loading, like the edit icon.
                FilledActionButton(
                    onClick = viewModel::onRemove,
                    enabled = !isLoading,
                    type = FilledActionButtonType.LAST,
                    icon = {
                        Icon(
                            painter = painterResource(CompositionR.drawable.ic_delete),
                            contentDescription = "Delete icon"
                        )
                    }
                )
            }
        }
    )
}
