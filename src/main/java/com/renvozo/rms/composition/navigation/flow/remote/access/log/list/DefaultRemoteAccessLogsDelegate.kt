/*
 * Routes the remote access logs screen's callbacks to navigation: each one logs a Crashlytics
 * breadcrumb, then opens the next step. Log details and date range selection push modals onto the
 * navigator, while filtering starts a filters flow over the filter cache given to the constructor.
 * The filters flow, the picker factory and the modal delegate are resolved from Koin at call time,
 * so they must be registered before these callbacks fire.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.log.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.log.details.RemoteAccessLogDetailsModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DefaultRemoteAccessLogsDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache
) : RemoteAccessLogsViewModel.Delegate, KoinComponent {

    override fun onLogDetails(log: RemoteAccessLog) {
        // When the flag is off, tapping a log does nothing at all: no breadcrumb is logged and no
        // modal is pushed.
        if (!FeatureFlags.REMOTE_ACCESS_LOG_DETAILS) return

        crashlytics.log("DefaultRemoteAccessLogsDelegate: onLogDetails (id = ${log.id}")
        navigator.push(RemoteAccessLogDetailsModal(log))
    }

    override fun onFilter() {
        crashlytics.log("DefaultRemoteAccessLogsDelegate: onFilter")
        // Resolved from Koin on each call rather than held as a field, then started over this
        // delegate's shared cache.
        val filtersFlow = get<FiltersFlow>()
        filtersFlow.start(filterStoreObservableCache)
    }

    override fun onSelectDateRange(
        fromInMillis: Long,
        toInMillis: Long,
        displayFormat: String,
        minRangeInMillis: Long?,
        maxRangeInMillis: Long?,
        onApplied: (
            fromInMillis: Long,
            toInMillis: Long
        ) -> Unit
    ) {
        crashlytics.log("DefaultRemoteAccessLogsDelegate: onSelectDateRange")

        // The picker runs in date-time mode, and the caller's bounds and onApplied callback pass
        // straight through, so the chosen range goes back to the caller, not to this delegate.
        val modal = DateRangePickerModal(
            configuration = Configuration(
                type = Configuration.Type.DATE_TIME,
                fromInMillis = fromInMillis,
                toInMillis = toInMillis,
                displayFormat = displayFormat,
                onApplied = onApplied,
                minRangeInMillis = minRangeInMillis,
                maxRangeInMillis = maxRangeInMillis
            ),
            factory = get<DateRangePickerModalFactory>(),
            delegate = get<ModalDelegate>()
        )
        navigator.push(modal)
    }
}
