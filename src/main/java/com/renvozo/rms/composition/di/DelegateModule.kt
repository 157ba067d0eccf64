/*
 * Registers Koin singletons that answer close callbacks from feature screens. Closing a modal logs
 * to Crashlytics, then closes the current Navigator. Closing device verification logs its own
 * line, then calls the modal close, so both log lines appear in that order. The two remote-access
 * delegates each take one constructor argument resolved by Koin.
 */
package com.renvozo.rms.composition.di

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanViewModel
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.features.verifydevice.VerifyDeviceDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.remote.access.create_new.DefaultCreateOrUpdateRemoteAccessManualDelegate
import com.renvozo.rms.composition.navigation.flow.remote.access.create_new.DefaultCreateRemoteAccessAutoScanDelegate
import org.koin.dsl.module

val delegateModule = module {
    single<ModalDelegate> {
        object : ModalDelegate {
            override fun onClose() {
                // Crashlytics and Navigator are looked up on each call rather than when the
                // singleton is created, so they only need to be registered by the time onClose
                // runs.
                get<Crashlytics>().log("ModalDelegate: onClose")
                get<Navigator>().close()
            }
        }
    }
    single<VerifyDeviceDelegate> {
        object : VerifyDeviceDelegate {
            override fun onClose() {
                get<Crashlytics>().log("VerifyDeviceDelegate: onClose")
                get<ModalDelegate>().onClose()
            }
        }
    }

    //Remote Access
    single<CreateOrUpdateRemoteAccessManualViewModel.Delegate> {
        DefaultCreateOrUpdateRemoteAccessManualDelegate(get())
    }

    single<CreateRemoteAccessAutoScanViewModel.Delegate> {
        DefaultCreateRemoteAccessAutoScanDelegate(get())
    }
}
