/*
 * The details factory receives this callback to dismiss the notification modal.
 */
package com.renvozo.rms.composition.navigation.modals.notification.details

interface NotificationDetailsModalDelegate {
    fun onClose()
}
