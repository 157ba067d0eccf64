/*
 * Application entry point that starts Firebase crash reporting and then the Koin dependency graph.
 * A lazily built crash logger is first used at the start of onCreate. It is then reused as the
 * Koin logger and bound as the Crashlytics service, so one instance serves both roles.
 */
package com.renvozo.rms.composition

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.commonModules
import com.renvozo.rms.composition.di.externalLibsModule
import com.renvozo.rms.composition.di.internalLibsModule
import com.renvozo.rms.composition.di.navigationModule
import com.renvozo.rms.composition.extensions.add
import com.renvozo.rms.composition.file_download.FileDownloader
import com.renvozo.rms.composition.navigation.ComposeModalFactory
import com.renvozo.rms.composition.navigation.ComposeScreenFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.logger.PrintLogger
import org.koin.dsl.module

open class App : Application(), KoinComponent {

    /**
     * The lazy block initializes FirebaseApp before it reads the FirebaseCrashlytics instance, so
     * the first access must come before other Firebase calls.
     */
    private val crashlytics by lazy {
        FirebaseApp.initializeApp(this)
        FirebaseCrashlyticsLogger(FirebaseCrashlytics.getInstance())
    }

    override fun onCreate() {
        super.onCreate()

        // This first access runs the lazy block, so FirebaseApp is initialized before the
        // getInstance call below.
        crashlytics.log("AndroidApplication: onCreate")

        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
            sendUnsentReports()
        }

        startKoin {
            // Overriding is allowed, so when two modules bind the same type the later one in the
            // list below wins; reordering the list can change which binding is used.
            allowOverride(true)
            logger(PrintLogger() add crashlytics)
            androidContext(this@App)

            modules(
                buildList {
                    add(navigationModule)
                    add(internalLibsModule)
                    add(externalLibsModule)
                    add(
                        module {
                            single { FileDownloader(androidApplication()) }
                            // Binds the same lazily created logger that Koin logs through, so
                            // injected Crashlytics users share that one instance.
                            single<Crashlytics> { crashlytics }
                        }
                    )
                    // The shared modules get Compose-based screen and modal factories, and they
                    // are added last in the list.
                    addAll(
                        commonModules(
                            screenFactory = ComposeScreenFactory(),
                            modalFactory = ComposeModalFactory()
                        )
                    )
                }
            )
        }
    }
}
