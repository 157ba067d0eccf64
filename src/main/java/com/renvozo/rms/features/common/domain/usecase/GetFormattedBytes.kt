/*
 * Contract that turns a byte count into display text.
 */
package com.renvozo.rms.features.common.domain.usecase

interface GetFormattedBytes {
    operator fun invoke(bytes: Long): String
}
