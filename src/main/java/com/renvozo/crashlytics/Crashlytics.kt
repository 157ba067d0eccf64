/*
 * Declares a logging hook that takes one string per call.
 */
package com.renvozo.crashlytics

interface Crashlytics {
    fun log(value: String)
}
