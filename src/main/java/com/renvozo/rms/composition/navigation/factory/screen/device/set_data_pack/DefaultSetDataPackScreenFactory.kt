/*
 * Renders the set-data-pack screen in Compose from the view model's state flows and passes the
 * values, with the view model's handlers, into SetDataPackContent inside a Scaffold. User actions
 * go back to the view model only through method references. Both the system back gesture and the
 * app-bar back button call onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.set_data_pack

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renvozo.features.setdatapack.SetDataPackViewModel
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.set_data_pack.SetDataPackScreenFactory

class DefaultSetDataPackScreenFactory : SetDataPackScreenFactory {
    @Composable
    override fun Compose(viewModel: SetDataPackViewModel) {
        // BackHandler catches system back while this screen is composed, so onBack decides what
        // happens instead of the default back handling.
        BackHandler { viewModel.onBack() }

        // Each collectAsState subscribes only while composed, and a new emission recomposes the
        // parts that read the delegated value.
        val packText by viewModel.packTextField.collectAsState()
        val saveEnabled by viewModel.saveEnabled.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        // popUp is passed through unchanged, so SetDataPackContent decides how to show it.
        val popUp by viewModel.popUp.collectAsState()

        UnfocusableView {
            // The Scaffold's inner padding is applied to the content so it is not laid out under
            // the top bar.
            Scaffold(
                topBar = {
                    // App bar with a static title and back navigation
                    AppBar(
                        title = { Text(text = stringResource(R.string.set_data_pack_title)) },
                        navigationButton = {
                            BackNavigationButton(onClick = { viewModel.onBack() })
                        },
                    )
                },
            ) { padding ->
                SetDataPackContent(
                    modifier = Modifier.padding(padding),
                    device = viewModel.device,
                    popUp = popUp,
                    packText = packText,
                    saveEnabled = saveEnabled,
                    isLoading = isLoading,
                    onSelectPack = viewModel::onSelectPack,
                    onSave = viewModel::onSave,
                    onExplainPackField = viewModel::onExplainPackField,
                    onGetMoreCredits = viewModel::onGetMoreCredits,
                )
            }
        }
    }
}
