/*
 * Enumerates the session kinds ALL, DEVICES and USERS, in that order.
 */
package com.renvozo.features.activehubsessions

enum class SessionType {
    ALL,
    DEVICES,
    USERS
}
