/*
 * Adapts the view model's onLogClick into a (RemoteAccessLog) -> Unit object, passing each clicked
 * log item straight through unchanged, so list rows need no view model reference.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class LogClickFunction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : (RemoteAccessLog) -> Unit {
                override fun invoke(logItem: RemoteAccessLog) {
                    viewModel.onLogClick(logItem)
                }
            }
