/*
 * Registers, inside one Koin scope, the dependencies of the hub data-usage tab: the tab screen, a
 * delegate that opens a date-range picker, the log-fetching use case and the view model. The view
 * model is built from the use case and delegate declared here, plus a shared hub resolved from
 * elsewhere in the scope graph. Date-range requests from the view model go through the delegate,
 * which pushes a picker modal onto the navigator.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel
import com.renvozo.features.vpnhubs.details.data_usage.GetDataUsageLogs
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetDataUsageLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.screens.hub.details.data_usage.HubDataUsageTabScreen

import org.koin.dsl.ScopeDSL

internal inline fun ScopeDSL.hubDataUsageScreenComponents() {
    // The screen is handed the Koin scope it lives in, so it shares these scoped definitions.
    scoped {
        HubDataUsageTabScreen(
            scope = this,
            factory = get(),
        )
    }
    // Navigator, modal factory and ModalDelegate are looked up from the scope on each call, not
    // when the delegate is created.
    scoped<DataUsageViewModel.Delegate> {
        object : DataUsageViewModel.Delegate {
            override fun onSelectDateRange(
                fromInMillis: Long,
                toInMillis: Long,
                displayFormat: String,
                minRangeInMillis: Long,
                maxRangeInMillis: Long,
                onApplied: (from: Long, to: Long) -> Unit,
            ) {
                // The picker is always DATE_TIME; bounds and onApplied pass through unchanged, so
                // the chosen from/to go straight back to the caller.
                val config = Configuration(
                    type = Configuration.Type.DATE_TIME,
                    fromInMillis = fromInMillis,
                    toInMillis = toInMillis,
                    displayFormat = displayFormat,
                    onApplied = onApplied,
                    minRangeInMillis = minRangeInMillis,
                    maxRangeInMillis = maxRangeInMillis
                )
                this@scoped.get<Navigator>().push(
                    modal = DateRangePickerModal(
                        configuration = config,
                        factory = this@scoped.get(),
                        delegate = this@scoped.get<ModalDelegate>()
                    )
                )
            }
        }
    }
    // One use case instance per scope, shared by every view model built below.
    scoped<GetDataUsageLogs> {
        DefaultGetDataUsageLogs(
            vpnService = get()
        )
    }
    // Factory, so each get() creates a new view model, while its use case and delegate stay the
    // scoped instances above.
    factory {
        DataUsageViewModel(
            sharedHub = get(),
            getDataUsageLogs = get(),
            delegate = get(),
        )
    }
}
