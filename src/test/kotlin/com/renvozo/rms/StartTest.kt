package com.renvozo.rms

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start: without a stored session the sign-in screen shows; the in-app update check. */
class StartTest : AppTest() {
    @Test
    fun withoutSessionTheSignInScreenShows() {
        waitFor("privacy policy")
        assertTrue("Continue to RMS" in texts())
        // No update is offered here, so the update check leaves the app open.
        assertFalse(app.activity.isFinishing)
    }
}
