/*
 * True when an installed application has exactly the given package name.
 */
package com.renvozo.utils

import android.content.Context

fun Context.doesPackageExist(target: String): Boolean {
    return packageManager.getInstalledApplications(0).find { it?.packageName == target } != null
}
