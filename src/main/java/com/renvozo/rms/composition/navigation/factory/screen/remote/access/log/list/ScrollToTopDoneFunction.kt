/*
 * Adapts the view model's onScrollToTopDone into a () -> Unit object, so the list can report that
 * its scroll to the top has completed.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel

class ScrollToTopDoneFunction(
                private val viewModel: RemoteAccessLogsViewModel
            ) : () -> Unit {
                override fun invoke() {
                    viewModel.onScrollToTopDone()
                }
            }
