/*
 * Collector body that reads the current value of the shouldLoadMore state and writes nothing to
 * the collector it is given.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class GeneratedReportsLoadMoreCollector(
    private val shouldLoadMore: State<Unit>,
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        shouldLoadMore.value
    }
}
