/*
 * Encodes a FileType as its plain string value and decodes any string back through
 * FileType.fromValue, so an unrecognized string becomes FromString instead of failing.
 */
package com.renvozo.rms.services.file.value

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FileTypeSerializer : KSerializer<FileType> {
    /**
     * Declared as a primitive string so formats treat the type as a bare string field.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FileType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FileType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): FileType {
        val stringValue = decoder.decodeString()
        return FileType.fromValue(stringValue)
    }
}
