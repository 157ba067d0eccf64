package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Density

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesState
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.layout.TLTScaffold_8V94_ZQ

/**
 * Holds State objects, not values, so each read happens when the top bar or body runs and sees the
 * latest value.
 */
internal class ComposeContent(
    private val remoteMobileDevicesCount: State<Int?>,
    private val onOpenDrawer: () -> Unit,
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val viewModel: RemoteMobileDevicesViewModel,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val listState: State<RemoteMobileDevicesState>,
    private val scrollToTop: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val popUp: State<PopUp>,
    private val isLoading: State<Boolean>
) : Function2<Composer, Int, Unit> {
    /**
     * The integer keys given to composableLambda must stay fixed and distinct, or state remembered
     * inside the top bar or body is lost on recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when inputs are unchanged and the composer allows it
        if ((changed and 11) == 2 && composer.skipping) {
            // Nothing below runs when skipped, so the top bar and body keep what they last
            // emitted.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(8114293, changed, -1, "com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list.DefaultRemoteMobileDevicesScreenFactory.Compose.<anonymous> (DefaultRemoteMobileDevicesScreenFactory.kt:56)")
            // Null / 0L arguments are filled with defaults according to the mask 11
            TLTScaffold_8V94_ZQ(
                null,
                0L,
                composableLambda(
                    composer,
                    -367674768,
                    true,
                    ComposeContentTopBar(remoteMobileDevicesCount, onOpenDrawer)
                ),
                null,
                composableLambda(
                    composer,
                    -1015691534,
                    true,
                    ComposeContentBody(
                        initiallyEmpty, searchFieldHeight, viewModel, density, searchField,
                        appliedFiltersState, listState, scrollToTop, refreshState, endReached,
                        paginatorState, popUp, isLoading
                    )
                ),
                composer,
                24960,
                11
            )
            // Closes the trace started above; it must stay after the scaffold call so the traced
            // span covers it.
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
