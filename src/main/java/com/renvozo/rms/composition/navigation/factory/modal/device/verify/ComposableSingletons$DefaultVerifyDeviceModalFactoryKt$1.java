/*
 * Draws a top bar titled Verify device as a composable lambda with one shared INSTANCE. The
 * untyped invoke unboxes its arguments and forwards them to the typed invoke. The typed invoke
 * skips when the composer allows it, and otherwise renders the bar between optional trace events.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.verify;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.renvozo.rms.compose.components.layout.TLTModalScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$DefaultVerifyDeviceModalFactoryKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$DefaultVerifyDeviceModalFactoryKt$1 INSTANCE = new ComposableSingletons$DefaultVerifyDeviceModalFactoryKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The untyped entry point must return an Object, so it returns Unit.INSTANCE after the
        // typed call, matching the Kotlin Unit return.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a composition trace is active; the key matches the one
            // this lambda is registered under in the companion singleton class.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2013756204, changed, -1,
                        "com.renvozo.rms.composition.navigation.factory.modal.device.verify.ComposableSingletons$DefaultVerifyDeviceModalFactoryKt.lambda-1.<anonymous> (DefaultVerifyDeviceModalFactory.kt:39)");
            }
            TLTModalScaffoldKt.TLTModalTopBar("Verify device", 0, false, false, false, composer, 3078, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$DefaultVerifyDeviceModalFactoryKt$1() {
        super(2);
    }
}
