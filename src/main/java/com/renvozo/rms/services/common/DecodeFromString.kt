package com.renvozo.rms.services.common

import com.renvozo.rms.services.common.exception.DecodeFromStringException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * Unknown keys are skipped and unknown enum values fall back to the field's default, so the
 * server may add fields and values without breaking decoding.
 */
internal val rmsJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

/**
 * Decodes this JSON string as [clazz]; any failure, including a class without a serializer, is
 * thrown as DecodeFromStringException.
 */
@OptIn(InternalSerializationApi::class)
fun <T : Any> String.decodeFromString(clazz: KClass<T>): T {
    return try {
        rmsJson.decodeFromString(clazz.serializer(), this)
    } catch (e: SerializationException) {
        throw DecodeFromStringException(e.message ?: "Failed to decode ${clazz.simpleName} from $this")
    } catch (e: IllegalArgumentException) {
        throw DecodeFromStringException(e.message ?: "Failed to decode ${clazz.simpleName} from $this")
    }
}
