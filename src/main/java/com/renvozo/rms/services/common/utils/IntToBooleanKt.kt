/*
 * Gives the flag as a numeric JSON primitive, 1 or 0, using its serializer.
 */
@file:JvmName("IntToBooleanKt")

package com.renvozo.rms.services.common.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

fun IntToBoolean.toJsonPrimitive(): JsonPrimitive =
    JsonPrimitive(Json.encodeToString(IntToBoolean.serializer(), this).toInt())
