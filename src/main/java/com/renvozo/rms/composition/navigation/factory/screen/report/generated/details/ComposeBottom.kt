package com.renvozo.rms.composition.navigation.factory.screen.report.generated.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.report.generated.details.GeneratedReportDetailsView

/**
 * The screen body under the app bar: the pop-up above the report details, and a loading overlay
 * on top while the report is being deleted.
 */
@Composable
internal fun ComposeBottom(
    viewModel: GeneratedReportDetailsViewModel,
    popUp: PopUp?,
    isDeleting: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
            Box(modifier = Modifier.weight(1f)) {
                GeneratedReportDetailsView(viewModel)
            }
        }
        if (isDeleting) {
            OverlayLoadingView()
        }
    }
}
