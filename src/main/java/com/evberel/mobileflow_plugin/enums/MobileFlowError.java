/*
 * Error kinds the plugin reports; the plugin's broadcast receiver logs each one it receives and
 * passes it on to registered observers.
 */
package com.evberel.mobileflow_plugin.enums;

public enum
MobileFlowError {
    LOCATION_PERMISSION_MISSING,
    BLUETOOTH_NOT_ACTIVE,
    BLUETOOTH_PERMISSION_MISSING,
    BATTERY_OPTIMIZATION_ACTIVE,
    UNKNOWN_GATEWAY,
    GATEWAY_NOT_REACHABLE,
    DEVICE_IS_OFFLINE,
    NO_VALID_TICKET,
    TICKET_ALREADY_DOWNLOADED,
    INVALID_QR_CODE,
    UNSUPPORTED_DEVICE,
    GENERAL_ERROR
}
