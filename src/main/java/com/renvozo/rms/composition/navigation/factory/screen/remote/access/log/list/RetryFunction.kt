/*
 * Adapts the view model's onRetry into a () -> Unit object, so a retry control can re-run loading
 * without holding the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class RetryFunction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : () -> Unit {
                override fun invoke() {
                    viewModel.onRetry()
                }
            }
