package com.renvozo.rms.taskmanager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewTaskGroupFlow
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The task manager: task groups of company 9 ("P9-Co"), named "P9-...", their tasks, and
 * running a group on a device.
 */
@Config(qualifiers = "w400dp-h1600dp")
class TaskManagerTest : AppTest() {

    private fun start() {
        if (""""P9-Co"""" !in StandIn.stored("companies")) StandIn.seed("""{"companies":[{"id":9,"name":"P9-Co"}]}""")
        signIn(ADMIN)
        openTab("Task manager")
    }

    private fun seedGroup(id: Int, name: String, tasks: String = "") {
        StandIn.seed("""{"task_groups":[{"id":$id,"name":"$name","company_id":9,"created_at":"2026-01-02 10:00:00","updated_at":"2026-01-02 10:00:00"}]""" +
            (if (tasks.isEmpty()) "" else ""","tasks":[$tasks]""") + "}")
    }

    private fun see(text: String) {
        try { waitFor(text) } catch (e: Throwable) { throw AssertionError("'$text' not in ${texts()}", e) }
        app.waitForIdle()
    }

    private fun typeIn(index: Int, text: String) =
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[index].performTextReplacement(text)

    /** Types into the text field below the label [label] (labels stand above their fields). */
    private fun type(label: String, text: String) {
        val below = app.onAllNodesWithText(label, useUnmergedTree = true)[0].fetchSemanticsNode().boundsInRoot.bottom
        val fields = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        val index = fields.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top >= below - 1 }.minBy { it.value.boundsInRoot.top }.index
        fields[index].performTextReplacement(text)
    }

    private fun typeInLast(text: String) =
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onLast().performTextReplacement(text)

    /** Clicks the actions button in the row of the group [name]. */
    private fun groupActions(name: String) {
        val row = app.onNode(hasText(name), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.center.y
        val buttons = app.onAllNodes(hasContentDescription("Task actions"))
        val index = buttons.fetchSemanticsNodes().indexOfFirst { row in it.boundsInRoot.top..it.boundsInRoot.bottom }
        buttons[index].performClick()
    }

    /** The shown text [text] (not a field holding it), once it shows. */
    private fun shown(text: String): SemanticsNodeInteraction {
        val nodes = app.onAllNodes(SemanticsMatcher("text $text") { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == text } == true }, true)
        var node: SemanticsNodeInteraction? = null
        app.waitUntil(10_000) { node = nodes.fetchSemanticsNodes().indices.map { nodes[it] }.lastOrNull { runCatching { it.assertIsDisplayed() }.isSuccess }; node != null }
        return node!!
    }

    private fun weightOf(text: String): FontWeight? {
        val layouts = mutableListOf<TextLayoutResult>()
        shown(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts.single().layoutInput.style.fontWeight
    }

    private fun stored(name: String): List<JSONObject> = JSONArray(StandIn.stored(name)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    @Test
    fun listsTaskGroupsAndRemovesOne() {
        seedGroup(9001, "P9-Reboot group")
        start()
        see("P9-Reboot group")
        groupActions("P9-Reboot group")
        see("Edit group tasks")
        click("Remove")
        see("Remove task group?")
        clickLast("Remove")
        see("Group successfully removed.")
        assertTrue(stored("task_groups").none { it.getInt("id") == 9001 })
    }

    @Test
    fun createsGroupWithCommandTask() {
        start()
        app.onNode(hasContentDescription("Create new task group"), useUnmergedTree = true).performClick()
        see("Task group name")
        click("Save")
        see("Group name is required.")
        see("At least one task is required.")
        typeIn(0, "P9-New group")
        app.onAllNodesWithText("Add task", useUnmergedTree = true)[0].performClick()
        see("Select task type")
        click("Command")
        see("Stop task group on failure")
        // The timeout, in seconds, takes digits only.
        type("Timeout (seconds)", "")
        see("1 - 300")
        type("Timeout (seconds)", "45s")
        assertTrue("1 - 300" in texts())
        type("Timeout (seconds)", "045")
        clickLast("Add")
        see("Command is required.")
        type("Command", "uptime")
        clickLast("Add")
        see("Task group name")
        see("Task 1")
        click("Save")
        see("P9-New group")
        val group = stored("task_groups").first { it.getString("name") == "P9-New group" }
        val task = stored("tasks").first { it.getInt("group_id") == group.getInt("id") }
        assertEquals("command", task.getString("type"))
        assertEquals("uptime", task.getJSONObject("data").getString("command"))
        assertEquals(45, task.getInt("timeout"))
    }

    @Test
    fun commandTaskKeepsAVariable() {
        start()
        app.onNode(hasContentDescription("Create new task group"), useUnmergedTree = true).performClick()
        see("Task group name")
        typeIn(0, "P9-Var group")
        app.onAllNodesWithText("Add task", useUnmergedTree = true)[0].performClick()
        click("Command")
        see("Command variables")
        app.onAllNodesWithText("Add", useUnmergedTree = true)[0].performClick()
        see("Default value")
        click("Save")
        see("Key is required.")
        type("Key", "host")
        type("Default value", "8.8.8.8")
        click("Save")
        see("Command variables")
        see("host")
        type("Command", "ping {host}")
        clickLast("Add")
        see("Task group name")
        click("Save")
        see("P9-Var group")
        val group = stored("task_groups").first { it.getString("name") == "P9-Var group" }
        val data = stored("tasks").first { it.getInt("group_id") == group.getInt("id") }.getJSONObject("data")
        assertEquals("ping {host}", data.getString("command"))
        val variable = data.getJSONArray("variables").getJSONObject(0)
        assertEquals("host", variable.getString("name"))
        assertEquals("8.8.8.8", variable.getString("value"))
    }

    @Test
    fun createsGroupWithUploadAndDownloadFileTasks() {
        StandIn.seed("""{"files":[{"id":9301,"name":"p9-script.sh","type":"device_task_manager_file","company_id":9,"content":"echo"}]}""")
        start()
        app.onNode(hasContentDescription("Create new task group"), useUnmergedTree = true).performClick()
        see("Task group name")
        typeIn(0, "P9-File group")
        app.onAllNodesWithText("Add task", useUnmergedTree = true)[0].performClick()
        click("Upload file")
        see("File to upload")
        click("Select file")
        see("p9-script.sh")
        click("p9-script.sh")
        clickLast("Apply")
        see("Target file path")
        typeInLast("/tmp/")
        clickLast("Add")
        see("Task group name")
        see("Task 1")
        app.onAllNodesWithText("Add task", useUnmergedTree = true)[0].performClick()
        click("Download file")
        see("File path in device")
        typeInLast("/etc/config/system")
        clickLast("Add")
        see("Task group name")
        see("Task 2")
        click("Save")
        see("P9-File group")
        val group = stored("task_groups").first { it.getString("name") == "P9-File group" }
        val tasks = stored("tasks").filter { it.getInt("group_id") == group.getInt("id") }.sortedBy { it.getInt("order") }
        assertEquals(listOf("upload_file", "download_file"), tasks.map { it.getString("type") })
        assertEquals(9301, tasks[0].getJSONObject("data").getInt("file_id"))
        assertEquals("/tmp/", tasks[0].getJSONObject("data").getString("target_path"))
        assertEquals("/etc/config/system", tasks[1].getJSONObject("data").getString("file"))
    }

    @Test
    fun serverRejectsATakenGroupName() {
        seedGroup(9004, "P9-Taken")
        start()
        see("P9-Taken")
        app.onNode(hasContentDescription("Create new task group"), useUnmergedTree = true).performClick()
        see("Task group name")
        typeIn(0, "P9-Taken")
        app.onAllNodesWithText("Add task", useUnmergedTree = true)[0].performClick()
        click("Command")
        see("Stop task group on failure")
        type("Command", "uptime")
        clickLast("Add")
        see("Task group name")
        see("Task 1")
        click("Save")
        see("Task group P9-Taken already exists")
        see("There are some invalid information, please review in order to save the group.")
    }

    @Test
    fun editsGroupName() {
        seedGroup(9002, "P9-Edit me", """{"id":9102,"group_id":9002,"order":1,"type":"command","name":"P9 uptime","data":{"command":"uptime","acceptable_codes":[0]},"timeout":10,"stop_on_failure":0}""")
        start()
        see("P9-Edit me")
        groupActions("P9-Edit me")
        click("Edit group tasks")
        see("P9 uptime")
        typeIn(0, "P9-Edited")
        click("Save")
        see("P9-Edited")
        assertEquals("P9-Edited", stored("task_groups").first { it.getInt("id") == 9002 }.getString("name"))
    }

    @Test
    fun reordersTasksOfAGroup() {
        val task = """"type":"command","data":{"command":"uptime","acceptable_codes":[0]},"timeout":10,"stop_on_failure":0"""
        seedGroup(9005, "P9-Order me", """{"id":9105,"group_id":9005,"order":1,"name":"P9 first",$task},{"id":9106,"group_id":9005,"order":2,"name":"P9 second",$task}""")
        start()
        see("P9-Order me")
        groupActions("P9-Order me")
        click("Edit group tasks")
        see("P9 second")
        // Long-presses the first task and drags it below the second.
        val first = app.onNode(hasText("P9 first"), useUnmergedTree = true)
        val second = app.onNode(hasText("P9 second"), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        val down = first.fetchSemanticsNode().boundsInRoot
        val distance = second.bottom - down.center.y + 4f
        first.performTouchInput {
            down(center)
            advanceEventTime(1_000)
            repeat(10) { moveBy(Offset(0f, distance / 10)) }
            up()
        }
        app.waitForIdle()
        click("Save")
        see("P9-Order me")
        val names = stored("tasks").filter { it.getInt("group_id") == 9005 }.sortedBy { it.getInt("order") }.map { it.getString("name") }
        assertEquals(listOf("P9 second", "P9 first"), names)
    }

    @Test
    fun executesGroupOnDeviceFromDeviceDetails() {
        seedGroup(9003, "P9-Run group", """{"id":9103,"group_id":9003,"order":1,"type":"command","name":"P9 date","data":{"command":"date","acceptable_codes":[0],"variables":[{"name":"fmt","value":"+%F","options":["+%F","+%T"]}]},"timeout":10,"stop_on_failure":0}""")
        StandIn.seed("""{"devices":[{"id":9501,"name":"P9-Router","serial":"1100009501","mac":"00:1E:42:00:95:01","company_id":9,"model":"RUT950","status":"online"}]}""")
        signIn(ADMIN)
        waitFor("Apply a search or filter")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextReplacement("P9-Router")
        // The search's 500 ms debounce runs on the main looper's clock.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        see("P9-Router")
        clickLast("P9-Router")
        // The device's actions: the app bar's last button.
        val topRight = { app.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.top < 150f && it.value.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button }
            .maxBy { it.value.boundsInRoot.right } }
        app.waitUntil(10_000) { app.waitForIdle(); SemanticsProperties.Disabled !in topRight().value.config }
        app.onAllNodes(hasClickAction())[topRight().index].performClick()
        see("Execute task group")
        click("Execute task group")
        see("P9-Run group")
        click("P9-Run group")
        see("P9 date")
        click("P9 date")
        // The task's own review shows its command.
        app.waitUntil(10_000) {
            app.onAllNodes(SemanticsMatcher("command date") { it.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text == "date" })
                .fetchSemanticsNodes().isNotEmpty() && "Swipe to execute" !in texts()
        }
        // Its variable's menu marks the chosen option.
        app.onNode(SemanticsMatcher("field +%F") { it.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text == "+%F" }, true).performClick()
        assertEquals(FontWeight.SemiBold, weightOf("+%F"))
        assertEquals(FontWeight.Normal, weightOf("+%T"))
        // The chosen option again: the menu closes and the task stays as it was.
        shown("+%F").performClick()
        app.waitUntil(10_000) { "+%T" !in texts() }
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        see("Swipe to execute")
        // Drags the button's thumb from its start to the screen's end.
        val rootWidth = app.onRoot().fetchSemanticsNode().size.width
        val swipe = app.onNode(hasText("Swipe to execute"), useUnmergedTree = true)
        val left = swipe.fetchSemanticsNode().boundsInRoot.left
        swipe.performTouchInput { swipeRight(startX = 1f, endX = rootWidth - left - 2f, durationMillis = 400) }
        see("ran 1 task(s) on 1 device(s)")
        assertTrue(stored("task_group_logs").any { it.getInt("device_id") == 9501 })
    }

    @Test
    fun swipeToExecuteCanBeRepeatedAfterARefusal() {
        seedGroup(9007, "P9-Refused group", """{"id":9107,"group_id":9007,"order":1,"type":"command","name":"P9 ping","data":{"command":"ping","acceptable_codes":[0],"variables":[{"name":"host","value":""}]},"timeout":10,"stop_on_failure":0}""")
        signIn(ADMIN)
        waitFor("Apply a search or filter")
        app.runOnUiThread {
            GlobalContext.get().get<ReviewTaskGroupFlow>().start(ReviewTaskGroupFlow.Group(9007, "P9-Refused group"), ReviewTaskGroupFlow.DeviceIds(listOf(9502)))
        }
        see("P9 ping")
        see("Swipe to execute")
        val refusal = "Some tasks have errors. Please review them before executing."
        val swipe = {
            val rootWidth = app.onRoot().fetchSemanticsNode().size.width
            val button = app.onNode(hasText("Swipe to execute"), useUnmergedTree = true)
            val left = button.fetchSemanticsNode().boundsInRoot.left
            button.performTouchInput { swipeRight(startX = 1f, endX = rootWidth - left - 2f, durationMillis = 400) }
        }
        // The blank variable refuses the run; the button goes back to its start, so a second
        // swipe asks again.
        swipe()
        see(refusal)
        app.onNodeWithText(refusal, useUnmergedTree = true).performTouchInput { swipeRight() }
        app.waitUntil(5_000) { refusal !in texts() }
        swipe()
        see(refusal)
    }

    companion object {
        const val ADMIN = """{"id":91,"email":"p9-admin@example.com","first_name":"Pia","company":{"id":9,"name":"P9-Co"},"role":{"id":1,"title":"Admin"},"permissions":["super_admin"]}"""
    }
}
