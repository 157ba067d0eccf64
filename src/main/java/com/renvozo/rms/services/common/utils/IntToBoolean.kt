/*
 * Serializes a boolean flag as the integer 1 or 0, and reads it back from either an integer or a
 * boolean.
 */
package com.renvozo.rms.services.common.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

@Serializable(with = IntToBoolean.Companion::class)
data class IntToBoolean(val value: Boolean) {
    companion object: KSerializer<IntToBoolean> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            IntToBoolean::class.qualifiedName!!
        ) {
            element<Boolean>("value")
        }

        override fun deserialize(decoder: Decoder): IntToBoolean {
            var result = false
            try {
                // Only exactly 1 decodes to true, so 0, 2 and -1 all give false.
                result = decoder.decodeInt() == 1
            } catch (_: Exception) {
                // If reading an integer throws, the value is read as a boolean instead.
                result = decoder.decodeBoolean()
            }
            return IntToBoolean(result)
        }

        override fun serialize(encoder: Encoder, value: IntToBoolean) {
            encoder.encodeInt(if (value.value) 1 else 0)
        }
    }
}
