package com.renvozo.rms

import android.app.Activity
import android.content.Intent
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.features.common.StoreManager
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Test
import net.openid.appauth.AuthorizationException
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The profile and the session's token refresh, from the main screen's drawer. */
class SessionTest : AppTest() {
    private val store get() = GlobalContext.get().get<StoreManager>()

    private fun openProfile() {
        app.runOnUiThread { GlobalContext.get().get<Navigator>().openDrawer() }
        app.waitForIdle()
        click("ana@example.com")
    }

    @Test
    fun profileShowsTheUserTheCompanyResourcesAndCreditsAndSignsOut() {
        StandIn.seed("""{"companies":[{"id":3,"name":"Acme","level":1,"devices_count":2,"credits_left":"12","remaining_data":2048}],
            "credits":[{"company_id":3,"credit_type":"management_3y","credits_left":4},{"company_id":3,"credit_type":"management_3y","credits_left":1}]}""")
        signIn()
        waitFor("ana@example.com")
        openProfile()
        waitFor("2 KB")
        waitFor("Management pack 3y.")
        val shown = texts()
        listOf("Acme", "#3", "Admin", "12", "Management pack 3y.", "5").forEach { check(it in shown) { "$it not in $shown" } }

        // Sign out ends the session at the account service (the browser's part is the test's).
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Logout"))
        click("Logout")
        val endSession = startedIntent()
        shadowOf(app.activity).receiveResult(endSession, Activity.RESULT_OK, Intent())
        waitFor("Continue to RMS")
        assertNull(store.authState)
    }

    @Test
    fun aLogoutPageErrorShowsTheLogoutErrorAndKeepsTheSession() {
        StandIn.seed("""{"companies":[{"id":3,"name":"Acme","level":1,"devices_count":2,"credits_left":"12"}]}""")
        signIn()
        waitFor("ana@example.com")
        openProfile()
        waitFor("12")
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Logout"))
        click("Logout")
        val endSession = startedIntent()
        // The logout page answers with an error, as AppAuth hands back an error redirect.
        shadowOf(app.activity).receiveResult(endSession, Activity.RESULT_OK,
            AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR.toIntent())
        waitFor("Unable to logout")
        assertNotNull(store.authState)
    }

    @Test
    fun anUnauthorizedAnswerRefreshesTheTokenAndRetries() {
        StandIn.seed("""{"companies":[{"id":3,"name":"Acme","level":1,"devices_count":2,"credits_left":"12"}]}""")
        signIn()
        waitFor("ana@example.com")
        val before = store.authState!!.accessToken
        StandIn.call("__expire")
        openProfile()
        waitFor("12")
        assertNotEquals(before, store.authState!!.accessToken)
    }

    @Test
    fun aFailedRefreshClearsTheSessionAndShowsSignIn() {
        signIn()
        waitFor("ana@example.com")
        StandIn.call("__revoke")
        openProfile()
        waitFor("Continue to RMS")
        assertNull(store.getCurrentUser())
    }
}
