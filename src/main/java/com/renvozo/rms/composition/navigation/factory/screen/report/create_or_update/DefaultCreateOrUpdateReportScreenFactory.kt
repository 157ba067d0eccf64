/*
 * Builds the screen for creating or editing a report, reading everything from the
 * CreateOrUpdateReportViewModel it is given. Compose wraps the layout in UnfocusableView, then
 * lays out a TLTScaffold: the app bar title depends on the view model's mode, and its back button
 * calls onBack. CreateOrUpdateReportView fills the body.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.create_or_update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.report.create_or_update.CreateOrUpdateReportScreenFactory
import com.renvozo.rms.composition.presentation.view.report.create_or_update.CreateOrUpdateReportView

/**
 * Has no fields, so one instance can compose any number of report screens, each with its own view
 * model.
 */
class DefaultCreateOrUpdateReportScreenFactory : CreateOrUpdateReportScreenFactory {

    @Composable
    override fun Compose(viewModel: CreateOrUpdateReportViewModel) {
        // Registered as disabled, so system back is not intercepted here
        BackHandler(enabled = false) {
            // The app bar's back button further down calls this same onBack.
            viewModel.onBack()
        }

        UnfocusableView {
            // Bottom padding is the value that getImeWithNavigationBarsPadding returns for 0.dp,
            // so the scaffold moves with that value.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        title = {
                            AppBarTitle(
                                title = when (viewModel.mode) {
                                    // The when covers both Mode values with no else branch, so
                                    // adding a new mode stops compilation until it gets a title
                                    // here.
                                    CreateOrUpdateReportViewModel.Mode.CREATE -> "Create report"
                                    CreateOrUpdateReportViewModel.Mode.UPDATE -> "Edit report"
                                }
                            )
                        },
                        navigationButton = {
                            BackNavigationButton(onClick = {
                                viewModel.onBack()
                            })
                        }
                    )
                },
                content = {
                    CreateOrUpdateReportView(viewModel)
                }
            )
        }
    }
}
