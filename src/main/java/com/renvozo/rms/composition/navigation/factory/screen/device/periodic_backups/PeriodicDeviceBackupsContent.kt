package com.renvozo.rms.composition.navigation.factory.screen.device.periodic_backups

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsViewModel
import com.renvozo.rms.compose.components.views.LoadingViewWithOverlay
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.device.periodic_backups.PeriodicDeviceBackupsView

/**
 * The pop-up above the form, and a loading overlay over both while the view model loads or saves.
 */
@Composable
internal fun PeriodicDeviceBackupsContent(viewModel: PeriodicDeviceBackupsViewModel, popUp: PopUp?, loading: Boolean) {
    Box {
        Column {
            AnimatedPopUp(popUp = popUp)
            PeriodicDeviceBackupsView(viewModel)
        }
        if (loading) LoadingViewWithOverlay()
    }
}
