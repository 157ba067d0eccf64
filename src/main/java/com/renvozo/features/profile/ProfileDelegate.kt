/*
 * Declares two argument-free callbacks, onLogout and onBack, whose behaviour is left to
 * implementers.
 */
package com.renvozo.features.profile

interface ProfileDelegate {
    fun onLogout()
    fun onBack()
}
