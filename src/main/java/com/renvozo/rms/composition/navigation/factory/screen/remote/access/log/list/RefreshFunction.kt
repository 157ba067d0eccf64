/*
 * Adapts the view model's onRefresh into a () -> Unit object, so refresh triggers can call it
 * without holding the view model itself.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class RefreshFunction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : () -> Unit {
                override fun invoke() {
                    viewModel.onRefresh()
                }
            }
