/*
 * Host callback the form uses to close, on back or after success.
 */
package com.renvozo.features.newdhcpoption

interface NewDHCPOptionDelegate {
    fun onBack()
}
