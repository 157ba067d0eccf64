package com.renvozo.rms.filestags

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.renvozo.rms.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.Base64
import javax.net.ssl.HttpsURLConnection

/** The Files tab: list, details, description, download, removal and upload. */
class FilesTest : FilesTagsAppTest() {

    @Test
    fun listsFileShowsDetailsAndDownloadsIt() {
        StandIn.seed("""{"files":[{"id":10001,"name":"p10-config.tar.gz","type":"config","company_id":10,"device_model":"RUT950","content":"p10 bytes","created_at":"2026-01-02 10:00:00"}]}""")
        start("Files")
        see("p10-config.tar.gz")
        click("p10-config.tar.gz")
        see("Product code")
        see("RUT950")
        click("Download")
        val manager = app.activity.getSystemService(DownloadManager::class.java)
        val request = (0L..shadowOf(manager).requestCount + 1).mapNotNull { shadowOf(manager).getRequest(it) }
            .map { shadowOf(it) }.last { it.title.toString() == "p10-config.tar.gz" }
        // The test plays the download manager: it fetches the address with the request's header.
        val connection = URL(request.uri.toString()).openConnection() as HttpsURLConnection
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        assertEquals("p10 bytes", connection.inputStream.bufferedReader().readText())
    }

    @Test
    fun editsDescriptionAndRemovesFile() {
        StandIn.seed("""{"files":[{"id":10002,"name":"p10-fw.bin","type":"firmware","company_id":10,"content":"x","created_at":"2026-01-02 10:00:00"}]}""")
        start("Files")
        see("p10-fw.bin")
        click("p10-fw.bin")
        see("Product code")
        clickDescribed("Edit description")
        see("Edit description")
        typeInLast("p10 new description")
        click("Save")
        see("Updated successfully!")
        assertEquals("p10 new description", stored("files").first { it.getInt("id") == 10002 }.getString("description"))
        click("p10-fw.bin")
        see("p10 new description")
        click("Remove")
        see("Are you sure to remove file?")
        clickLast("Remove")
        see("File(s) removed successfully!")
        assertTrue(stored("files").none { it.getInt("id") == 10002 })
    }

    @Test
    fun uploadsNewFile() {
        Robolectric.setupContentProvider(Documents::class.java, Documents.AUTHORITY)
        start("Files")
        clickDescribed("Add new file")
        see("Select file")
        see("P10-Co")
        type("Description", "p10 uploaded")
        click("Upload")
        see("File is required.")
        click("Select file")
        val started = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(document("p10-upload.txt", "p10 upload bytes")))
        see("p10-upload.txt")
        click("Upload")
        see("File uploaded successfully!")
        val file = stored("files").first { it.getString("name") == "p10-upload.txt" }
        assertEquals("p10 uploaded", file.getString("description"))
        assertEquals(10, file.getInt("company_id"))
        assertEquals("p10 upload bytes", String(Base64.getDecoder().decode(file.getString("content_base64"))))
    }

    @Test
    fun countsFilesAndLeavesSelectionAfterRemovingTheSelected() {
        StandIn.seed("""{"files":[{"id":10021,"name":"p10-sel1.bin","type":"firmware","company_id":10,"content":"a"},
            {"id":10022,"name":"p10-sel2.bin","type":"firmware","company_id":10,"content":"b"},
            {"id":10023,"name":"p10-keep.bin","type":"firmware","company_id":10,"content":"c"}]}""")
        val count = stored("files").size
        start("Files")
        see("p10-sel2.bin")
        // The app bar shows the count beside its title.
        app.waitUntil(10_000) { "$count" in texts() }
        app.onNodeWithText("p10-sel1.bin", useUnmergedTree = true).performTouchInput { longClick() }
        see("1 selected")
        click("p10-sel2.bin")
        see("2 selected")
        clickDescribed("Remove selected files")
        see("Remove selected file(s)?")
        click("Confirm")
        see("File(s) removed successfully!")
        // p10-keep.bin stays, so the list still holds data under the bar.
        app.waitUntil(10_000) { texts().let { "p10-sel1.bin" !in it && "${count - 2}" in it && it.none { t -> t.endsWith(" selected") } } }
    }

    @Test
    fun filtersNarrowTheListAndSelectionPicksACompany() {
        StandIn.seed("""{"files":[{"id":10011,"name":"p10-f1.bin","type":"firmware","company_id":10,"content":"f"},
            {"id":10012,"name":"p10-c1.tar.gz","type":"config","company_id":10,"content":"c"}]}""")
        start("Files")
        see("p10-c1.tar.gz")
        clickDescribed("Filters")
        see("Files Filters")
        click("Type")
        see("Firmware")
        click("Firmware")
        clickLast("Apply")
        see("Files Filters")
        clickLast("Apply")
        see("p10-f1.bin")
        gone("p10-c1.tar.gz")
        clickDescribed("Filters")
        see("Files Filters")
        click("Company")
        see("P10-Co")
        click("P10-Co")
        clickLast("Apply")
        see("Files Filters")
        clickLast("Apply")
        see("p10-f1.bin")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextReplacement("p10-none")
        see("No files found")
    }
}
