/*
 * Navigation contract covering modals, screens, external URIs, the drawer and closing, with push
 * overloaded for Modal and Screen.
 */
package com.renvozo.rms.composition.navigation.core

import com.renvozo.feature.Modal
import com.renvozo.feature.Screen

interface Navigator {
    fun push(modal: Modal)
    fun push(screen: Screen)
    fun set(screen: Screen)
    /**
     * Callers that leave out previous pass 1.
     */
    fun replace(screen: Screen, previous: Int = 1)
    fun pop()
    /**
     * Uri is not imported, so it refers to a type named Uri in this package, not android.net.Uri.
     */
    fun open(uri: Uri)
    fun openDrawer()
    fun closeDrawer()
    fun close()
}
