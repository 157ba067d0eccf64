package com.renvozo.rms.features.common

/**
 * Listener for the outcome of ending a session, success or failure.
 */
interface SessionAction {
    /** Called when the session has ended **/
    fun onSessionEnd()

    /** Called when ending the session failed **/
    fun onSessionEndError()
}
