/*
 * Opens the form for a new site-blocking rule as a modal. The factory draws the form, using the
 * injected ModalDelegate.
 */
package com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

class CreateNewDeviceSiteBlockingRuleModal(
    private val factory: CreateNewDeviceSiteBlockingRuleModalFactory,
    private val delegate: ModalDelegate,
) : Modal {
    @Composable
    override fun Compose() {
        // The factory receives the whole delegate rather than a single close lambda.
        factory.Compose(delegate)
    }
}
