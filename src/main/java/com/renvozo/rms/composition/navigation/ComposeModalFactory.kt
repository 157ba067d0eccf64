/*
 * Supplies the concrete modal factories behind the ModalFactory interface. Each override builds
 * one Default implementation and returns it typed as its interface, so code that asks ModalFactory
 * for a modal never sees the concrete class. The class has no fields, so every call creates a new
 * factory object, and calls can come in any order or be repeated with no shared state between
 * them. To change how a modal is built, edit the single constructor call in its override.
 */
package com.renvozo.rms.composition.navigation

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.company.details.DefaultCompanyDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.confirm_items_deletion.DefaultConfirmItemsDeletionModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.connection_link.actions.DefaultConnectionLinkActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.date_range_picker.DefaultDateRangePickerModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.actions.DefaultDeviceActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.dynamic_dns.actions.DefaultDynamicDNSActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.ethernet_port_details.DefaultDeviceEthernetPortDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.password.summary.DefaultDevicePasswordsSummaryModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.set_device_monitoring.estimated_usage.DefaultEstimatedDeviceDataUsageModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.sim_card_details.DefaultDeviceSIMCardDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.site_blocking.create_new.DefaultCreateNewDeviceSiteBlockingRuleModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.site_blocking.settings.DefaultDeviceSiteBlockingSettingsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.device.verify.DefaultVerifyDeviceModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.edit_field.DefaultEditFieldModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.file.actions.DefaultFileActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.file.details.DefaultFileDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.full_list.DefaultFullListModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.hub.actions.DefaultHubActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.hub.client.actions.DefaultHubClientActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.hub.client.set_static_ip.DefaultStaticIPFieldExplanationModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.hub.client.update_vpn_device.DefaultUpdateVPNDeviceFactory
import com.renvozo.rms.composition.navigation.factory.modal.notification.details.DefaultNotificationDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.remote.access.actions.DefaultRemoteAccessActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.remote.access.link.authentication.DefaultRemoteAccessConnectionAuthenticationModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.remote.access.log.details.DefaultRemoteAccessLogDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.remote.mobile_device.log.details.DefaultRemoteMobileDeviceAccessLogDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.report.details.DefaultReportDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.select_duration.DefaultSelectDurationModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.tag.actions.DefaultTagActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.tag.details.DefaultTagDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.task_manager.DefaultTaskGroupActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.DefaultSelectTaskTypeModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command.DefaultAddAcceptableCodeModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command.DefaultAddOtherSelectableValueModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command.DefaultCommandVariableActionsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.user.details.DefaultUserDetailsModalFactory
import com.renvozo.rms.composition.navigation.factory.modal.user.invitation.details.DefaultInvitationDetailsModalFactory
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

/**
 * Internal, so only this module can name the class directly; other code reaches it through
 * ModalFactory. It takes no constructor arguments and holds no state, so any two instances behave
 * the same and one can replace the other.
 */
internal class ComposeModalFactory : ModalFactory {

    // Common
    override fun dateRangePicker(): DateRangePickerModalFactory =
        DefaultDateRangePickerModalFactory()

    // Notifications
    override fun notificationDetails(): NotificationDetailsModalFactory =
        DefaultNotificationDetailsModalFactory()

    // Devices
    override fun deviceActions(): DeviceActionsModalFactory = DefaultDeviceActionsModalFactory()
    /**
     * Like every override here, this returns a new DefaultVerifyDeviceModalFactory on each call
     * rather than a cached one, so two calls give two distinct objects.
     */
    override fun verifyDevice(): VerifyDeviceModalFactory = DefaultVerifyDeviceModalFactory()
    /**
     * The declared return type is the interface, not the Default class. Without it, the expression
     * body would infer the narrower concrete type and expose it in this override's signature.
     */
    override fun dynamicDNSActions(): DynamicDNSActionsModalFactory =
        DefaultDynamicDNSActionsModalFactory()

    /**
     * Constructed with no arguments, so any data the usage-estimate modal needs has to reach it
     * through the returned factory's own methods, not through this call.
     */
    override fun estimatedDeviceDataUsage(): EstimatedDeviceDataUsageModalFactory =
        DefaultEstimatedDeviceDataUsageModalFactory()

    /**
     * Unlike its siblings, this method name ends in Modal. It has to match the ModalFactory member
     * exactly, because renaming it here alone would leave the override keyword with nothing to
     * override and the build would fail.
     */
    override fun devicePasswordsSummaryModal(): DevicePasswordsSummaryModalFactory =
        DefaultDevicePasswordsSummaryModalFactory()

    /**
     * Site-blocking settings and rule creation are backed by two separate factories built
     * independently, so changing one leaves the other untouched.
     */
    override fun deviceSiteBlockingSettings(): DeviceSiteBlockingSettingsModalFactory =
        DefaultDeviceSiteBlockingSettingsModalFactory()

    /**
     * The override name (newDeviceSiteBlockingRule) and the type name
     * (CreateNewDeviceSiteBlockingRule) differ in wording, so search by both when tracing where
     * this modal is opened.
     */
    override fun newDeviceSiteBlockingRule(): CreateNewDeviceSiteBlockingRuleModalFactory =
        DefaultCreateNewDeviceSiteBlockingRuleModalFactory()

    /**
     * The section headings in this class are only comments. Which heading a method sits under has
     * no effect on how ModalFactory calls reach it.
     */
    override fun remoteAccessLogDetails(): RemoteAccessLogDetailsModalFactory =
        DefaultRemoteAccessLogDetailsModalFactory()

    /**
     * Mobile-device access logs get their own factory, separate from the remote access log details
     * above, although both are built the same way.
     */
    override fun remoteMobileDeviceAccessLogDetails(): RemoteMobileDeviceAccessLogDetailsModalFactory =
        DefaultRemoteMobileDeviceAccessLogDetailsModalFactory()

    /**
     * Each call gives a new DefaultRemoteAccessActionsModalFactory. A caller that keeps the result
     * will not get that same object back from later calls.
     */
    override fun remoteAccessActions(): RemoteAccessActionsModalFactory =
        DefaultRemoteAccessActionsModalFactory()

    /**
     * No authentication data passes through here; this override only chooses which implementation
     * supplies the connection-authentication modal.
     */
    override fun remoteAccessConnectionAuthentication(): RemoteAccessConnectionAuthenticationModalFactory =
        DefaultRemoteAccessConnectionAuthenticationModalFactory()

    /**
     * Fits on one line as a single-expression override and behaves exactly like the wrapped
     * two-line forms elsewhere in the class.
     */
    override fun reportDetails(): ReportDetailsModalFactory = DefaultReportDetailsModalFactory()

    // Hubs
    override fun hubActions(): HubActionsModalFactory = DefaultHubActionsModalFactory()
    /**
     * Hub actions and hub-client actions come from separate factories, so either modal can change
     * without affecting the other.
     */
    override fun hubClientActions(): HubClientActionsModalFactory =
        DefaultHubClientActionsModalFactory()

    // Tags
    override fun tagActions(): TagActionsModalFactory = DefaultTagActionsModalFactory()
    /**
     * Listed under the Tags heading, but its types live in the generic edit_field package rather
     * than a tag package, and any caller of ModalFactory can obtain it.
     */
    override fun editField(): EditFieldModalFactory = DefaultEditFieldModalFactory()
    /**
     * The tag details and tag actions factories are independent objects, each created fresh on
     * every call.
     */
    override fun tagDetails(): TagDetailsModalFactory = DefaultTagDetailsModalFactory()

    // Misc
    override fun fullList(): FullListModalFactory = DefaultFullListModalFactory()
    /**
     * Choosing a duration and picking a date range (dateRangePicker above) use two different
     * factories, even though both are simple value pickers.
     */
    override fun selectDuration(): SelectDurationModalFactory = DefaultSelectDurationModalFactory()

    /**
     * Its types come from the device package even though it is listed under Misc.
     */
    override fun deviceSIMCardDetails(): DeviceSIMCardDetailsModalFactory =
        DefaultDeviceSIMCardDetailsModalFactory()

    /**
     * Ethernet port details follow the same pattern as SIM card details: a no-argument Default
     * implementation returned as its device-package interface.
     */
    override fun deviceEthernetPortDetails(): DeviceEthernetPortDetailsModalFactory =
        DefaultDeviceEthernetPortDetailsModalFactory()

    /**
     * The return type UpdateVPNDeviceFactory has no Modal in its name, unlike the rest, and the
     * method name is longer than the type name. Both must match ModalFactory exactly.
     */
    override fun updateVPNDeviceConfigurationAndCertificates(): UpdateVPNDeviceFactory =
        DefaultUpdateVPNDeviceFactory()

    /**
     * The types come from the hub.client.set_static_ip package, and the factory is created fresh
     * on each call like the others.
     */
    override fun staticIPFieldExplanation(): StaticIPFieldExplanationModalFactory =
        DefaultStaticIPFieldExplanationModalFactory()

    // Files
    override fun fileDetails(): FileDetailsModalFactory = DefaultFileDetailsModalFactory()
    /**
     * File details and file actions each have their own Default implementation, so the two can be
     * swapped separately.
     */
    override fun fileActions(): FileActionsModalFactory = DefaultFileActionsModalFactory()

    // Account
    override fun companyDetails(): CompanyDetailsModalFactory = DefaultCompanyDetailsModalFactory()
    /**
     * User details and invitation details use separate factories even though the invitation types
     * are nested under the user package.
     */
    override fun userDetails(): UserDetailsModalFactory = DefaultUserDetailsModalFactory()
    /**
     * The return type comes from user.invitation.details, and a new
     * DefaultInvitationDetailsModalFactory is built on every call.
     */
    override fun invitationDetails(): InvitationDetailsModalFactory =
        DefaultInvitationDetailsModalFactory()

    /**
     * Placed under the Account heading, but its types come from the top-level
     * confirm_items_deletion package, so the factory is not tied to account screens.
     */
    override fun confirmItemsDeletion(): ConfirmItemsDeletionModalFactory =
        DefaultConfirmItemsDeletionModalFactory()

    /**
     * The connection-link actions factory has its own connection_link package and, like the rest,
     * is constructed with no arguments.
     */
    override fun connectionLinkActions(): ConnectionLinkActionsModalFactory =
        DefaultConnectionLinkActionsModalFactory()

    // Task manager
    override fun selectTaskType(): SelectTaskTypeModalFactory = DefaultSelectTaskTypeModalFactory()
    /**
     * This factory and the two that follow share the
     * task_manager.create_new_or_update_task_group.command package. They are still created
     * independently, so none of them holds state for the others.
     */
    override fun addAcceptableCode(): AddAcceptableCodeModalFactory =
        DefaultAddAcceptableCodeModalFactory()

    /**
     * A new DefaultAddOtherSelectableValueModalFactory is returned each time, so state from a
     * previous use cannot leak through this method.
     */
    override fun addOtherSelectableValue(): AddOtherSelectableValueModalFactory =
        DefaultAddOtherSelectableValueModalFactory()

    /**
     * Command-variable actions come from the same command package as the two factories above and
     * follow the same no-argument construction.
     */
    override fun commandVariableActions(): CommandVariableActionsModalFactory =
        DefaultCommandVariableActionsModalFactory()

    /**
     * Unlike selectTaskType and the command factories, its types sit directly in the task_manager
     * package, outside create_new_or_update_task_group.
     */
    override fun taskGroupActions(): TaskGroupActionsModalFactory =
        DefaultTaskGroupActionsModalFactory()
}
