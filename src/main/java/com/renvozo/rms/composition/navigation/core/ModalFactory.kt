/*
 * Single access point that hands out one factory per modal kind, so callers reach a specific
 * modal's factory through this interface instead of depending on it directly. Each method takes no
 * arguments and returns its own factory type, taken from a package under
 * composition.navigation.modals. Whether a call builds a new factory or returns a shared one is up
 * to the implementation, because the interface does not fix it.
 */
package com.renvozo.rms.composition.navigation.core

import com.renvozo.rms.composition.navigation.modals.company.details.CompanyDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.confirm_items_deletion.ConfirmItemsDeletionModalFactory
import com.renvozo.rms.composition.navigation.modals.connection_link.actions.ConnectionLinkActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory
import com.renvozo.rms.composition.navigation.modals.device.actions.DeviceActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions.DynamicDNSActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details.DeviceEthernetPortDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.password.summary.DevicePasswordsSummaryModalFactory
import com.renvozo.rms.composition.navigation.modals.device.set_device_monitoring.estimated_usage.EstimatedDeviceDataUsageModalFactory
import com.renvozo.rms.composition.navigation.modals.device.sim_card_details.DeviceSIMCardDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new.CreateNewDeviceSiteBlockingRuleModalFactory
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings.DeviceSiteBlockingSettingsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.verify.VerifyDeviceModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.file.details.FileDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip.StaticIPFieldExplanationModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device.UpdateVPNDeviceFactory
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.link.authentication.RemoteAccessConnectionAuthenticationModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.log.details.RemoteAccessLogDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details.RemoteMobileDeviceAccessLogDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.report.details.ReportDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModalFactory
import com.renvozo.rms.composition.navigation.modals.tag.actions.TagActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.tag.details.TagDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.task_manager.TaskGroupActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.SelectTaskTypeModalFactory
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeModalFactory
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueModalFactory
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.CommandVariableActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.user.details.UserDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.user.invitation.details.InvitationDetailsModalFactory

interface ModalFactory {
    /**
     * The returned type comes from task_manager.create_new_or_update_task_group, and the next
     * three come from its command subpackage.
     */
    fun selectTaskType(): SelectTaskTypeModalFactory
    fun addAcceptableCode(): AddAcceptableCodeModalFactory
    fun commandVariableActions(): CommandVariableActionsModalFactory
    fun addOtherSelectableValue(): AddOtherSelectableValueModalFactory
    /**
     * From device.site_blocking.create_new, and the method name leaves out the word Create that
     * the type name has.
     */
    fun newDeviceSiteBlockingRule(): CreateNewDeviceSiteBlockingRuleModalFactory
    fun selectDuration(): SelectDurationModalFactory
    /**
     * From the device.set_device_monitoring.estimated_usage package.
     */
    fun estimatedDeviceDataUsage(): EstimatedDeviceDataUsageModalFactory
    fun deviceActions(): DeviceActionsModalFactory
    fun tagActions(): TagActionsModalFactory
    fun tagDetails(): TagDetailsModalFactory
    fun confirmItemsDeletion(): ConfirmItemsDeletionModalFactory
    fun companyDetails(): CompanyDetailsModalFactory
    fun dateRangePicker(): DateRangePickerModalFactory
    /**
     * From device.dynamic_dns.actions, which is nested under the device package.
     */
    fun dynamicDNSActions(): DynamicDNSActionsModalFactory
    fun editField(): EditFieldModalFactory
    fun fileActions(): FileActionsModalFactory
    fun fileDetails(): FileDetailsModalFactory
    fun hubActions(): HubActionsModalFactory
    /**
     * From hub.client.actions, and the static IP and VPN update factories below share the
     * hub.client package.
     */
    fun hubClientActions(): HubClientActionsModalFactory
    /**
     * From user.invitation.details, which is nested under the user package used by userDetails.
     */
    fun invitationDetails(): InvitationDetailsModalFactory
    fun connectionLinkActions(): ConnectionLinkActionsModalFactory
    fun notificationDetails(): NotificationDetailsModalFactory
    fun reportDetails(): ReportDetailsModalFactory
    fun staticIPFieldExplanation(): StaticIPFieldExplanationModalFactory
    /**
     * The method name is longer than its return type UpdateVPNDeviceFactory, which comes from
     * hub.client.update_vpn_device and has no Modal in its name, unlike the other returned types.
     */
    fun updateVPNDeviceConfigurationAndCertificates(): UpdateVPNDeviceFactory
    fun userDetails(): UserDetailsModalFactory
    fun deviceEthernetPortDetails(): DeviceEthernetPortDetailsModalFactory
    fun deviceSIMCardDetails(): DeviceSIMCardDetailsModalFactory
    /**
     * Unlike the methods around it, this name keeps the Modal suffix from
     * DevicePasswordsSummaryModalFactory.
     */
    fun devicePasswordsSummaryModal(): DevicePasswordsSummaryModalFactory
    fun verifyDevice(): VerifyDeviceModalFactory
    /**
     * From remote.mobile_device.log.details, a different package from the remote.access factories
     * that follow.
     */
    fun remoteMobileDeviceAccessLogDetails(): RemoteMobileDeviceAccessLogDetailsModalFactory
    fun remoteAccessActions(): RemoteAccessActionsModalFactory
    /**
     * From remote.access.link.authentication, one level deeper than the remote.access.actions
     * factory above.
     */
    fun remoteAccessConnectionAuthentication(): RemoteAccessConnectionAuthenticationModalFactory
    fun remoteAccessLogDetails(): RemoteAccessLogDetailsModalFactory
    fun fullList(): FullListModalFactory
    /**
     * From task_manager itself, one level above the task type factories at the top of this
     * interface.
     */
    fun taskGroupActions(): TaskGroupActionsModalFactory
    /**
     * From device.site_blocking.settings, next to the create_new package used by
     * newDeviceSiteBlockingRule.
     */
    fun deviceSiteBlockingSettings(): DeviceSiteBlockingSettingsModalFactory
}
