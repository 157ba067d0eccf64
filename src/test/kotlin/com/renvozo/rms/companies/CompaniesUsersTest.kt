package com.renvozo.rms.companies

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.json.JSONArray
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config

/**
 * Companies, users and invitations, as a manager of company 50 ("P5-Root") with the
 * companies' and users' permissions. Company 59 lies outside the manager's tree: the server
 * forbids deleting it or its users.
 */
@Config(qualifiers = "w400dp-h1600dp")
class CompaniesUsersTest : AppTest() {

    private fun start(tab: String) {
        seedOnce()
        signIn(MANAGER)
        waitFor("p5-admin@example.com")
        openTab(tab)
    }

    private fun type(into: String, text: String) =
        app.onAllNodes(hasSetTextAction() and hasText(into), useUnmergedTree = true).onFirst().performTextReplacement(text)

    /** The invitation form's only editable field. */
    private fun email() = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onLast()

    /** The app bar's last action, above the tabs: the invite button (an icon without a description). */
    private fun inviteButton(): SemanticsNodeInteraction {
        val tabs = app.onNodeWithText("Invitations", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top
        val nodes = app.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        return app.onAllNodes(hasClickAction())[nodes.indices.filter { nodes[it].boundsInRoot.bottom <= tabs }.maxBy { nodes[it].boundsInRoot.right }]
    }

    private fun remove(confirmation: String) {
        click("Remove")
        waitFor(confirmation)
        clickLast("Remove")
    }

    // ---- companies ---------------------------------------------------------------------------

    @Test
    fun searchesCompaniesShowsTheParentAndRenamesTheCompany() {
        start("Companies")
        waitFor("P5-Label")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("Label")
        // The search runs after its debounce on the main looper's clock.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The list reloads: it may stand empty for a while before the search's result shows.
        app.waitUntil(10_000) { texts().let { "P5-Branch" !in it && "P5-Label" in it } }
        click("P5-Label")
        waitFor("Parent company")
        waitFor("P5-Root")
        app.onNodeWithContentDescription("Edit name").performClick()
        waitFor("Save")
        type("P5-Label", "P5-Renamed")
        click("Save")
        waitFor("P5-Renamed")
        assertTrue(""""name":"P5-Renamed"""" in StandIn.stored("companies"))
        // The list refreshes the renamed company from the server.
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitUntil(10_000) { texts().let { "P5-Renamed" in it && "Parent company" !in it } }
    }

    @Test
    fun filtersCompaniesByTheirParent() {
        start("Companies")
        waitFor("P5-Foreign")
        // Under Robolectric the button beside the search field reports empty bounds, so a touch
        // can't reach it; its click action can.
        app.onNodeWithContentDescription("Filter companies").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Company filters")
        click("Parent Company")
        waitFor("Current user company")
        clickLast("P5-Root")
        clickLast("Apply")
        waitFor("Company filters")
        clickLast("Apply")
        app.waitUntil(10_000) { texts().let { "P5-Foreign" !in it && "P5-Branch" in it } }
    }

    @Test
    fun createsASubsidiaryOfTheSessionCompany() {
        start("Companies")
        waitFor("P5-Branch")
        app.onNodeWithContentDescription("Create new company").performClick()
        // The session user's company comes preselected as the parent.
        app.waitUntil(10_000) { app.onAllNodes(hasText("P5-Root"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onLast().performTextInput("P5-New")
        click("Create")
        waitFor("Company successfully created.")
        assertTrue(""""name":"P5-New","parent_id":50""" in StandIn.stored("companies"))
    }

    @Test
    fun newCompanyNeedsANameAndAUniqueOne() {
        StandIn.seed("""{"companies":[{"id":54,"name":"P5-Twin","parent_id":50,"level":2}]}""")
        start("Companies")
        waitFor("P5-Branch")
        app.onNodeWithContentDescription("Create new company").performClick()
        // The session user's company comes preselected as the parent.
        app.waitUntil(10_000) { app.onAllNodes(hasText("P5-Root"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        click("Create")
        waitFor("Name is required.")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onLast().performTextInput("P5-Twin")
        click("Create")
        waitFor("already exists in P5-Root")
    }

    @Test
    fun removesACompanyAndShowsAForbiddenOne() {
        start("Companies")
        waitFor("P5-Old")
        click("P5-Old")
        waitFor("Parent company")
        remove("Are you sure to remove company?")
        app.waitUntil(10_000) { texts().let { "P5-Old" !in it && "P5-Foreign" in it } }
        assertFalse("P5-Old" in StandIn.stored("companies"))
        click("P5-Foreign")
        waitFor("Parent company")
        remove("Are you sure to remove company?")
        waitFor("You don't have permission to delete companies!")
        assertTrue("P5-Foreign" in StandIn.stored("companies"))
    }

    @Test
    fun removesTheSelectedCompaniesAndLeavesSelection() {
        StandIn.seed("""{"companies":[{"id":561,"name":"P5-Sel1","parent_id":50,"level":2}]}""")
        start("Companies")
        waitFor("P5-Sel1")
        removeSelected("P5-Sel1", "companies", "Company(-ies) removed successfully!")
        assertFalse("P5-Sel1" in StandIn.stored("companies"))
    }

    // ---- users -------------------------------------------------------------------------------

    @Test
    fun changesAUsersRole() {
        start("Users")
        waitFor("p5-bob@example.com")
        click("p5-bob@example.com")
        waitFor("Edit role")
        click("Edit role")
        waitFor("End Client")
        click("End Client")
        click("Apply")
        waitFor("User updated successfully.")
        assertTrue(""""id":571,"email":"p5-bob@example.com","role":"end_user"""" in StandIn.stored("users"))
    }

    @Test
    fun removesAUserAndShowsAForbiddenOne() {
        start("Users")
        waitFor("p5-eve@example.com")
        click("p5-eve@example.com")
        waitFor("Edit role")
        remove("Are you sure to remove user?")
        waitFor("User(-s) removed successfully!")
        assertFalse("p5-eve@example.com" in StandIn.stored("users"))
        click("p5-zed@example.com")
        waitFor("Edit role")
        remove("Are you sure to remove user?")
        waitFor("You don't have permission to delete users!")
    }

    // ---- invitations -------------------------------------------------------------------------

    @Test
    fun resendsAndRemovesInvitations() {
        start("Users")
        click("Invitations")
        waitFor("p5-inv@example.com")
        // Opening the tab tells of no invitation sent.
        assertFalse(texts().any { "Invite sent" in it })
        click("p5-inv@example.com")
        waitFor("Resend invitation")
        click("Resend invitation")
        waitFor("Invite sent successfully.")
        assertTrue("p5-inv@example.com" in StandIn.stored("invitations"))
        waitFor("p5-gone@example.com")
        click("p5-gone@example.com")
        waitFor("Resend invitation")
        remove("Are you sure to remove invitation?")
        waitFor("Invitation(-s) removed successfully!")
        assertFalse("p5-gone@example.com" in StandIn.stored("invitations"))
    }

    @Test
    fun invitesAUserAfterTheFormsChecks() {
        start("Users")
        waitFor("p5-bob@example.com")
        inviteButton().performClick()
        waitFor("Select role")
        click("Invite")
        waitFor("Email is required.")
        click("Select role")
        waitFor("Advanced Guest")
        click("Guest")
        click("Apply")
        waitFor("Email")
        email().performTextInput("p5-new-at-example")
        click("Invite")
        waitFor("The email must be a valid email address")
        email().performTextReplacement("p5-new@example.com")
        click("Invite")
        waitFor("Invite sent successfully.")
        assertTrue(""""email":"p5-new@example.com","role":"read_only"""" in StandIn.stored("invitations"))
    }

    // ---- users' and invitations' counts and selection --------------------------------------

    /** Waits until the app bar's count badge (a text above the tabs, not in the closed drawer) shows the number of stored [items]. */
    private fun waitForCount(items: String) = app.waitUntil(10_000) {
        val count = JSONArray(StandIn.stored(items)).length().toString()
        val tabs = app.onAllNodesWithText("Invitations", useUnmergedTree = true).fetchSemanticsNodes().maxOf { it.boundsInRoot.top }
        app.onAllNodesWithText(count, useUnmergedTree = true).fetchSemanticsNodes()
            .any { it.boundsInRoot.left >= 0f && it.boundsInRoot.bottom <= tabs }
    }

    /** Selects the listed [email] (or name) with a long press and removes the selection; the list then leaves selection mode. */
    private fun removeSelected(email: String, items: String, done: String) {
        app.onNodeWithText(email, useUnmergedTree = true).performTouchInput { longClick() }
        waitFor("Selected (1)")
        clickDescribed("Remove selected $items")
        waitFor("Remove selected")
        click("Confirm")
        waitFor(done)
        app.waitUntil(10_000) { texts().none { "Selected (" in it } }
    }

    @Test
    fun countsUsersAndInvitationsAndLeavesSelectionAfterARemoval() {
        StandIn.seed("""{"users":[{"id":574,"email":"p5-sel@example.com","role":"end_user","company_id":52}],
            "invitations":[{"id":584,"email":"p5-sel-inv@example.com","role":"end_user","company_id":52}]}""")
        start("Users")
        waitFor("p5-sel@example.com")
        waitForCount("users")
        removeSelected("p5-sel@example.com", "users", "User(-s) removed successfully!")
        assertFalse("p5-sel@example.com" in StandIn.stored("users"))
        waitForCount("users")
        click("Invitations")
        waitFor("p5-sel-inv@example.com")
        waitForCount("invitations")
        removeSelected("p5-sel-inv@example.com", "invitations", "Invitation(-s) removed successfully!")
        assertFalse("p5-sel-inv@example.com" in StandIn.stored("invitations"))
        waitForCount("invitations")
    }

    @Test
    fun selectAllLeavesOutTheSignedInUserAndUnselectsAgain() {
        start("Users")
        waitFor("p5-bob@example.com")
        val users = JSONArray(StandIn.stored("users")).length()
        app.onNodeWithText("p5-bob@example.com", useUnmergedTree = true).performTouchInput { longClick() }
        waitFor("Selected (1)")
        val selectAll = app.onNode(isToggleable() and hasAnySibling(hasText("Select all")), useUnmergedTree = true)
        selectAll.performClick()
        // Every user but the signed-in manager, who can't be deleted.
        waitFor("Selected (${users - 1})")
        selectAll.assertIsOn()
        selectAll.performClick()
        app.waitUntil(10_000) { texts().none { "Selected (" in it } }
    }

    companion object {
        const val MANAGER = """{"id":57,"email":"p5-admin@example.com","first_name":"Pia","company":{"id":50,"name":"P5-Root"},"role":{"id":1,"title":"Admin"},
            "permissions":["view_companies","create_companies","update_companies","delete_companies","view_users","update_users","delete_users",
            "view_user_invitations","invite_users","delete_user_invitations"]}"""

        private var seeded = false

        /** The companies, users and invitations of company 50, once for the run's shared server. */
        private fun seedOnce() {
            if (seeded) return
            seeded = true
            StandIn.seed("""{
                "companies":[{"id":50,"name":"P5-Root","level":1},
                    {"id":52,"name":"P5-Branch","parent_id":50,"level":2},
                    {"id":53,"name":"P5-Old","parent_id":50,"level":2},
                    {"id":55,"name":"P5-Label","parent_id":50,"level":2},
                    {"id":59,"name":"P5-Foreign","level":1}],
                "users":[{"id":57,"email":"p5-admin@example.com","role":"admin","company_id":50},
                    {"id":571,"email":"p5-bob@example.com","role":"admin","company_id":52},
                    {"id":572,"email":"p5-eve@example.com","role":"end_user","company_id":52},
                    {"id":573,"email":"p5-zed@example.com","role":"admin","company_id":59}],
                "invitations":[{"id":581,"email":"p5-inv@example.com","role":"end_user","company_id":52},
                    {"id":582,"email":"p5-gone@example.com","role":"end_user","company_id":52}]}""")
        }
    }
}
