/*
 * Adapts the view model's onUnselectFilter into a (FilterValue) -> Unit object, forwarding
 * whichever filter value it receives unchanged, so a filter chip can remove itself.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class UnselectFilterAction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : (FilterValue) -> Unit {
                override fun invoke(filter: FilterValue) {
                    viewModel.onUnselectFilter(filter)
                }
            }
