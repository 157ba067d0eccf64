/*
 * Holds one composable wrapper around the verify-device top bar lambda, shared by all callers
 * through the getter.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.verify;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$DefaultVerifyDeviceModalFactoryKt {
    public static final ComposableSingletons$DefaultVerifyDeviceModalFactoryKt INSTANCE = new ComposableSingletons$DefaultVerifyDeviceModalFactoryKt();
    /**
     * Built once when the class loads; the key matches the one passed to traceEventStart in the
     * wrapped lambda.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(2013756204,
            false, ComposableSingletons$DefaultVerifyDeviceModalFactoryKt$1.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$rms_release() {
        return lambda_1;
    }
}
