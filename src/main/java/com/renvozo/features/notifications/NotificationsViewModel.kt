/*
 * Forwards the notifications screen's detail and back actions to a delegate, and runs the
 * onFinished callback when the view model is cleared.
 */
package com.renvozo.features.notifications

import com.renvozo.viewmodel.ViewModel

class NotificationsViewModel(
    private val onFinished: () -> Unit,
    private val delegate: NotificationsDelegate
) : ViewModel() {

    fun onDetails(notification: Notification) = delegate.onDetails(notification)

    fun onBack() = delegate.onBack()

    override fun onClear() {
        super.onClear()
        // Runs after super.onClear(), so the owner is told only once the base cleanup has
        // finished.
        onFinished()
    }
}
