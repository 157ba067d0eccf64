package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

/**
 * Names for the plain values the alert configuration builders take; AlertConfiguration stores
 * them as Int and String.
 */
typealias DeviceID = Int
typealias Message = String
typealias Subject = String
