/*
 * Builds the report details modal from a ReportDetailsViewModel. It collects the view model's
 * state and pop-up flows as Compose state and sends the system back action to the caller's
 * onClose. It then lays out a modal scaffold with an animated pop-up slot, a top bar titled from
 * the state, and the details view as the body.
 */
package com.renvozo.rms.composition.navigation.factory.modal.report.details

import androidx.activity.compose.BackHandler
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.renvozo.features.reports.ReportDetailsViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.modals.report.details.ReportDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.report.details.ReportDetailsView

class DefaultReportDetailsModalFactory :
    ReportDetailsModalFactory {
    @Composable
    override fun Compose(
        viewModel: ReportDetailsViewModel,
        onClose: () -> Unit,
    ) {
        // Delegated reads mean each new emission recomposes only the parts that read the value,
        // such as the top bar title.
        val viewState by viewModel.state.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // The handler is enabled by default, so while this modal is composed, back presses go to
        // onClose instead of the default back navigation.
        BackHandler { onClose() }

        TLTModalScaffold(
            snackBar = {
                // Pop-ups fade and slide in from the bottom edge, and leave the same way
                AnimatedPopUp(
                    popUp,
                    transitionSpec = {
                        (fadeIn() + slideInVertically { it }) togetherWith
                            (fadeOut() + slideOutVertically { it })
                    },
                )
            },
            topBar = {
                TLTModalTopBar(
                    title = viewState.name,
                    showCloseButton = true,
                )
            },
        ) {
            // The body gets the same view model instance, so it and the top bar share one source
            // of state.
            ReportDetailsView(viewModel = viewModel)
        }
    }
}
