package com.renvozo.rms.services.device.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.value.DeviceStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInformationResponse(
    val id: Int,
    @SerialName("company_id")
    val companyId: Int,
    val model: String?,
    @SerialName("original_model")
    val originalModel: String?,
    val name: String?,
    val description: String?,
    val serial: String?,
    val mac: String?,
    @SerialName("wlan0_mac")
    val wlanMac: String?,
    val mqtt: Int?,
    @SerialName("dynamic_monitoring")
    val dynamicMonitoring: Int,
    @SerialName("static_monitoring")
    val staticMonitoring: Int,
    @SerialName("io_monitoring")
    val ioMonitoring: Int,
    @SerialName("gps_monitoring")
    val gpsMonitoring: Int,
    @SerialName("hotspot_monitoring")
    val hotspotMonitoring: Int,
    @SerialName("speed_test_monitoring")
    val speedTestMonitoring: Int?,
    @SerialName("wireless_monitoring")
    val wirelessMonitoring: Int,
    @SerialName("vpn_monitoring")
    val vpnMonitoring: Int,
    @SerialName("ddns_monitoring")
    val ddnsMonitoring: Int,
    @SerialName("last_connection_at")
    val lastConnectionAt: String?,
    @SerialName("activation_status")
    val activationStatus: String?,
    @SerialName("is_facelift")
    val isFacelift: IntToBoolean?,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("updated_at")
    val updatedAt: String?,
    val status: DeviceStatus,
    @SerialName("credit_enabled")
    val creditEnabled: IntToBoolean?,
    @SerialName("credit_activated")
    val creditActivated: IntToBoolean?,
    @SerialName("credit_expire_date")
    val creditExpireDate: String?,
    @SerialName("monitoring_enabled")
    val monitoringEnabled: IntToBoolean?,
    @SerialName("auto_extend_credit")
    val autoExtendCredit: IntToBoolean?,
    @SerialName("remaining_data")
    val remainingData: Long?,
    @SerialName("company_name")
    val companyName: String?,
    val temperature: Int?,
    val temperature2: Int?,
    val signal: Int?,
    val signal2: Int?,
    val firmware: String?,
    @SerialName("bootloader_version")
    val bootloaderVersion: String?,
    @SerialName("cell_id")
    val cellId: String?,
    @SerialName("connection_type")
    val connectionType: String?,
    @SerialName("connection_state")
    val connectionState: String?,
    @SerialName("connection_uptime")
    val connectionUptime: Int?,
    @SerialName("connection_type2")
    val connectionType2: String?,
    val iccid: String?,
    val lac: String?,
    val mcc: String?,
    val mnc: String?,
    @SerialName("sim_slot")
    val simSlot: Int?,
    @SerialName("sim_slot2")
    val simSlot2: Int?,
    @SerialName("sim_state")
    val simState: String?,
    @SerialName("sim_state2")
    val simState2: String?,
    val operator: String?,
    val operator2: String?,
    @SerialName("pin_state")
    val pinState: String?,
    @SerialName("operator_number")
    val operatorNumber: String?,
    @SerialName("router_uptime")
    val routerUptime: Int?,
    @SerialName("wan_state")
    val wanState: String?,
    @SerialName("wan_ip")
    val wanIp: String?,
    @SerialName("mobile_ip")
    val mobileIp: String?,
    @SerialName("network_state")
    val networkState: String?,
    val imei: String?,
    val imei2: String?,
    @SerialName("batch_number")
    val batchNumber: String?,
    @SerialName("product_code")
    val productCode: String?,
    @SerialName("modem_manufacturer")
    val modemManufacturer: String?,
    @SerialName("modem_model")
    val modemModel: String?,
    @SerialName("modem_firmware")
    val modemFirmware: String?,
    @SerialName("failed_auth_reason")
    val failedAuthReason: Int,
    @SerialName("hardware_revision")
    val hardwareRevision: String?,
    val imsi: String?,
    @SerialName("digital_input")
    val digitalInput: String?,
    @SerialName("digital_isolated_input")
    val digitalIsolatedInput: String?,
    @SerialName("analog_input")
    val analogInput: String?,
    @SerialName("open_collector_output")
    val openCollectorOutput: String?,
    @SerialName("relay_output")
    val relayOutput: String?,
    @SerialName("oc_output_cfg")
    val ocOutputCfg: String?,
    @SerialName("relay_output_cfg")
    val relayOutputCfg: String?,
    @SerialName("relay_output2")
    val relayOutput2: Int?,
    @SerialName("digital_inout0")
    val digitalInout0: Int?,
    @SerialName("digital_inout1")
    val digitalInout1: Int?,
    @SerialName("digital_inout2")
    val digitalInout2: Int?,
    @SerialName("dry_wet_input0")
    val dryWetInput0: Int?,
    @SerialName("dry_wet_input1")
    val dryWetInput1: Int?,
    @SerialName("digital_non_isolated_input4pin")
    val digitalNonIsolatedInput4pin: Int?,
    @SerialName("digital_open_collector_output4pin")
    val digitalOpenCollectorOutput4pin: Int?,
    @SerialName("analog_current_loop")
    val analogCurrentLoop: Double?,
    @SerialName("fix_status")
    val fixStatus: IntToBoolean?,
    val satellites: Int?,
    val latitude: Double?,
    val longitude: Double?,
    @SerialName("user_set_latitude")
    val userSetLatitude: Double?,
    @SerialName("user_set_longitude")
    val userSetLongitude: Double?,
    @SerialName("cell_tower_latitude")
    val cellTowerLatitude: Double?,
    @SerialName("cell_tower_longitude")
    val cellTowerLongitude: Double?,
    @SerialName("cell_tower_accuracy")
    val cellTowerAccuracy: Double?,
    @SerialName("cell_tower_latitude2")
    val cellTowerLatitude2: Double?,
    @SerialName("cell_tower_longitude2")
    val cellTowerLongitude2: Double?,
    @SerialName("cell_tower_accuracy2")
    val cellTowerAccuracy2: Double?,
    val speed: Double?,
    val course: Double?,
    @SerialName("gps_time")
    val gpsTime: Int?,
    val accuracy: String?,
    @SerialName("last_update_at")
    val lastUpdateAt: String?,
    @SerialName("management_credit_type")
    val managementCreditType: String?,
    @SerialName("management_credit_type_name")
    val managementCreditTypeName: String?,
    @SerialName("management_credit_type_id")
    val managementCreditTypeId: Int?,
    @SerialName("data_credit_type")
    val dataCreditType: String?,
    @SerialName("data_credit_type_name")
    val dataCreditTypeName: String?,
    @SerialName("data_credit_type_id")
    val dataCreditTypeId: Int?,
    @SerialName("ddns_rules_count")
    val ddnsRulesCount: Int?,
    val tags: List<TagFromDeviceInformationResponse>?,
    @SerialName("auth_code")
    val authCode: String?
) {
    // Hand-written override of the data class hash. equals is still generated from every
    // constructor property, so this hash folds in every property too, in declaration order. A new
    // constructor property joins equals automatically but must also be added here by hand. If it
    // is left out, equal objects still hash alike but collide more often.
    override fun hashCode(): Int {
        // Seeds with id and folds each later field in as 31 * result + h. With id = 1 and
        // companyId = 2, the result after the next line is 31 * 1 + 2 = 33. Int arithmetic wraps
        // on overflow, which is expected for a hash and never throws.
        var result = id
        // An Int's hashCode is the value itself, so adding companyId directly matches the
        // hashCode() calls used below.
        result = 31 * result + companyId
        // A null field contributes 0. So null and a value whose hash is 0 (for example mqtt = 0)
        // mix in identically. equals still tells them apart.
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (originalModel?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (serial?.hashCode() ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        result = 31 * result + (wlanMac?.hashCode() ?: 0)
        result = 31 * result + (mqtt?.hashCode() ?: 0)
        // Non-null Int fields need no null check. Calling hashCode() here yields the plain value.
        result = 31 * result + dynamicMonitoring.hashCode()
        result = 31 * result + staticMonitoring.hashCode()
        result = 31 * result + ioMonitoring.hashCode()
        result = 31 * result + gpsMonitoring.hashCode()
        result = 31 * result + hotspotMonitoring.hashCode()
        result = 31 * result + (speedTestMonitoring?.hashCode() ?: 0)
        result = 31 * result + wirelessMonitoring.hashCode()
        result = 31 * result + vpnMonitoring.hashCode()
        result = 31 * result + ddnsMonitoring.hashCode()
        result = 31 * result + (lastConnectionAt?.hashCode() ?: 0)
        result = 31 * result + (activationStatus?.hashCode() ?: 0)
        result = 31 * result + (isFacelift?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        // status is non-null, so its hash is taken directly. Its value comes from DeviceStatus's
        // own hashCode.
        result = 31 * result + status.hashCode()
        result = 31 * result + (creditEnabled?.hashCode() ?: 0)
        result = 31 * result + (creditActivated?.hashCode() ?: 0)
        result = 31 * result + (creditExpireDate?.hashCode() ?: 0)
        result = 31 * result + (monitoringEnabled?.hashCode() ?: 0)
        result = 31 * result + (autoExtendCredit?.hashCode() ?: 0)
        // A Long hash folds the two 32-bit halves together with xor. 5_000_000_000 is
        // 0x1_2A05F200, which gives 0x2A05F200 xor 0x1 = 705032705.
        result = 31 * result + (remainingData?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (temperature?.hashCode() ?: 0)
        result = 31 * result + (temperature2?.hashCode() ?: 0)
        result = 31 * result + (signal?.hashCode() ?: 0)
        result = 31 * result + (signal2?.hashCode() ?: 0)
        result = 31 * result + (firmware?.hashCode() ?: 0)
        result = 31 * result + (bootloaderVersion?.hashCode() ?: 0)
        result = 31 * result + (cellId?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (connectionState?.hashCode() ?: 0)
        result = 31 * result + (connectionUptime?.hashCode() ?: 0)
        result = 31 * result + (connectionType2?.hashCode() ?: 0)
        result = 31 * result + (iccid?.hashCode() ?: 0)
        result = 31 * result + (lac?.hashCode() ?: 0)
        result = 31 * result + (mcc?.hashCode() ?: 0)
        result = 31 * result + (mnc?.hashCode() ?: 0)
        result = 31 * result + (simSlot?.hashCode() ?: 0)
        result = 31 * result + (simSlot2?.hashCode() ?: 0)
        result = 31 * result + (simState?.hashCode() ?: 0)
        result = 31 * result + (simState2?.hashCode() ?: 0)
        result = 31 * result + (operator?.hashCode() ?: 0)
        result = 31 * result + (operator2?.hashCode() ?: 0)
        result = 31 * result + (pinState?.hashCode() ?: 0)
        result = 31 * result + (operatorNumber?.hashCode() ?: 0)
        result = 31 * result + (routerUptime?.hashCode() ?: 0)
        result = 31 * result + (wanState?.hashCode() ?: 0)
        result = 31 * result + (wanIp?.hashCode() ?: 0)
        result = 31 * result + (mobileIp?.hashCode() ?: 0)
        result = 31 * result + (networkState?.hashCode() ?: 0)
        result = 31 * result + (imei?.hashCode() ?: 0)
        result = 31 * result + (imei2?.hashCode() ?: 0)
        result = 31 * result + (batchNumber?.hashCode() ?: 0)
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (modemManufacturer?.hashCode() ?: 0)
        result = 31 * result + (modemModel?.hashCode() ?: 0)
        result = 31 * result + (modemFirmware?.hashCode() ?: 0)
        // failedAuthReason is one of the few non-null Ints among the later fields, so it skips the
        // `?: 0` fallback.
        result = 31 * result + failedAuthReason.hashCode()
        result = 31 * result + (hardwareRevision?.hashCode() ?: 0)
        result = 31 * result + (imsi?.hashCode() ?: 0)
        result = 31 * result + (digitalInput?.hashCode() ?: 0)
        result = 31 * result + (digitalIsolatedInput?.hashCode() ?: 0)
        result = 31 * result + (analogInput?.hashCode() ?: 0)
        result = 31 * result + (openCollectorOutput?.hashCode() ?: 0)
        result = 31 * result + (relayOutput?.hashCode() ?: 0)
        result = 31 * result + (ocOutputCfg?.hashCode() ?: 0)
        result = 31 * result + (relayOutputCfg?.hashCode() ?: 0)
        result = 31 * result + (relayOutput2?.hashCode() ?: 0)
        result = 31 * result + (digitalInout0?.hashCode() ?: 0)
        result = 31 * result + (digitalInout1?.hashCode() ?: 0)
        result = 31 * result + (digitalInout2?.hashCode() ?: 0)
        result = 31 * result + (dryWetInput0?.hashCode() ?: 0)
        result = 31 * result + (dryWetInput1?.hashCode() ?: 0)
        result = 31 * result + (digitalNonIsolatedInput4pin?.hashCode() ?: 0)
        result = 31 * result + (digitalOpenCollectorOutput4pin?.hashCode() ?: 0)
        result = 31 * result + (analogCurrentLoop?.hashCode() ?: 0)
        result = 31 * result + (fixStatus?.hashCode() ?: 0)
        result = 31 * result + (satellites?.hashCode() ?: 0)
        // Double hashes are built from the value's bit pattern, so two coordinates that print the
        // same but differ in the last bit hash differently.
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (userSetLatitude?.hashCode() ?: 0)
        result = 31 * result + (userSetLongitude?.hashCode() ?: 0)
        result = 31 * result + (cellTowerLatitude?.hashCode() ?: 0)
        result = 31 * result + (cellTowerLongitude?.hashCode() ?: 0)
        result = 31 * result + (cellTowerAccuracy?.hashCode() ?: 0)
        result = 31 * result + (cellTowerLatitude2?.hashCode() ?: 0)
        result = 31 * result + (cellTowerLongitude2?.hashCode() ?: 0)
        result = 31 * result + (cellTowerAccuracy2?.hashCode() ?: 0)
        result = 31 * result + (speed?.hashCode() ?: 0)
        result = 31 * result + (course?.hashCode() ?: 0)
        result = 31 * result + (gpsTime?.hashCode() ?: 0)
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateAt?.hashCode() ?: 0)
        result = 31 * result + (managementCreditType?.hashCode() ?: 0)
        result = 31 * result + (managementCreditTypeName?.hashCode() ?: 0)
        result = 31 * result + (managementCreditTypeId?.hashCode() ?: 0)
        result = 31 * result + (dataCreditType?.hashCode() ?: 0)
        result = 31 * result + (dataCreditTypeName?.hashCode() ?: 0)
        result = 31 * result + (dataCreditTypeId?.hashCode() ?: 0)
        result = 31 * result + (ddnsRulesCount?.hashCode() ?: 0)
        // A List hash depends on element order and on each element's own hashCode. The same tags
        // in a different order give a different result. An empty list and null are also not the
        // same input here.
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (authCode?.hashCode() ?: 0)
        // The final value may be negative after wraparound. Callers using it as an index must
        // reduce it themselves.
        return result
    }
}
