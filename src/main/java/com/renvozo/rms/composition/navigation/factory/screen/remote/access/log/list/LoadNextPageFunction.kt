/*
 * Adapts the view model's onLoadNextPage into a reusable () -> Unit object, so callers can request
 * the next page without holding the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class LoadNextPageFunction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : () -> Unit {
                override fun invoke() {
                    viewModel.onLoadNextPage()
                }
            }
