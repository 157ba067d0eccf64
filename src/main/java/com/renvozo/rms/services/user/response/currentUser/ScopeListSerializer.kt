/*
 * Converts a list of Scope values to and from serial form, passing each call to one
 * KindListSerializer built on Scope's generated serializer.
 */
package com.renvozo.rms.services.user.response.currentUser

import com.renvozo.rms.services.common.model.Scope
import com.renvozo.utils.KindListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ScopeListSerializer : KSerializer<List<Scope>> {
    private val listSerializer = KindListSerializer(Scope.serializer())

    /**
     * Shares the wrapper's descriptor, keeping the schema consistent with the delegated encode and
     * decode.
     */
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<Scope> {
        return decoder.decodeSerializableValue(listSerializer)
    }

    override fun serialize(encoder: Encoder, value: List<Scope>) {
        encoder.encodeSerializableValue(listSerializer, value)
    }
}
