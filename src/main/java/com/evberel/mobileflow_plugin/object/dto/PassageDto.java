/*
 * Records one passage through a gate as seen from the device. It holds the gate id, battery level,
 * whether the peripheral and the screen are on, a response time, the gateway URL, plugin and host
 * app names and versions, optional debug text and a creation time. The three filled constructors
 * differ only in whether responseTime and debugInfo are given, and each sets timestamp from
 * System.currentTimeMillis. Gson SerializedName annotations fix the JSON keys of the two flags to
 * their is-prefixed names.
 */
package com.evberel.mobileflow_plugin.object.dto;

import com.google.gson.annotations.SerializedName;

public class PassageDto {

  public int batteryPercentage;
  public long gateId;
  /**
   * Pins the JSON key, so renaming the field would not change the key Gson writes or reads.
   */
  @SerializedName("isPeripheralEnabled")
  public boolean isPeripheralEnabled;
  @SerializedName("isScreenOn")
  public boolean isScreenOn;
  public String pluginVersion;
  public String hostAppVersion;
  public String hostApp;
  /**
   * Left at 0 by the constructor that takes no responseTime.
   */
  public int responseTime;
  public String gatewayUrl;
  public String debugInfo;
  public long timestamp;

  /**
   * Leaves debugInfo null and timestamp 0, unlike the filled constructors, which set debugInfo to
   * an empty string or to the given text.
   */
  public PassageDto() {
  }

  public PassageDto(
      String pluginVersion,
      String hostAppVersion,
      String hostApp,
      int batteryPercentage,
      long gateId,
      boolean isPeripheralEnabled,
      boolean isScreenOn,
      int responseTime,
      String gatewayUrl) {
    this.pluginVersion = pluginVersion;
    this.hostAppVersion = hostAppVersion;
    this.hostApp = hostApp;
    this.batteryPercentage = batteryPercentage;
    this.gateId = gateId;
    this.isPeripheralEnabled = isPeripheralEnabled;
    this.isScreenOn = isScreenOn;
    this.responseTime = responseTime;
    this.gatewayUrl = gatewayUrl;
    timestamp = System.currentTimeMillis();
    // Empty rather than null, so toString prints nothing after the debugInfo label instead of the
    // word null.
    debugInfo = "";
  }

  /**
   * Same as the first filled constructor, but debugInfo is taken from the caller instead of being
   * set empty.
   */
  public PassageDto(String pluginVersion,
      String hostAppVersion,
      String hostApp,
      int batteryPercentage,
      long gateId,
      boolean isPeripheralEnabled,
      boolean isScreenOn,
      int responseTime,
      String gatewayUrl,
      String debugInfo) {
    this.pluginVersion = pluginVersion;
    this.hostAppVersion = hostAppVersion;
    this.hostApp = hostApp;
    this.batteryPercentage = batteryPercentage;
    this.gateId = gateId;
    this.isPeripheralEnabled = isPeripheralEnabled;
    this.isScreenOn = isScreenOn;
    this.responseTime = responseTime;
    this.gatewayUrl = gatewayUrl;
    this.debugInfo = debugInfo;
    timestamp = System.currentTimeMillis();
  }

  /**
   * Takes no responseTime, so it stays 0 until setResponseTime is called.
   */
  public PassageDto(
      String pluginVersion,
      String hostAppVersion,
      String hostApp,
      int batteryPercentage,
      long gateId,
      boolean isPeripheralEnabled,
      boolean isScreenOn,
      String gatewayUrl) {
    this.pluginVersion = pluginVersion;
    this.hostAppVersion = hostAppVersion;
    this.hostApp = hostApp;
    this.batteryPercentage = batteryPercentage;
    this.gateId = gateId;
    this.isPeripheralEnabled = isPeripheralEnabled;
    this.isScreenOn = isScreenOn;
    this.gatewayUrl = gatewayUrl;
    timestamp = System.currentTimeMillis();
    debugInfo = "";
  }

  public int getBatteryPercentage() {
    return batteryPercentage;
  }

  public String getDebugInfo() {
    return debugInfo;
  }

  public long getGateId() {
    return gateId;
  }

  public String getGatewayUrl() {
    return gatewayUrl;
  }

  public String getHostApp() {
    return hostApp;
  }

  public String getHostAppVersion() {
    return hostAppVersion;
  }

  public String getPluginVersion() {
    return pluginVersion;
  }

  public int getResponseTime() {
    return responseTime;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * The accessors drop the field's is prefix (isPeripheralEnabled() and setPeripheralEnabled).
   * Gson reads fields, so the annotated field name, not these methods, gives the JSON key.
   */
  public boolean isPeripheralEnabled() {
    return isPeripheralEnabled;
  }

  public boolean isScreenOn() {
    return isScreenOn;
  }

  public void setBatteryPercentage(int batteryPercentage) {
    this.batteryPercentage = batteryPercentage;
  }

  public void setDebugInfo(String debugInfo) {
    this.debugInfo = debugInfo;
  }

  public void setGateId(long gateId) {
    this.gateId = gateId;
  }

  public void setGatewayUrl(String gatewayUrl) {
    this.gatewayUrl = gatewayUrl;
  }

  public void setHostApp(String hostApp) {
    this.hostApp = hostApp;
  }

  public void setHostAppVersion(String hostAppVersion) {
    this.hostAppVersion = hostAppVersion;
  }

  public void setPeripheralEnabled(boolean peripheralEnabled) {
    isPeripheralEnabled = peripheralEnabled;
  }

  public void setPluginVersion(String pluginVersion) {
    this.pluginVersion = pluginVersion;
  }

  public void setResponseTime(int responseTime) {
    this.responseTime = responseTime;
  }

  public void setScreenOn(boolean screenOn) {
    isScreenOn = screenOn;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    // timestamp is left out of the text.
    return " - PassageDto:\t" + "batteryPercentage:\t" + batteryPercentage +
        "\tpluginVersion:\t" + pluginVersion +
        "\thostAppVersion\t" + hostAppVersion +
        "\tgateId:\t" + gateId +
        "\thostApp:\t" + hostApp +
        "\tisPeripheralEnabled:\t" + isPeripheralEnabled +
        "\tisScreenOn:\t" + isScreenOn +
        "\tgatewayUrl:\t" + gatewayUrl +
        "\tresponseTime:\t" + responseTime +
        "\tdebugInfo:\t" + debugInfo;
  }
}
