/*
 * Adapts the view model's onResetFilters into a () -> Unit object, so any caller can clear filters
 * without referencing the view model directly.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class ResetFiltersFunction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : () -> Unit {
                override fun invoke() {
                    viewModel.onResetFilters()
                }
            }
