/*
 * Handles navigation requests from the device location history view model. Going back pops the
 * current screen and closes the flow's Koin scope. Choosing a date range pushes a date range
 * picker modal. A flag limits the back path to one run per delegate.
 */
package com.renvozo.rms.composition.navigation.flow.device.location.history

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultDeviceLocationHistoryDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
) : DeviceLocationHistoryViewModel.Delegate, KoinComponent {

    /**
     * This is set on the first onBack and never reset, so the pop and the scope close happen at
     * most once for this instance.
     */
    private var isBacking = false

    override fun onBack() {
        crashlytics.log("DeviceLocationHistoryFlow: deviceLocationHistoryDelegate: onBack")
        if(isBacking) return
        isBacking = true
        // The pop runs before the scope is closed, because closing discards the scoped instances,
        // and this delegate is one of them.
        navigator.pop()
        scope.close()
    }

    /**
     * Every bound is passed unchanged into a DATE_TIME picker configuration. The picked start and
     * end reach the caller only through onApplied, which is handed on to the modal.
     */
    override fun onSelectDateRange(
        fromInMillis: Long,
        toInMillis: Long,
        displayFormat: String,
        minRangeInMillis: Long?,
        maxRangeInMillis: Long?,
        onApplied: (startInMillis: Long, endInMillis: Long) -> Unit
    ) {
        crashlytics.log("DeviceLocationHistoryFlow: deviceLocationHistoryDelegate: onSelectDateRange")
        // Factory and modal delegate come from the root Koin scope, not the flow scope
        val modal = DateRangePickerModal(
            Configuration(
                type = Configuration.Type.DATE_TIME,
                fromInMillis = fromInMillis,
                toInMillis = toInMillis,
                displayFormat = displayFormat,
                minRangeInMillis = minRangeInMillis,
                maxRangeInMillis = maxRangeInMillis,
                onApplied = onApplied
            ),
            get<DateRangePickerModalFactory>(),
            get<ModalDelegate>()
        )
        navigator.push(modal)
    }
}
