/*
 * Builds a Koin module around one ModalFactory that the caller supplies, so this module never
 * constructs it. Shared modal factories are then derived from that instance, one Koin singleton
 * per factory method, alongside the feature-grouped registrations.
 */
package com.renvozo.rms.composition.di.modal

import com.renvozo.rms.composition.di.modal.components.companyModalFactories
import com.renvozo.rms.composition.di.modal.components.deviceModalFactories
import com.renvozo.rms.composition.di.modal.components.fileModalFactories
import com.renvozo.rms.composition.di.modal.components.remoteAccessModalFactories
import com.renvozo.rms.composition.di.modal.components.reportModalFactories
import com.renvozo.rms.composition.di.modal.components.tagModalFactories
import com.renvozo.rms.composition.di.modal.components.taskManagerModalFactories
import com.renvozo.rms.composition.di.modal.components.userModalFactories
import com.renvozo.rms.composition.di.modal.components.vpnModalFactories
import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.confirm_items_deletion.ConfirmItemsDeletionModalFactory
import com.renvozo.rms.composition.navigation.modals.connection_link.actions.ConnectionLinkActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModalFactory
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModalFactory
import org.koin.dsl.module

fun modalModule(
    factory: ModalFactory,
) = module {
    // Registered as a singleton, so every get<ModalFactory>() in this module resolves to the same
    // instance passed into modalModule.
    single<ModalFactory> { factory }
    // These calls run inside the module lambda and add their definitions to this same module.
    deviceModalFactories()
    remoteAccessModalFactories()
    reportModalFactories()
    vpnModalFactories()
    tagModalFactories()
    fileModalFactories()
    companyModalFactories()
    userModalFactories()
    taskManagerModalFactories()
    // Koin runs a single lambda only on first request and caches the result. So dateRangePicker()
    // and the similar calls below run lazily, once each, against the factory registered above.
    single<DateRangePickerModalFactory> { get<ModalFactory>().dateRangePicker() }
    single<NotificationDetailsModalFactory> { get<ModalFactory>().notificationDetails() }
    single<EditFieldModalFactory> { get<ModalFactory>().editField() }
    single<FullListModalFactory> { get<ModalFactory>().fullList() }
    single<SelectDurationModalFactory> { get<ModalFactory>().selectDuration() }
    single<ConfirmItemsDeletionModalFactory> { get<ModalFactory>().confirmItemsDeletion() }
    single<ConnectionLinkActionsModalFactory> { get<ModalFactory>().connectionLinkActions() }
}
