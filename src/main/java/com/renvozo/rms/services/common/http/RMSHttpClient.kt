package com.renvozo.rms.services.common.http

import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import kotlin.reflect.KClass

/**
 * There is one overload per request type. Both return RMSResult<out T>, a read-only projection
 * over T.
 */
internal interface RMSHttpClient {

    suspend fun <T : Any> request(request: RMSRequest, clazz: KClass<T>): RMSResult<out T>

    suspend fun <T : Any> request(request: RMSRequestAdvanced, clazz: KClass<T>): RMSResult<out T>
}
