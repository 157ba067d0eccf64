package com.renvozo.rms.filestags

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Base of the files' and tags' tests: an admin of company 10 ("P10-Co") signs in; files and
 * tags are named "p10-..." / "P10-...".
 */
@Config(qualifiers = "w400dp-h1600dp")
abstract class FilesTagsAppTest : AppTest() {

    fun start(tab: String) {
        if (""""P10-Co"""" !in StandIn.stored("companies")) StandIn.seed("""{"companies":[{"id":10,"name":"P10-Co"}]}""")
        signIn(ADMIN)
        openTab(tab)
    }

    /** Every text shown, the values of text fields too. */
    fun shown(): List<String> = app.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().flatMap { node ->
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text)
    }

    fun see(text: String) = try { app.waitUntil(10_000) { shown().any { text in it } } } catch (e: Throwable) { throw AssertionError("'$text' not in ${shown()}", e) }

    fun gone(text: String) = try { app.waitUntil(10_000) { texts().none { text in it } } } catch (e: Throwable) { throw AssertionError("'$text' still in ${texts()}", e) }

    /** Types into the text field below the label [label] (labels stand above their fields). */
    fun type(label: String, text: String) {
        val below = app.onAllNodesWithText(label, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.bottom
        val fields = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        val index = fields.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top >= below - 1 }.minBy { it.value.boundsInRoot.top }.index
        fields[index].performTextReplacement(text)
    }

    fun typeInLast(text: String) = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onLast().performTextReplacement(text)

    fun stored(name: String): List<JSONObject> = JSONArray(StandIn.stored(name)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** A document the system's picker hands back: its name (from [Documents]) and bytes. */
    fun document(name: String, content: String): Uri {
        val uri = Uri.parse("content://${Documents.AUTHORITY}/$name")
        shadowOf(app.activity.contentResolver).registerInputStream(uri, content.byteInputStream())
        return uri
    }

    /** The documents provider of the system's picker (the names of its documents), which the test plays. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "com.example.p10.documents"
        }
    }

    companion object {
        const val ADMIN = """{"id":101,"email":"p10-admin@example.com","first_name":"Tia","company":{"id":10,"name":"P10-Co"},"role":{"id":1,"title":"Admin"},"permissions":["super_admin"]}"""
    }
}
