/*
 * CreateNewDynamicDNSViewModel calls onBack here to request back navigation.
 */
package com.renvozo.features.newdynamicdns

interface NewDynamicDNSDelegate {

    fun onBack()
}
