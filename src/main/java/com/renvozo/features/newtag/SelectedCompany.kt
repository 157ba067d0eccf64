/*
 * Company choice passed to and from NewTagDelegate.onSelectCompany; equality compares id and name.
 */
package com.renvozo.features.newtag

data class SelectedCompany(val id: Int, val name: String)
