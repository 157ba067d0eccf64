/*
 * Wraps one CompanyModel, fixed at construction, in a ViewModel subclass that adds no behavior.
 */
package com.renvozo.features.companies.details

import com.renvozo.features.companies.list.CompanyModel
import com.renvozo.viewmodel.ViewModel

class CompanyDetailsViewModel(val company: CompanyModel) : ViewModel()
