/*
 * Update mode chosen by MutableInAppUpdateState; NONE until an update starts.
 */
package com.renvozo.appupdate

enum class UpdateType {
    NONE,
    IMMEDIATE,
    FLEXIBLE,
}
