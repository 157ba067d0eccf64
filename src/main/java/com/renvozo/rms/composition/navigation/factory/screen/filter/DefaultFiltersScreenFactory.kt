/*
 * Composes the filters screen around a FiltersViewModel passed in by the caller. A scaffold's app
 * bar holds a back button, the view model's title and a Reset action, and FiltersView renders the
 * body. The system back gesture and the bar's back button both call the view model's onBack, and
 * Reset calls onResetFilters.
 */
package com.renvozo.rms.composition.navigation.factory.screen.filter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.filtersnew.FiltersViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.navigation.screens.filter.FiltersScreenFactory
import com.renvozo.rms.composition.presentation.view.filter.FiltersView

class DefaultFiltersScreenFactory : FiltersScreenFactory {

    @Composable
    override fun Compose(viewModel: FiltersViewModel) {
        // BackHandler takes over the system back press while this screen is composed, so back runs
        // onBack instead of the default back dispatch.
        BackHandler{
            viewModel.onBack()
        }
        // navigationBarsPadding keeps the scaffold's content clear of the system navigation bar.
        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    navigationButton = {
                        BackNavigationButton(onClick = viewModel::onBack)
                    },
                    title = {
                        AppBarTitle(title = viewModel.title)
                    },
                    actions = {
                        RMSTextButton(
                            modifier = Modifier.padding(end = 12.dp),
                            text = "Reset",
                            onClick = viewModel::onResetFilters,
                        )
                    }
                )
            },
        ) {
            // The bar's Reset action and the body act on the same view model instance.
            FiltersView(viewModel)
        }
    }
}
