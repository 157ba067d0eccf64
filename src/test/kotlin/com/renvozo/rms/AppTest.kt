package com.renvozo.rms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.startup.InitializationProvider
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.presentation.MainActivity
import com.renvozo.rms.features.common.StoreManager
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.ContinuationInterceptor

/**
 * Base of the app's tests: App and MainActivity start as the app joins itself, against the
 * stand-in server.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    init {
        StandIn
        // The system creates the manifest's content providers at the process start; Robolectric
        // leaves that to the test. This one runs the libraries' initializers (androidx.startup).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvozo.rms.androidx-startup")
        // The preferences outlive a test in this JVM: each test starts signed out.
        GlobalContext.get().get<StoreManager>().apply {
            clearAuthState()
            clearCurrentUser()
        }
        // Robolectric drops the main looper's messages between tests. Compose's main dispatcher is
        // one for the process: a dispatch it posted as a test ended would never run, and nothing of
        // Compose would run after it. Such a dispatch is posted again.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        // Robolectric clears the Choreographer's state before the looper's messages. A frame that
        // another thread of the last test asked for in between (the dispatcher above, on a state
        // write) stays marked as scheduled with its message gone: no frame would be asked for again,
        // no window would lay out, and the activity's launch would find no window. Such a mark is
        // cleared.
        fun choreographerField(name: String) = Choreographer::class.java.getDeclaredField(name).apply { isAccessible = true }
        val frames = choreographerField("mHandler").get(dispatcher.choreographer) as Handler
        if (!frames.hasMessages(0) && !frames.hasMessages(1)) choreographerField("mFrameScheduled").setBoolean(dispatcher.choreographer, false)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        // Koin's composition locals keep the first Koin they saw; each test's App starts a new one.
        val facade = Class.forName("org.koin.compose.KoinApplicationKt")
        val holderField = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        listOf<Pair<String, () -> Any>>(
            "LocalKoinApplication" to { GlobalContext.get() },
            "LocalKoinScope" to { GlobalContext.get().scopeRegistry.rootScope },
        ).forEach { (name, value) ->
            val holder = holderField.get(facade.getDeclaredField(name).apply { isAccessible = true }.get(null))
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, lazy(value))
        }
    }

    /** Outside the app's rule: Koin stops after each test, also when the app's rule fails. */
    @get:Rule(order = 0)
    val koin = object : ExternalResource() {
        override fun after() {
            stopKoin()
            StandIn.call("__disconnect")
        }
    }

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    /** Every text the screen shows now. */
    fun texts(): List<String> = app.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /** Waits until [text] shows. */
    fun waitFor(text: String) = try {
        app.waitUntil(10_000) { texts().any { text in it } }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("\"$text\" not in ${texts()}", e)
    }

    fun click(text: String) {
        app.waitUntil(10_000) { app.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val node = app.onNodeWithText(text, useUnmergedTree = true)
        // A list that is still placing its items can refuse the first touch.
        runCatching { node.performClick() }.onFailure { app.waitForIdle(); node.performClick() }
    }

    /** Clicks the last node that shows [text], once one does. */
    fun clickLast(text: String) {
        app.waitUntil(10_000) { app.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodesWithText(text, useUnmergedTree = true).onLast().performClick()
    }

    /** Clicks the first node described as [description], once one is. */
    fun clickDescribed(description: String) {
        app.waitUntil(10_000) { app.onAllNodes(hasContentDescription(description), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodes(hasContentDescription(description), useUnmergedTree = true).onFirst().performClick()
    }

    /** Clicks the control that shows [text] through its click action (no touch, so nothing drawn over it takes the tap). */
    fun tap(text: String) = app.onNode(hasText(text) and hasClickAction() and !hasSetTextAction()).performSemanticsAction(SemanticsActions.OnClick)

    fun tapIcon(description: String) = app.onNode(hasContentDescription(description) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    fun type(index: Int, text: String) =
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[index].performTextReplacement(text)

    /** The device actions' list, in its sheet. */
    val deviceActions = hasScrollAction() and hasAnyDescendant(hasText("Management"))

    /**
     * Opens the shown device's actions with the details' app bar button (the top right icon, without
     * a label). While the details screen comes in, the button can miss a touch: it is pressed until
     * the actions show.
     */
    fun openDeviceActions() {
        val topRight = { app.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.top < 150f && it.value.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button }
            .maxBy { it.value.boundsInRoot.right } }
        app.waitUntil(20_000) {
            app.waitForIdle()
            if (SemanticsProperties.Disabled !in topRight().value.config) app.onAllNodes(hasClickAction())[topRight().index].performClick()
            app.waitForIdle()
            app.onAllNodes(deviceActions, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * Signs in as the account [account] (JSON of the stand-in's accounts) through the sign-in
     * screen: the test plays the browser, opening the authorization address on the stand-in and
     * handing its redirect back to the app.
     */
    fun signIn(account: String = ACCOUNT) {
        StandIn.seed("""{"accounts":[$account]}""")
        installBrowser()
        waitFor("Continue to RMS")
        click("Continue to RMS")
        val started = startedIntent()
        val request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest")!!)
        val browser = URL(request.toUri().toString()).openConnection() as HttpsURLConnection
        browser.instanceFollowRedirects = false
        val redirect = browser.getHeaderField("Location")
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(redirect)).build()
        shadowOf(app.activity).receiveResult(started, Activity.RESULT_OK, response.toIntent())
        // The token exchange and the user's fetch end on the main screen.
        app.waitUntil(20_000) {
            app.waitForIdle()
            GlobalContext.get().get<StoreManager>().getCurrentUser() != null
        }
        app.waitForIdle()
    }

    /** The next activity the app starts for a result, after AppAuth's discovery (the browser's part is the test's). */
    fun startedIntent(): Intent {
        var intent: Intent? = null
        app.waitUntil(30_000) {
            // AppAuth's discovery answers on the main looper, which only a wait for idle runs.
            app.waitForIdle()
            intent = shadowOf(app.activity).nextStartedActivityForResult?.intent
            intent != null
        }
        return intent!!
    }

    /** The system's browser, which AppAuth looks for; the test plays its part. */
    private fun installBrowser() {
        val browser = "com.example.browser"
        val packageManager = shadowOf(app.activity.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        }
        val info = ResolveInfo().apply {
            this.filter = filter
            activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Browser" }
        }
        packageManager.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), info
        )
    }

    /** Opens a main-screen tab the way a user does: the drawer, then the tab's title. */
    fun openTab(title: String) {
        app.runOnUiThread { GlobalContext.get().get<Navigator>().openDrawer() }
        waitFor(title)
        // The drawer scrolls: a tab below its fold is brought in first.
        app.onNodeWithText(title, useUnmergedTree = true).performScrollTo().performClick()
        app.waitForIdle()
    }

    companion object {
        const val ACCOUNT = """{"id":7,"email":"ana@example.com","first_name":"Ana","company":{"id":3,"name":"Acme"},"role":{"id":1,"title":"Admin"},"permissions":["super_admin"]}"""
    }
}
