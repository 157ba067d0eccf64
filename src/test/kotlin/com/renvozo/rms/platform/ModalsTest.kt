package com.renvozo.rms.platform

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Modal
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.features.company.usecase.EditCompanyName
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.modals.full_list.FullList
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModal
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModal
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

/** The shared modals, built and pushed as their callers in the app do. */
class ModalsTest : AppTest() {
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    private val navigator get() = koin<Navigator>()

    private fun push(modal: () -> Modal) = app.runOnUiThread { navigator.push(modal()) }

    private fun waitGone(text: String) = app.waitUntil(10_000) { texts().none { text in it } }

    private fun waitExact(text: String) = app.waitUntil(10_000) { app.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun field(value: String) = app.onNode(hasSetTextAction() and hasText(value))

    /** As the companies tab edits a company's name (DefaultCompaniesDelegate.onEditName). */
    private fun editCompanyName(id: Int, current: String, updated: MutableList<String>) = push {
        EditFieldModal(
            title = "Edit name", fieldLabel = "Name", type = FieldType.SINGLE_LINE,
            configuration = EditFieldConfiguration(
                initialValue = current, objectId = id, editField = koin<EditCompanyName>(),
                onUpdated = { navigator.close(); updated += it },
            ),
            factory = koin(), delegate = koin<ModalDelegate>(),
        )
    }

    @Test
    fun editFieldSavesOnlyAChangedValueAndShowsAFailure() {
        StandIn.seed("""{"companies":[{"id":9230,"name":"P2-Old","parent_id":3,"level":2,"devices_count":0}]}""")
        signIn()
        waitFor("ana@example.com")
        val updated = mutableListOf<String>()
        editCompanyName(9230, "P2-Old", updated)
        waitFor("Edit name")
        app.onNodeWithText("Save").assertIsNotEnabled()
        field("P2-Old").performTextReplacement("P2-New")
        app.onNodeWithText("Save").assertIsEnabled()
        // Typing back the saved value is no change.
        field("P2-New").performTextReplacement("P2-Old")
        app.onNodeWithText("Save").assertIsNotEnabled()
        field("P2-Old").performTextReplacement("P2-New")
        click("Save")
        app.waitUntil(10_000) { app.waitForIdle(); updated == listOf("P2-New") }
        waitGone("Edit name")
        assertTrue(StandIn.stored("companies").contains("\"id\":9230,\"name\":\"P2-New\""))

        // A company that no longer exists: the modal stays and tells the user.
        editCompanyName(9239, "P2-Gone", updated)
        waitFor("Edit name")
        field("P2-Gone").performTextReplacement("P2-Other")
        click("Save")
        waitFor("Update unsuccessful, please try again.")
        assertEquals(listOf("P2-New"), updated)
    }

    // The calendar dialog is taller than Robolectric's default screen; a phone's fits it whole.
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun dateRangePickerShowsTheRangeAndAppliesAPickedDay() {
        waitFor("Continue to RMS")
        val zone = ZoneId.systemDefault()
        val millis = { d: LocalDate -> d.atStartOfDay(zone).toEpochSecond() * 1000 }
        val applied = mutableListOf<Pair<Long, Long>>()
        // As the report form asks for its period (DefaultCreateOrUpdateReportDelegate).
        push {
            DateRangePickerModal(
                configuration = Configuration(
                    fromInMillis = millis(LocalDate.of(2026, 3, 10)), toInMillis = millis(LocalDate.of(2026, 3, 20)),
                    displayFormat = "yyyy-MM-dd", onApplied = { from, to -> applied += from to to },
                ),
                factory = koin(), delegate = koin(),
            )
        }
        waitFor("Select date range")
        app.onNodeWithText("2026-03-20").assertExists()
        click("2026-03-10")
        waitExact("Select")
        // A day of the calendar is named by its whole date.
        app.onNode(hasText("March 15, 2026", substring = true)).performClick()
        click("Select")
        waitExact("2026-03-15")
        click("Apply")
        waitGone("Select date range")
        assertEquals(listOf(millis(LocalDate.of(2026, 3, 15)) to millis(LocalDate.of(2026, 3, 20))), applied)
    }

    @Test
    fun confirmDeletionReturnsOnlyTheItemsLeftSelected() {
        waitFor("Continue to RMS")
        val confirmed = mutableListOf<List<Int>>()
        // As the companies tab confirms removing the selected companies.
        app.runOnUiThread {
            ConfirmItemsDeletionFlow(navigator = navigator, crashlytics = koin<Crashlytics>()).start(
                ConfirmItemsDeletionViewModel.Configuration(
                    title = "Remove selected company(-ies)?",
                    items = listOf(
                        ConfirmItemsDeletionViewModel.Item(9241, "#9241 P2-One", "Level 2", selected = true),
                        ConfirmItemsDeletionViewModel.Item(9242, "#9242 P2-Two", null, selected = true),
                    ),
                    onConfirmed = { items -> confirmed += items.map { it.id } },
                )
            )
        }
        waitFor("Remove selected company(-ies)?")
        click("#9241 P2-One")
        click("#9242 P2-Two")
        // Nothing selected: nothing to confirm.
        app.onNodeWithText("Confirm").assertIsNotEnabled()
        click("#9242 P2-Two")
        click("Confirm")
        waitGone("Remove selected company(-ies)?")
        assertEquals(listOf(listOf(9242)), confirmed)
    }

    @Test
    fun fullListShowsEveryItemAndBackClosesIt() {
        waitFor("Continue to RMS")
        // As the VPN hubs tab shows a hub's tags.
        push { FullListModal(FullList(title = "Hub tags", items = listOf("P2-tag-a", "P2-tag-b"), type = FullList.Type.CHIP)) }
        waitFor("Hub tags")
        assertTrue(texts().containsAll(listOf("P2-tag-a", "P2-tag-b")))
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        waitGone("Hub tags")
        assertTrue("Continue to RMS" in texts())
    }

    @Test
    fun selectDurationHandsTheChosenSecondsAndCloses() {
        waitFor("Continue to RMS")
        val selected = mutableListOf<Int>()
        // As the VPN hubs tab asks how long a quick hub stays on.
        push {
            SelectDurationModal(
                factory = koin(), title = "Select duration", description = "P2 how long", action = "Start",
                onClose = { navigator.close() }, onSelected = { selected += it.value },
            )
        }
        waitFor("P2 how long")
        click("Start")
        waitGone("P2 how long")
        assertEquals(listOf(3600), selected)
    }
}
