/*
 * Navigation hooks; onSelectCompany takes the current choice, possibly null, plus a result
 * callback.
 */
package com.renvozo.features.newtag

interface NewTagDelegate {

    fun onSelectCompany(current: SelectedCompany?, onSelected: (SelectedCompany) -> Unit)

    fun onBack()
}
