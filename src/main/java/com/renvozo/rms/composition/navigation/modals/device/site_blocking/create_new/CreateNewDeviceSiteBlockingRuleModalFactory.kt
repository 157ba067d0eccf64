/*
 * Defines the composable hook that draws the new-rule form using a ModalDelegate.
 */
package com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate

interface CreateNewDeviceSiteBlockingRuleModalFactory {
    @Composable
    fun Compose(delegate: ModalDelegate)
}
