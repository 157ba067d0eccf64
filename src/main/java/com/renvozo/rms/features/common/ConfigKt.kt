/*
 * Exposes the Config object to callers through a top-level config property.
 */
@file:JvmName("ConfigKt")

package com.renvozo.rms.features.common

val config: Config
    get() = Config
