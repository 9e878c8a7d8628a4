/*
 * Describes the device and app install that a log record comes from: build number, OS version, an
 * application UUID, manufacturer and model, all as strings. The five-argument constructor sets
 * them all at once. The no-argument constructor leaves every field null for filling through
 * setters, and toString joins all five into one tab-separated line.
 */
package com.evberel.mobileflow_plugin.object.dto;

public class PhoneDto {

  public String buildNr;
  public String osVersion;
  public String applicationUUID;
  public String manufacturer;
  public String model;

  public PhoneDto() {
  }

  public PhoneDto(String buildNr, String osVersion, String applicationUUID, String manufacturer, String model) {
    this.buildNr = buildNr;
    this.osVersion = osVersion;
    this.applicationUUID = applicationUUID;
    this.manufacturer = manufacturer;
    this.model = model;
  }

  public String getApplicationUUID() {
    return applicationUUID;
  }

  public String getBuildNr() {
    return buildNr;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getModel() {
    return model;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setApplicationUUID(String applicationUUID) {
    this.applicationUUID = applicationUUID;
  }

  public void setBuildNr(String buildNr) {
    this.buildNr = buildNr;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  @Override
  public String toString() {
    // A null field prints as the word null, so the labels and tab positions stay fixed.
    return "- PhoneDto :\t" + "buildNr:\t" + buildNr +
        "\tosVersion:\t" + osVersion +
        "\tapplicationUUID\t" + applicationUUID +
        "\tmanufacturer:\t" + manufacturer +
        "\tmodel:\t" + model;
  }
}
