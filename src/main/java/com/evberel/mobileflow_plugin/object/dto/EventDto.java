/*
 * Holds one log event: a LogLevel, a message, plugin and host app version strings, device and
 * company ids, and a creation time. Both filled constructors take the timestamp from
 * System.currentTimeMillis at construction, so it marks when the object was made, not when it is
 * sent. The no-argument constructor leaves the timestamp, like every other field, at its default
 * until a setter is called.
 */
package com.evberel.mobileflow_plugin.object.dto;

import com.evberel.mobileflow_plugin.enums.LogLevel;

public class EventDto {

  public LogLevel level;
  public String message;
  public long companyId;
  public long deviceId;
  public String hostAppVersion;
  public String pluginVersion;
  public long timestamp;

  public EventDto() {
  }

  /**
   * Without ids, deviceId and companyId are set to 0.
   */
  public EventDto(LogLevel level, String pluginVersion, String hostAppVersion, String message) {
    this.pluginVersion = pluginVersion;
    this.timestamp = System.currentTimeMillis();
    this.level = level;
    this.message = message;
    this.hostAppVersion = hostAppVersion;
    this.deviceId = 0;
    this.companyId = 0;
  }

  /**
   * Same as the four-argument form, except that the given device and company ids replace the
   * zeros.
   */
  public EventDto(LogLevel level, String pluginVersion, String hostAppVersion, String message, long deviceId, long companyId) {
    this.pluginVersion = pluginVersion;
    this.timestamp = System.currentTimeMillis();
    this.level = level;
    this.message = message;
    this.hostAppVersion = hostAppVersion;
    this.deviceId = deviceId;
    this.companyId = companyId;
  }

  public long getCompanyId() {
    return companyId;
  }

  public long getDeviceId() {
    return deviceId;
  }

  public String getHostAppVersion() {
    return hostAppVersion;
  }

  public LogLevel getLevel() {
    return level;
  }

  public String getMessage() {
    return message;
  }

  public String getPluginVersion() {
    return pluginVersion;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setCompanyId(long companyId) {
    this.companyId = companyId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public void setHostAppVersion(String hostAppVersion) {
    this.hostAppVersion = hostAppVersion;
  }

  public void setLevel(LogLevel level) {
    this.level = level;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setPluginVersion(String pluginVersion) {
    this.pluginVersion = pluginVersion;
  }

  /**
   * Replaces the value stamped by the constructor.
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    // Tab-separated single line; timestamp is not included.
    return " - EventDto:\t" + level +
        "\tpluginVersion:\t" + pluginVersion +
        "\thostAppVersion\t" + hostAppVersion +
        "\tmessage:\t" + message +
        "\tdeviceId:\t" + deviceId +
        "\tcompanyId:\t" + companyId;
  }
}
