package com.renvozo.rms.filestags

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.github.mikephil.charting.charts.LineChart
import com.renvozo.rms.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The Tags tab: list, details, description, removal, a new tag and a tag's metrics. */
class TagsTest : FilesTagsAppTest() {

    @Test
    fun listsTagEditsDescriptionAndRemovesIt() {
        StandIn.seed("""{"tags":[{"id":10101,"name":"P10-Tag","company_id":10,"description":"p10 tag desc"}]}""")
        start("Tags")
        see("P10-Tag")
        click("P10-Tag")
        see("p10 tag desc")
        clickDescribed("Edit description")
        see("Save")
        typeInLast("p10 edited")
        click("Save")
        see("Updated successfully!")
        assertEquals("p10 edited", stored("tags").first { it.getInt("id") == 10101 }.getString("description"))
        click("P10-Tag")
        see("p10 edited")
        click("Remove")
        see("Are you sure to remove tag?")
        clickLast("Remove")
        see("Tag(-s) removed successfully!")
        assertTrue(stored("tags").none { it.getInt("id") == 10101 })
    }

    @Test
    fun createsTag() {
        start("Tags")
        clickDescribed("Create new tag")
        see("Create")
        see("P10-Co")
        click("Create")
        see("Name is required.")
        type("Name", "P10-New")
        type("Description", "p10 made")
        click("Create")
        see("Tag created successfully!")
        val tag = stored("tags").first { it.getString("name") == "P10-New" }
        assertEquals(10, tag.getInt("company_id"))
        assertEquals("p10 made", tag.getString("description"))
    }

    @Test
    fun showsTaggedDevicesMetrics() {
        val now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).minusMinutes(30)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        StandIn.seed("""{"tags":[{"id":10102,"name":"P10-Hot","company_id":10}],
            "devices":[{"id":10501,"name":"P10-Router","company_id":10,"tag_id":[10102]}],
            "device_metrics":[{"device_id":10501,"parameter":"temperature","value":41,"created_at":"$now"}]}""")
        start("Tags")
        see("P10-Hot")
        click("P10-Hot")
        click("Tagged devices metrics")
        see("MAX")
        assertTrue("No information about device" !in texts())
    }

    /** The chart view drawn in [view]. */
    private fun chartIn(view: View): LineChart? = view as? LineChart ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::chartIn)

    @Test
    fun metricsChartLabelsTheReadingsMinute() {
        // A few minutes ago, 63 s past a whole 128 s: a float holding such epoch seconds loses
        // those 63 s.
        val at = Instant.ofEpochSecond(Instant.now().epochSecond / 128 * 128 - 65)
        val seconds = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        StandIn.seed("""{"tags":[{"id":10104,"name":"P10-Timed","company_id":10}],
            "devices":[{"id":10502,"name":"P10-Timed-Router","company_id":10,"tag_id":[10104]}],
            "device_metrics":[{"device_id":10502,"parameter":"temperature","value":42,"created_at":"${seconds.format(at.atZone(ZoneOffset.UTC))}"}]}""")
        start("Tags")
        see("P10-Timed")
        click("P10-Timed")
        click("Tagged devices metrics")
        see("MAX")
        val chart = chartIn(app.activity.window.decorView)!!
        val point = chart.data!!.dataSets[0].entries.single()
        val shown = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(at.atZone(ZoneId.systemDefault()))
        assertEquals(shown, chart.xAxis.valueFormatter!!.getFormattedValue(point.x))
    }

    @Test
    fun newTagShowsTheServersRefusal() {
        StandIn.seed("""{"tags":[{"id":10103,"name":"P10-Dup","company_id":10}]}""")
        start("Tags")
        clickDescribed("Create new tag")
        see("P10-Co")
        type("Name", "P10-Dup")
        click("Create")
        see("Tag P10-Dup already exists")
        assertEquals(1, stored("tags").count { it.getString("name") == "P10-Dup" })
    }
}
