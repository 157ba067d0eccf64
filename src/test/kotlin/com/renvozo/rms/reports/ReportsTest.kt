package com.renvozo.rms.reports

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Reports: report templates of company 80 over its device "P8-Router", and the reports
 * generated from them.
 */
@Config(qualifiers = "w400dp-h1600dp")
class ReportsTest : AppTest() {

    private fun start() {
        seedOnce()
        signIn()
        waitFor("ana@example.com")
        openTab("Reports")
    }

    private fun details(report: String) {
        waitFor(report)
        click(report)
        waitFor("Generated reports list")
    }

    /** The list's type tabs come first in the screen, above tiles that may name their type. */
    private fun tab(title: String) = app.onAllNodesWithText(title, useUnmergedTree = true).onFirst().performClick()

    private fun remove(confirmation: String) {
        waitFor(confirmation)
        clickLast("Remove")
    }

    /** Scrolls the list that holds [text] to it. */
    private fun scrollTo(text: String) {
        val lists = app.onAllNodes(hasScrollToNodeAction(), useUnmergedTree = true)
        (0 until lists.fetchSemanticsNodes().size).forEach { runCatching { lists[it].performScrollToNode(hasText(text)) } }
    }

    private fun generated(template: Int) = Regex(""""report_template_id":$template\b""").findAll(StandIn.stored("generated_reports")).count()

    @Test
    fun listsReportsByTypeAndRemovesOne() {
        start()
        waitFor("P8-Daily")
        assertFalse("P8-Weekly" in texts())
        tab("Periodic")
        waitFor("P8-Weekly")
        assertFalse("P8-Daily" in texts())
        tab("Single")
        details("P8-Doomed")
        click("Remove")
        remove("Are you sure to remove report?")
        waitFor("Report(s) removed successfully!")
        assertFalse("P8-Doomed" in StandIn.stored("reports"))
    }

    @Test
    fun searchesFiltersAndSelectsAllReports() {
        start()
        waitFor("P8-Daily")
        // Only the names of P8-Empty and P8-Edit (or P8-Edited) hold "P8-E".
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextReplacement("P8-E")
        app.waitUntil(10_000) { "P8-Daily" !in texts() && "P8-Empty" in texts() }
        app.onNodeWithText("P8-Empty", useUnmergedTree = true).performTouchInput { longClick() }
        waitFor("Selected (1)")
        clickDescribed("Select all")
        waitFor("Selected (2)")
        clickDescribed("Unselect all")
        // The filter button is on the list's own bar, back once nothing is selected.
        clickDescribed("Filters")
        waitFor("Report filters")
        click("Company")
        waitFor("P8-Co")
        clickLast("P8-Co")
        clickLast("Apply")
        waitFor("Report filters")
        clickLast("Apply")
        waitFor("Company:")
        waitFor("P8-Empty")
        tap("Company:")
        app.waitUntil(10_000) { "FILTERS" !in texts() }
    }

    @Test
    fun countsReportsAndLeavesSelectionAfterRemovingTheSelected() {
        StandIn.seed("""{"reports":[
            {"id":891,"name":"P8-Sel1","company_id":80,"applied_by":"device","apply_list":[801],"type":"single","period":"day","parameters":["signal"]},
            {"id":892,"name":"P8-Sel2","company_id":80,"applied_by":"device","apply_list":[801],"type":"single","period":"day","parameters":["signal"]}]}""")
        start()
        val count = Regex(""""type":"single"""").findAll(StandIn.stored("reports")).count()
        waitFor("P8-Sel2")
        // The app bar's badge shows the count of the tab's reports.
        app.waitUntil(10_000) { "$count" in texts() }
        app.onNodeWithText("P8-Sel1", useUnmergedTree = true).performTouchInput { longClick() }
        waitFor("Selected (1)")
        click("P8-Sel2")
        waitFor("Selected (2)")
        app.onNodeWithContentDescription("Remove selected reports").performClick()
        waitFor("Remove selected report(s)?")
        click("Confirm")
        waitFor("Report(s) removed successfully!")
        app.waitUntil(10_000) { texts().let { "P8-Sel1" !in it && "${count - 2}" in it && it.none { t -> t.startsWith("Selected (") } } }
    }

    @Test
    fun detailsDisableTheReport() {
        start()
        tab("Periodic")
        details("P8-Toggle")
        waitFor("Report status")
        app.onNode(isToggleable(), useUnmergedTree = true).performClick()
        waitFor("Report updated successfully!")
        assertTrue(""""id":86,"name":"P8-Toggle"""" in StandIn.stored("reports"))
        assertTrue(Regex(""""id":86[^}]*"is_active":0""").containsMatchIn(StandIn.stored("reports")))
    }

    @Test
    fun createsAReportAfterTheFormsAndTheServersChecks() {
        start()
        waitFor("P8-Daily")
        app.onNodeWithContentDescription("Create new report").performClick()
        waitFor("Parameters")
        clickLast("Create")
        waitFor("Name is required.")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("P8-New")
        clickLast("Create")
        waitFor("Apply list is required.")
        click("Search Device")
        waitFor("P8-Router")
        click("P8-Router")
        click("Apply")
        waitFor("Parameters")
        clickLast("Create")
        waitFor("Choose at least one parameter")
        click("Select all")
        clickLast("Create")
        waitFor("Report created successfully!")
        assertTrue(Regex(""""name":"P8-New"[^}]*"applied_by":"device","apply_list":\[801]""").containsMatchIn(StandIn.stored("reports")))
    }

    @Test
    fun editsAReport() {
        start()
        details("P8-Edit")
        click("Edit")
        waitFor("Edit report")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextReplacement("P8-Edited")
        click("Save")
        waitFor("Report updated successfully!")
        waitFor("P8-Edited")
        assertTrue(""""id":88,"name":"P8-Edited"""" in StandIn.stored("reports"))
    }

    @Test
    fun listsTheGeneratedReportsOfATemplateAndDeletesOne() {
        start()
        details("P8-Daily")
        click("Generated reports list")
        // Generated reports are named by their ids.
        waitFor("#87")
        waitFor("#85")
        // A long press slides the item aside and reveals its delete button.
        app.onNodeWithText("#87", useUnmergedTree = true).performTouchInput { longClick() }
        app.waitForIdle()
        app.onAllNodesWithContentDescription("Delete", useUnmergedTree = true)[1].performClick()
        remove("Are you sure to remove generated report?")
        waitFor("\"#87\" successfully deleted.")
        assertFalse(""""id":87,""" in StandIn.stored("generated_reports"))
        // The other one goes from its own details screen.
        click("#85")
        waitFor("Report template name")
        app.onAllNodesWithContentDescription("Delete", useUnmergedTree = true).onLast().performClick()
        remove("Are you sure to remove generated report?")
        waitFor("\"#85\" successfully deleted.")
        assertFalse(""""id":85,""" in StandIn.stored("generated_reports"))
    }

    @Test
    fun generatesAReportOverTheSocketAndShowsIt() {
        start()
        val before = generated(81)
        details("P8-Daily")
        click("Generate")
        waitFor("Report template name")
        waitFor("Maximum signal")
        waitFor("P8-Daily")
        assertEquals(before + 1, generated(81))
        // The operator's share of the report's one device.
        scrollTo("P8-Op")
        waitFor("100%")
        // The covered devices close the report; one opens its own figures.
        scrollTo("P8-Router")
        click("P8-Router")
        waitFor("Serial number")
        waitFor("P8S801")
    }

    @Test
    fun generatingAReportWithoutDevicesShowsTheServersReason() {
        start()
        details("P8-Empty")
        click("Generate")
        waitFor("Report P8-Empty covers no devices")
    }

    companion object {
        private var seeded = false

        private fun seedOnce() {
            if (seeded) return
            seeded = true
            StandIn.seed("""{
                "companies":[{"id":80,"name":"P8-Co","level":1,"devices_count":1}],
                "devices":[{"id":801,"name":"P8-Router","company_id":80,"mac":"00:1E:42:00:08:01","serial":"P8S801","signal":-61,
                    "temperature":41,"operator":"P8-Op","connection_type":"4G","sent":1000,"received":2000}],
                "reports":[
                    {"id":81,"name":"P8-Daily","company_id":80,"applied_by":"device","apply_list":[801],"type":"single","period":"day","parameters":["signal","temperature"]},
                    {"id":82,"name":"P8-Weekly","company_id":80,"applied_by":"device","apply_list":[801],"type":"periodic","period":"week","parameters":["signal"]},
                    {"id":83,"name":"P8-Empty","company_id":80,"applied_by":"device","apply_list":[899],"type":"single","period":"day","parameters":["signal"]},
                    {"id":84,"name":"P8-Doomed","company_id":80,"applied_by":"company","apply_list":[80],"type":"single","period":"week","parameters":["signal"]},
                    {"id":88,"name":"P8-Edit","company_id":80,"applied_by":"device","apply_list":[801],"type":"single","period":"week","parameters":["signal"]},
                    {"id":86,"name":"P8-Toggle","company_id":80,"applied_by":"device","apply_list":[801],"type":"periodic","period":"month","parameters":["signal"],"is_active":1}],
                "generated_reports":[
                    {"id":85,"name":"P8-Daily-gen","report_template_id":81,"company_id":80,"type":"single","created_at":"2026-12-01 10:00:00"},
                    {"id":87,"name":"P8-Daily-old","report_template_id":81,"company_id":80,"type":"single","created_at":"2026-11-01 10:00:00"}]}""")
        }
    }
}
