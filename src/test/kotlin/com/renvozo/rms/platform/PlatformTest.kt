package com.renvozo.rms.platform

import org.koin.core.annotation.KoinInternalApi
import android.app.DownloadManager
import com.google.firebase.FirebaseApp
import com.renvozo.features.generated_report_details.GenerateReport
import com.renvozo.preferences.Preferences
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.features.report.usecase.DefaultGenerateReport
import com.renvozo.rms.features.common.AuthorizationStoreManager
import com.renvozo.rms.features.common.Config
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.file.DownloadFile
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.report.ReportService
import com.renvozo.rms.services.user.UserService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Collections

/** The platform layer as the app builds it: HTTP, socket results, crash log, session store, downloads. */
class PlatformTest : AppTest() {
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Test
    fun theDefaultClientSendsTheTokenToTheApiAndMapsErrorEnvelopes() {
        StandIn.seed("""{"companies":[{"id":9210,"name":"P2-Acme","parent_id":3,"level":2,"devices_count":0}],
            "users":[{"id":7,"email":"ana@example.com","company_id":9210}]}""")
        signIn()
        waitFor("ana@example.com")
        // The service the app's Koin builds holds the DEFAULT client; the stand-in answers only a
        // request to its address that carries the session's bearer token.
        val companies = koin<CompanyService>()
        runBlocking {
            val single = companies.getSingleCompany(9210) as RMSResult.Success
            assertEquals("P2-Acme", single.data.data.name)
            val all = companies.getAllCompanies { ids(setOf(9210)) } as RMSResult.Success
            assertTrue(all.data.data.any { it.name == "P2-Acme" })

            assertEquals(RMSResult.DoesNotExist, companies.getSingleCompany(99999))
            // Deleting oneself is refused with FORBIDDEN.
            assertEquals(RMSResult.InsufficientPermissions, koin<UserService>().deleteUser(7))
            val invalid = companies.createCompany("", 9210, false) as RMSResult.ApiError
            assertEquals("VALIDATION", invalid.error.errors!!.single().code)
        }
    }

    private fun generate(reportId: Int, until: (GenerateReport.Response) -> Boolean): List<GenerateReport.Response> {
        val responses = Collections.synchronizedList(mutableListOf<GenerateReport.Response>())
        val job = CoroutineScope(Dispatchers.IO).launch {
            DefaultGenerateReport(koin<ReportService>())(reportId) { responses += it }
        }
        app.waitUntil(15_000) { responses.any(until) }
        job.cancel()
        return responses.toList()
    }

    @Test
    fun aLongRunningRequestFollowsItsChannelToTheResultOrTheError() {
        StandIn.seed("""{"devices":[{"id":9211,"name":"P2-Router","company_id":9210,"signal":-60}],
            "reports":[{"id":9212,"name":"P2-Report","company_id":3,"applied_by":"device","apply_list":[9211]},
                       {"id":9213,"name":"P2-Empty","company_id":3,"applied_by":"device","apply_list":[9299]}]}""")
        signIn()
        waitFor("ana@example.com")

        val done = generate(9212) { it is GenerateReport.Response.Completed }
        val pending = done.first() as GenerateReport.Response.Pending
        assertEquals("Generating P2-Report for 1 device(s)", pending.message)
        assertTrue(pending.title!!.startsWith("50"))
        val generatedId = (done.last() as GenerateReport.Response.Completed).generatedReportId
        assertTrue(StandIn.stored("generated_reports").contains("\"id\":$generatedId"))

        val failed = generate(9213) { it is GenerateReport.Response.Error }.last() as GenerateReport.Response.Error
        assertEquals(GenerateReport.Response.Error(
            "Report P2-Empty covers no devices", GenerateReport.Response.Error.Type.GENERATION_NOT_POSSIBLE), failed)
        // An HTTP error before any channel reaches the caller too.
        assertTrue(generate(99999) { true }.single() is GenerateReport.Response.Error)
    }

    /** What Crashlytics keeps in its session's user log (under the context Firebase started with). */
    private fun crashlyticsLog(): String = FirebaseApp.getInstance().applicationContext.filesDir.walk()
        .filter { it.name == "userlog" }.joinToString("\n") { String(it.readBytes(), Charsets.ISO_8859_1) }

    @OptIn(KoinInternalApi::class)
    @Test
    fun theAppsAndKoinsErrorLogsReachCrashlytics() {
        waitFor("Continue to RMS")
        GlobalContext.get().logger.error("P2 koin error")
        GlobalContext.get().logger.info("P2 koin info")
        app.waitUntil(10_000) { "P2 koin error" in crashlyticsLog() }
        val log = crashlyticsLog()
        assertTrue(log, "AndroidApplication: onCreate" in log)
        assertTrue(log, "P2 koin info" !in log)
    }

    @Test
    fun theSessionAndTheUserOutliveTheStoreThatWroteThem() {
        signIn()
        waitFor("ana@example.com")
        val written = koin<StoreManager>()
        // A new store over the app's storage reads what the first wrote, as after a restart.
        val reread = AuthorizationStoreManager(Preferences.shared)
        assertEquals(written.authState, reread.authState)
        assertEquals("ana@example.com", reread.getCurrentUser()?.email)

        written.clearAuthState()
        written.clearCurrentUser()
        val cleared = AuthorizationStoreManager(Preferences.shared)
        assertEquals(null, cleared.authState)
        assertEquals(null, cleared.getCurrentUser())
    }

    @Test
    fun aFileDownloadIsHandedToTheSystemDownloadManager() {
        signIn()
        waitFor("ana@example.com")
        koin<DownloadFile>()(9214, "P2-backup.tar.gz")
        val manager = shadowOf(app.activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertTrue(request.uri.toString(), request.uri.toString().startsWith(Config.API_URL))
        assertTrue(request.uri.toString().endsWith("/files/9214/download"))
        assertEquals("P2-backup.tar.gz", request.title)
        assertEquals("Bearer ${koin<StoreManager>().authState!!.accessToken}",
            request.requestHeaders.single { it.first == "Authorization" }.second)
        assertEquals(File(request.destination.path!!).name, "P2-backup.tar.gz")
    }
}
