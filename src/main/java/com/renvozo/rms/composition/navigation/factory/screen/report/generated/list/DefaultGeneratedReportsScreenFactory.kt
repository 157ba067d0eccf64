package com.renvozo.rms.composition.navigation.factory.screen.report.generated.list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.generatedreports.GeneratedReportsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.report.generated.list.GeneratedReportsScreenFactory
import com.renvozo.rms.composition.presentation.view.report.generated.list.GeneratedReportsView

/**
 * The generated reports of one template under a back app bar, with the pop-up above the list.
 */
class DefaultGeneratedReportsScreenFactory : GeneratedReportsScreenFactory {

    @Composable
    override fun Compose(viewModel: GeneratedReportsViewModel) {
        val popUp = viewModel.popUp.collectAsState()

        BackHandler(onBack = viewModel::onBack)
        Scaffold(
            topBar = {
                AppBar(
                    title = { generatedReportsAppBarTitle() },
                    navigationButton = { BackNavigationButton(onClick = viewModel::onBack) },
                )
            }
        ) { contentPadding ->
            Box(modifier = Modifier.padding(contentPadding)) {
                Column(modifier = Modifier.fillMaxSize()) {
                    AnimatedPopUp(
                        popUp = popUp.value,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
                    GeneratedReportsView(viewModel)
                }
            }
        }
    }
}
