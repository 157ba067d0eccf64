/*
 * Single-callback contract for code that must react to a logout.
 */
package com.renvozo.rms.composition.navigation.delegate

interface SessionDelegate {
    fun onLoggedOut()
}
