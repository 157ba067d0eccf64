package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.connection_logs.ConnectionLogsViewModel
import com.renvozo.features.vpnhubs.details.connection_logs.GetHubConnectionLogs
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetHubConnectionLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.screens.hub.details.connection_logs.HubConnectionLogsTabScreen

import org.koin.dsl.ScopeDSL

/**
 * The connection logs tab: its screen, the date range picker delegate, the use case and the view
 * model, all for the hub declared in the details scope.
 */
internal fun ScopeDSL.hubConnectionLogsScreenComponents() {
    scoped {
        HubConnectionLogsTabScreen(
            scope = this,
            factory = get(),
        )
    }
    scoped<ConnectionLogsViewModel.Delegate> {
        object : ConnectionLogsViewModel.Delegate {
            override fun onSelectDateRange(
                fromInMillis: Long,
                toInMillis: Long,
                displayFormat: String,
                minRangeInMillis: Long,
                maxRangeInMillis: Long,
                onApplied: (fromInMillis: Long, toInMillis: Long) -> Unit,
            ) {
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
    scoped<GetHubConnectionLogs> {
        DefaultGetHubConnectionLogs(
            vpnService = get()
        )
    }
    factory {
        ConnectionLogsViewModel(
            hubId = get<Hub>().id,
            getHubConnectionLogs = get(),
            popUpController = DefaultPopUpController(),
            delegate = get(),
        )
    }
}
