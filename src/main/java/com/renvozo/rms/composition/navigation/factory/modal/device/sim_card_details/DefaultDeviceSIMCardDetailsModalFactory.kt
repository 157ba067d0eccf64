/*
 * Renders the details modal for one active SIM. A system back press and the caller's close
 * callback both lead to onClose. The top bar shows the SIM's slot badge next to a fixed title, and
 * the body passes the SIM's signal strength and operator to the details view.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.sim_card_details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.composition.compose.device.SIMCardWithSlotNumber
import com.renvozo.rms.composition.navigation.modals.device.sim_card_details.DeviceSIMCardDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.device.sim_card_details.DeviceSIMCardDetailsView
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

class DefaultDeviceSIMCardDetailsModalFactory : DeviceSIMCardDetailsModalFactory {
    @Composable
    override fun Compose(sim: DeviceDetails.SIM.Active, onClose: () -> Unit) {
        // While this modal is in composition, the system back press calls onClose instead of the
        // default back navigation.
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(true, false) {
                    // A 32 dp badge, followed by an 8 dp gap before the title.
                    SIMCardWithSlotNumber(32.dp, true, sim.slot)

                    Spacer(modifier = Modifier.width(8.dp))

                    TLTModalTopBarTitle(
                        title = "Mobile status"
                    )
                }
            }
        ) {
            // The padding has no top value, so the content starts directly below the top bar, with
            // 16 dp on the sides and bottom.
            DeviceSIMCardDetailsView(
                signalStrength = sim.signalStrength,
                operator = sim.operator,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            )
        }
    }
}
