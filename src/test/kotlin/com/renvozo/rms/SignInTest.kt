package com.renvozo.rms

import com.renvozo.rms.features.common.StoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class SignInTest : AppTest() {
    @Test
    fun signInStoresTheSessionFetchesTheUserAndOpensTheMainScreen() {
        signIn()
        waitFor("ana@example.com")
        val store = GlobalContext.get().get<StoreManager>()
        assertEquals("ana@example.com", store.getCurrentUser()?.email)
        assertTrue(store.authState!!.refreshToken.isNotEmpty())

        // A restart of the activity finds the stored session and opens the main screen again.
        app.activityRule.scenario.recreate()
        waitFor("ana@example.com")
        assertFalse(texts().any { "Continue to RMS" in it })
    }
}
