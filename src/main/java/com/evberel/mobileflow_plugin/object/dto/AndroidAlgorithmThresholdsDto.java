/*
 * Carries a set of tuning values for an Android algorithm: a threshold, two smoothing parameters,
 * a beacon expiry time and an RSSI min/max delta. It also holds a version string, an id and a
 * test-environment flag. Every tuning value has a default in its field initializer, so the
 * no-argument constructor yields those defaults until setters change them.
 */
package com.evberel.mobileflow_plugin.object.dto;

public class AndroidAlgorithmThresholdsDto {

  public String algoVersion;
  public long id;
  public int threshold = 117;
  public int smoothingParameterRssi = 5;
  public int smoothingParameterResult = 5;
  /**
   * Default of 1000 milliseconds, which is one second.
   */
  public int millisecondsForBeaconToExpire = 1000;
  public float deltaRssiMinAndMax = 0.65F;
  public boolean isTestEnvironment = false;

  public AndroidAlgorithmThresholdsDto() {
  }

  /**
   * Overrides only the five tuning values; algoVersion stays null, id stays 0 and
   * isTestEnvironment stays false.
   */
  public AndroidAlgorithmThresholdsDto(int threshold,
      int smoothingParameterRssi,
      int smoothingParameterResult,
      int millisecondsForBeaconToExpire,
      float deltaRssiMinAndMax) {
    this.threshold = threshold;
    this.smoothingParameterRssi = smoothingParameterRssi;
    this.smoothingParameterResult = smoothingParameterResult;
    this.millisecondsForBeaconToExpire = millisecondsForBeaconToExpire;
    this.deltaRssiMinAndMax = deltaRssiMinAndMax;
  }

  public String getAlgoVersion() {
    return algoVersion;
  }

  public float getDeltaRssiMinAndMax() {
    return deltaRssiMinAndMax;
  }

  public long getId() {
    return id;
  }

  public boolean getIsTestEnvironment() {
    return isTestEnvironment;
  }

  public int getMillisecondsForBeaconToExpire() {
    return millisecondsForBeaconToExpire;
  }

  public int getSmoothingParameterResult() {
    return smoothingParameterResult;
  }

  public int getSmoothingParameterRssi() {
    return smoothingParameterRssi;
  }

  public int getThreshold() {
    return threshold;
  }

  public void setAlgoVersion(String algoVersion) {
    this.algoVersion = algoVersion;
  }

  public void setDeltaRssiMinAndMax(float deltaRssiMinAndMax) {
    this.deltaRssiMinAndMax = deltaRssiMinAndMax;
  }

  /**
   * The parameter drops the is prefix, but the field written is isTestEnvironment, the same one
   * getIsTestEnvironment reads.
   */
  public void setIsTestEnvironment(boolean testEnvironment) {
    this.isTestEnvironment = testEnvironment;
  }

  public void setMillisecondsForBeaconToExpire(int millisecondsForBeaconToExpire) {
    this.millisecondsForBeaconToExpire = millisecondsForBeaconToExpire;
  }

  public void setSmoothingParameterResult(int smoothingParameterResult) {
    this.smoothingParameterResult = smoothingParameterResult;
  }

  public void setSmoothingParameterRssi(int smoothingParameterRssi) {
    this.smoothingParameterRssi = smoothingParameterRssi;
  }

  public void setThreshold(int threshold) {
    this.threshold = threshold;
  }
}
