package com.renvozo.rms.composition.navigation.factory.screen.device.set_data_pack

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.compose.components.views.LoadingViewWithOverlay
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.device.set_data_pack.SetDataPackView
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

/**
 * The pop-up above the form, and a loading overlay over both while a save runs.
 */
@Composable
internal fun SetDataPackContent(
    modifier: Modifier = Modifier,
    device: DeviceDetails,
    popUp: PopUp?,
    packText: String,
    saveEnabled: Boolean,
    isLoading: Boolean,
    onSelectPack: () -> Unit,
    onSave: () -> Unit,
    onExplainPackField: () -> Unit,
    onGetMoreCredits: () -> Unit,
) {
    Box(modifier) {
        Column {
            AnimatedPopUp(popUp = popUp)
            SetDataPackView(
                device = device,
                packField = packText,
                onSelect = onSelectPack,
                onSave = onSave,
                saveEnabled = saveEnabled,
                onExplainPackField = onExplainPackField,
                onGetMoreCredits = onGetMoreCredits,
            )
        }
        if (isLoading) LoadingViewWithOverlay()
    }
}
