/*
 * Turns actions on the remote mobile device access log list into navigation. Log details open a
 * modal only when their feature flag is on, and a date range request opens a date-time picker
 * modal. Filtering starts the filters flow with the filter store cache given at construction. Each
 * action logs a Crashlytics breadcrumb first, except that log details log only after the flag
 * check. A chosen range reaches the caller through the onApplied callback it supplied.
 */
package com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details.RemoteMobileDeviceAccessLogDetailsModal
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class DefaultRemoteMobileDeviceAccessLogsDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache,
) : RemoteMobileDeviceAccessLogsViewModel.Delegate, KoinComponent {

    override fun onLogDetails(log: RemoteMobileDeviceAccessLog) {
        // With the flag off the tap is ignored entirely, including the breadcrumb.
        if (!FeatureFlags.REMOTE_MOBILE_DEVICE_ACCESS_LOG_DETAILS) return

        crashlytics.log("${TAG}: onLogDetails (id = ${log.id}")
        navigator.push(RemoteMobileDeviceAccessLogDetailsModal(log))
    }

    /**
     * This method never calls onApplied itself; it is handed to the picker configuration, and null
     * minRangeInMillis or maxRangeInMillis values are passed through unchanged.
     */
    override fun onSelectDateRange(
        fromInMillis: Long,
        toInMillis: Long,
        displayFormat: String,
        minRangeInMillis: Long?,
        maxRangeInMillis: Long?,
        onApplied: (Long, Long) -> Unit,
    ) {
        crashlytics.log("${TAG}: onSelectDateRange")

        val scope = resolveScope()
        // The picker type is fixed to DATE_TIME whatever the caller passes; only bounds, format
        // and limits come from the arguments.
        val handler = DateRangePickerModal(
            configuration = Configuration(
                type = Configuration.Type.DATE_TIME,
                fromInMillis = fromInMillis,
                toInMillis = toInMillis,
                displayFormat = displayFormat,
                onApplied = onApplied,
                minRangeInMillis = minRangeInMillis,
                maxRangeInMillis = maxRangeInMillis
            ),
            factory = scope.get<DateRangePickerModalFactory>(),
            delegate = scope.get<ModalDelegate>(),
        )
        navigator.push(handler)
    }

    override fun onFilter() {
        crashlytics.log("${TAG}: onFilter")
        // Same path as the device list's filter action, using this delegate's own cache instance.
        resolveScope().get<FiltersFlow>().start(filterStoreObservableCache)
    }

    // Uses the component's own scope when it has one, otherwise the root scope.
    @OptIn(KoinInternalApi::class)
    private fun resolveScope(): Scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope

    private companion object {
        private const val TAG = "DefaultRemoteMobileDeviceAccessLogsDelegate"
    }
}
