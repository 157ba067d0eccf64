/*
 * Callbacks through which the notifications screen hands off opening a notification's details or
 * going back.
 */
package com.renvozo.features.notifications

interface NotificationsDelegate {
    fun onDetails(notification: Notification)
    fun onBack()
}
