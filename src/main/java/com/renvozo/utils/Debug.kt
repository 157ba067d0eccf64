package com.renvozo.utils

/**
 * True when the app runs as a debug build, set by the system property "com.renvozo.debug".
 */
fun isDebug(): Boolean = System.getProperty("com.renvozo.debug").toBoolean()
