package com.renvozo.features.notifications

/**
 * One notification; value is its text.
 */
data class Notification(val value: String)
