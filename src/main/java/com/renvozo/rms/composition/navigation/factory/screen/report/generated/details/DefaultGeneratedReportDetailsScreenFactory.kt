/*
 * Renders the generated report details screen from a view model's observable state. Compose
 * collects the title, view state, deleting flag and pop-up state as Compose state, so each new
 * emission recomposes the parts that read them. The title crossfades in the app bar. The delete
 * action appears only for loaded states and is disabled while a delete is running. Both the system
 * back gesture and the app bar back button call the same onBack, and the body is handed to
 * ComposeBottom along with the pop-up and deleting values.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.generated.details

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDetailsScreenFactory
import com.renvozo.rms.composition.presentation.view.report.generated.details.GeneratedReportDetailsViewStateEnum
import com.renvozo.rms.composition.presentation.view.report.generated.details.viewStateEnum

/**
 * Holds no state of its own; everything it shows comes from the view model passed to Compose.
 */
class DefaultGeneratedReportDetailsScreenFactory : GeneratedReportDetailsScreenFactory {

    @Composable
    override fun Compose(viewModel: GeneratedReportDetailsViewModel) {
        // Calling collectAsState without an initial value works only on StateFlows, so the first
        // frame uses each flow's current value rather than a placeholder.
        val title by viewModel.title.collectAsState()
        val viewState by viewModel.viewState.collectAsState()
        val isDeleting by viewModel.isDeleting.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // Reading viewState inside derivedStateOf means readers of viewStateEnum recompose only
        // when the enum itself changes, not on every new viewState object. No remember key is
        // needed because the lambda tracks the underlying State directly.
        val viewStateEnum by remember {
            derivedStateOf {
                viewState.viewStateEnum
            }
        }

        // Intercepts the system back press while this screen is composed, so it goes through the
        // view model just like the app bar back button.
        BackHandler {
            viewModel.onBack()
        }

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = {
                        AnimatedContent(
                            targetState = title,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            label = "animation_app_bar_title"
                        ) { animatedTitle ->
                            AppBarTitle(
                                title = animatedTitle
                            )
                        }
                    },
                    navigationButton = {
                        BackNavigationButton(onClick = viewModel::onBack)
                    },
                    actions = {
                        // Delete is only offered once the report has loaded
                        AnimatedVisibility(
                            visible = viewStateEnum == GeneratedReportDetailsViewStateEnum.CONTENT
                                || viewStateEnum == GeneratedReportDetailsViewStateEnum.NO_INFORMATION,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Disabling the button while isDeleting is true stops repeated taps
                            // from calling onDelete again during a running delete.
                            FilledActionButton(
                                onClick = viewModel::onDelete,
                                enabled = !isDeleting,
                                type = FilledActionButtonType.LAST
                            ) {
                                // The content description comes from the delete string resource,
                                // so screen readers announce the icon-only button's action.
                                Icon(
                                    painter = painterResource(R.drawable.trash_empty),
                                    contentDescription = stringResource(R.string.delete),
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                        }
                    }
                )
            },
            content = {
                ComposeBottom(
                    viewModel = viewModel,
                    popUp = popUp,
                    isDeleting = isDeleting
                )
            }
        )
    }
}
