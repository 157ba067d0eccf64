package com.renvozo.rms.composition.navigation.factory.screen.company.create_new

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
import com.renvozo.features.companies.new_.NewCompanyViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.company.create_new.CreateNewCompanyScreenFactory
import com.renvozo.rms.composition.presentation.view.company.create_new.CreateNewCompanyView

/**
 * The new company form under a back app bar, with the pop-up above it and a loading overlay while
 * the company is created.
 */
class DefaultCreateNewCompanyScreenFactory : CreateNewCompanyScreenFactory {

    @Composable
    override fun Compose(viewModel: NewCompanyViewModel) {
        val popUp = viewModel.popUp.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()

        BackHandler(onBack = viewModel::onBack)
        Scaffold(
            topBar = {
                AppBar(
                    title = createNewCompanyTitle,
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
                    CreateNewCompanyView(viewModel)
                }
                if (isLoading.value) {
                    OverlayLoadingView()
                }
            }
        }
    }
}
