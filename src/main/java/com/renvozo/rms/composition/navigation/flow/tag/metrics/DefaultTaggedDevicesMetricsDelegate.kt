/*
 * Handles the navigation callbacks of the tagged-devices metrics screen. Going back pops the
 * screen from the navigator and closes the scope given at construction. A date range request
 * pushes a date range picker modal on top of the screen. The popped flag lets only the first back
 * call act.
 */
package com.renvozo.rms.composition.navigation.flow.tag.metrics

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultTaggedDevicesMetricsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : TaggedDevicesMetricsDelegate, KoinComponent {

    /**
     * Set on the first back call and never reset, so repeated back events cannot pop a second
     * screen or close the scope again.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("TaggedDevicesMetricsFlow: taggedDevicesMetricsDelegate: onBack")
        navigator.pop()
        // In the flow module this is the flow scope that holds this delegate, the screen and the
        // use case.
        scope.close()
    }

    override fun onSelectDateRange(
        fromInMillis: Long,
        toInMillis: Long,
        displayFormat: String,
        minRangeInMillis: Long?,
        maxRangeInMillis: Long?,
        onApplied: (from: Long, to: Long) -> Unit,
    ) {
        crashlytics.log("TaggedDevicesMetricsFlow: taggedDevicesMetricsDelegate: onSelectDateRange")
        val modal = DateRangePickerModal(
            configuration = Configuration(
                type = Configuration.Type.DATE_TIME,
                fromInMillis = fromInMillis,
                toInMillis = toInMillis,
                displayFormat = displayFormat,
                onApplied = onApplied,
                minRangeInMillis = minRangeInMillis,
                maxRangeInMillis = maxRangeInMillis,
            ),
            factory = get(),
            delegate = get(),
        )
        navigator.push(modal)
    }
}
