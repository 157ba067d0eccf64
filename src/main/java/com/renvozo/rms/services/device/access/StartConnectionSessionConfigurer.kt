/*
 * Applies no settings: invoking it with a StartConnectionSession builder returns Unit and leaves
 * the builder untouched.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.device.access.builder.StartConnectionSession

internal object StartConnectionSessionConfigurer : (StartConnectionSession) -> Unit {
    override fun invoke(builder: StartConnectionSession) = Unit
}
