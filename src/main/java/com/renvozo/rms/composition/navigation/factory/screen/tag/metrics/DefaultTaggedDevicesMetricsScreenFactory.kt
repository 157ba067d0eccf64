/*
 * Builds the metrics screen for one tag: a scaffold whose app bar shows a fixed metrics title, the
 * tag's name as subtitle and a back button, with the metrics view as content. The system back
 * gesture and the app bar button both call the view model's onBack, so back behaviour is decided
 * in one place.
 */
package com.renvozo.rms.composition.navigation.factory.screen.tag.metrics

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.tag.metrics.TaggedDevicesMetricsScreenFactory
import com.renvozo.rms.composition.presentation.view.tag.metrics.TaggedDevicesMetricsView

/**
 * Holds no state, so each call renders from the view model it is given.
 */
class DefaultTaggedDevicesMetricsScreenFactory : TaggedDevicesMetricsScreenFactory {

    @Composable
    override fun Compose(viewModel: TaggedDevicesMetricsViewModel) {
        // While this screen is composed, system back goes to onBack instead of other back
        // callbacks or the default handling.
        BackHandler { viewModel.onBack() }
        // The navigation bar padding keeps the whole scaffold, bar and content, clear of the
        // system navigation bar.
        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = { AppBarTitle(stringResource(R.string.metrics)) },
                    subtitle = { AppBarSubtitle(viewModel.tag.name) },
                    navigationButton = {
                        BackNavigationButton { viewModel.onBack() }
                    }
                )
            },
            content = { TaggedDevicesMetricsView(model = viewModel) }
        )
    }
}
