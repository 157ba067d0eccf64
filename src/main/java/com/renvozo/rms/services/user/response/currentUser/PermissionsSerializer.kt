/*
 * Converts a list of Permission values to and from serial form by handing each call to one
 * KindListSerializer wrapped around Permission's generated serializer.
 */
package com.renvozo.rms.services.user.response.currentUser

import com.renvozo.rms.services.role.value.Permission
import com.renvozo.utils.KindListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class PermissionsSerializer : KSerializer<List<Permission>> {
    private val listSerializer = KindListSerializer(Permission.serializer())

    /**
     * Taken from the wrapper so the declared shape matches what the delegated calls write and
     * read.
     */
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<Permission> {
        return decoder.decodeSerializableValue(listSerializer)
    }

    override fun serialize(encoder: Encoder, value: List<Permission>) {
        encoder.encodeSerializableValue(listSerializer, value)
    }
}
