/*
 * Suspending callable whose only step is asking the model to getDetails again.
 */
package com.renvozo.features.devicedetails

internal class EditNameRefresh(private val model: DeviceDetailsViewModel) {
    suspend operator fun invoke() {
        model.getDetails()
    }
}
