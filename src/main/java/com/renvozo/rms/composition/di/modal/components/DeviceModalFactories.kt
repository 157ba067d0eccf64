/*
 * Registers nine device modal factories as Koin singletons, each taken from the shared
 * ModalFactory, so screens can inject one narrow factory type instead of the whole ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.device.actions.DeviceActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions.DynamicDNSActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details.DeviceEthernetPortDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.password.summary.DevicePasswordsSummaryModalFactory
import com.renvozo.rms.composition.navigation.modals.device.set_device_monitoring.estimated_usage.EstimatedDeviceDataUsageModalFactory
import com.renvozo.rms.composition.navigation.modals.device.sim_card_details.DeviceSIMCardDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new.CreateNewDeviceSiteBlockingRuleModalFactory
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings.DeviceSiteBlockingSettingsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.verify.VerifyDeviceModalFactory
import org.koin.core.module.Module

/**
 * Must be called inside a Koin module, and a ModalFactory binding must exist in the same
 * container; if it is missing, resolving any type below fails when it is first requested, not
 * here.
 */
fun Module.deviceModalFactories() {
    // Each single block runs once, on the first request for its type, and later injections reuse
    // that instance.
    single<DeviceActionsModalFactory> { get<ModalFactory>().deviceActions() }
    single<VerifyDeviceModalFactory> { get<ModalFactory>().verifyDevice() }
    single<DynamicDNSActionsModalFactory> { get<ModalFactory>().dynamicDNSActions() }
    single<EstimatedDeviceDataUsageModalFactory> { get<ModalFactory>().estimatedDeviceDataUsage() }
    single<DevicePasswordsSummaryModalFactory> { get<ModalFactory>().devicePasswordsSummaryModal() }
    single<DeviceSiteBlockingSettingsModalFactory> { get<ModalFactory>().deviceSiteBlockingSettings() }
    single<CreateNewDeviceSiteBlockingRuleModalFactory> { get<ModalFactory>().newDeviceSiteBlockingRule() }
    single<DeviceSIMCardDetailsModalFactory> { get<ModalFactory>().deviceSIMCardDetails() }
    // The explicit type argument keys each binding by the factory type named, not by the concrete
    // type the method returns.
    single<DeviceEthernetPortDetailsModalFactory> { get<ModalFactory>().deviceEthernetPortDetails() }
}
