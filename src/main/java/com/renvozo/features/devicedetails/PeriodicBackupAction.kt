/*
 * Passes this action on to the view model's periodic backup period setter.
 */
package com.renvozo.features.devicedetails

class PeriodicBackupAction(private val viewModel: DeviceDetailsViewModel): () -> Unit {
    override fun invoke() {
        viewModel._setPeriodicBackupPeriod()
    }
}
