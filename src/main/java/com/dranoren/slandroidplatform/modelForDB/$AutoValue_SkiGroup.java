/*
 * Holds an immutable SkiGroup record of three non-null strings, eight doubles and an int, and
 * gives it value semantics. The constructor rejects null strings, so equals and hashCode can call
 * methods on those fields without null checks. The nested Builder gathers the same properties one
 * at a time in boxed fields, where null means "not yet set". Its build() checks every property and
 * then hands the values to the AutoValue_SkiGroup subclass constructor, which forwards them
 * unchanged to this one. equals accepts any SkiGroup and reads the other side through its
 * accessors.
 */
package com.dranoren.slandroidplatform.modelForDB;

abstract class $AutoValue_SkiGroup extends SkiGroup {

  private final String guid;

  private final String guidResort;

  private final String createdDate;

  /**
   * The doubles are stored as primitives, so no nullness check applies to them, and NaN or
   * negative values are kept as given.
   */
  private final double avgSpeed;

  private final double duration;

  private final double linearDistance;

  private final double vertDistance;

  private final double maxAltitude;

  private final double maxSpeed;

  private final double maxSlope;

  private final double avgSlope;

  private final int savedToServer;

  $AutoValue_SkiGroup(
      String guid,
      String guidResort,
      String createdDate,
      double avgSpeed,
      double duration,
      double linearDistance,
      double vertDistance,
      double maxAltitude,
      double maxSpeed,
      double maxSlope,
      double avgSlope,
      int savedToServer) {
    // Each null check runs before its assignment, so the exception names the first null argument
    // in parameter order. For example, a null guidResort and a null createdDate together report
    // only "Null guidResort".
    if (guid == null) {
      throw new NullPointerException("Null guid");
    }
    this.guid = guid;
    if (guidResort == null) {
      throw new NullPointerException("Null guidResort");
    }
    this.guidResort = guidResort;
    if (createdDate == null) {
      throw new NullPointerException("Null createdDate");
    }
    this.createdDate = createdDate;
    this.avgSpeed = avgSpeed;
    this.duration = duration;
    this.linearDistance = linearDistance;
    this.vertDistance = vertDistance;
    this.maxAltitude = maxAltitude;
    this.maxSpeed = maxSpeed;
    this.maxSlope = maxSlope;
    this.avgSlope = avgSlope;
    this.savedToServer = savedToServer;
  }

  @Override
  public String guid() {
    return guid;
  }

  @Override
  public String guidResort() {
    return guidResort;
  }

  @Override
  public String createdDate() {
    return createdDate;
  }

  @Override
  public double avgSpeed() {
    return avgSpeed;
  }

  @Override
  public double duration() {
    return duration;
  }

  @Override
  public double linearDistance() {
    return linearDistance;
  }

  @Override
  public double vertDistance() {
    return vertDistance;
  }

  @Override
  public double maxAltitude() {
    return maxAltitude;
  }

  @Override
  public double maxSpeed() {
    return maxSpeed;
  }

  @Override
  public double maxSlope() {
    return maxSlope;
  }

  @Override
  public double avgSlope() {
    return avgSlope;
  }

  @Override
  public int savedToServer() {
    return savedToServer;
  }

  @Override
  public String toString() {
    // Lists every property in declaration order inside SkiGroup{...}, with strings printed as-is
    // and without quotes.
    return "SkiGroup{"
        + "guid=" + guid + ", "
        + "guidResort=" + guidResort + ", "
        + "createdDate=" + createdDate + ", "
        + "avgSpeed=" + avgSpeed + ", "
        + "duration=" + duration + ", "
        + "linearDistance=" + linearDistance + ", "
        + "vertDistance=" + vertDistance + ", "
        + "maxAltitude=" + maxAltitude + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "maxSlope=" + maxSlope + ", "
        + "avgSlope=" + avgSlope + ", "
        + "savedToServer=" + savedToServer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // An identity match skips the field-by-field comparison.
    if (o == this) {
      return true;
    }
    // Any SkiGroup implementation is accepted, so an object of another subclass holding the same
    // values compares equal.
    if (o instanceof SkiGroup) {
      SkiGroup that = (SkiGroup) o;
      // Doubles are compared by their bit patterns rather than with ==. Two NaN values therefore
      // count as equal, while 0.0 and -0.0 do not. This matches hashCode, which hashes the same
      // bits.
      return (this.guid.equals(that.guid()))
           && (this.guidResort.equals(that.guidResort()))
           && (this.createdDate.equals(that.createdDate()))
           && (Double.doubleToLongBits(this.avgSpeed) == Double.doubleToLongBits(that.avgSpeed()))
           && (Double.doubleToLongBits(this.duration) == Double.doubleToLongBits(that.duration()))
           && (Double.doubleToLongBits(this.linearDistance) == Double.doubleToLongBits(that.linearDistance()))
           && (Double.doubleToLongBits(this.vertDistance) == Double.doubleToLongBits(that.vertDistance()))
           && (Double.doubleToLongBits(this.maxAltitude) == Double.doubleToLongBits(that.maxAltitude()))
           && (Double.doubleToLongBits(this.maxSpeed) == Double.doubleToLongBits(that.maxSpeed()))
           && (Double.doubleToLongBits(this.maxSlope) == Double.doubleToLongBits(that.maxSlope()))
           && (Double.doubleToLongBits(this.avgSlope) == Double.doubleToLongBits(that.avgSlope()))
           && (this.savedToServer == that.savedToServer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each property into h in the same order as equals: multiply by 1000003, then XOR in
    // that property's hash. int overflow wraps silently, which only scrambles the bits further.
    int h = 1;
    h *= 1000003;
    h ^= this.guid.hashCode();
    h *= 1000003;
    h ^= this.guidResort.hashCode();
    h *= 1000003;
    h ^= this.createdDate.hashCode();
    h *= 1000003;
    // Folds the 64-bit pattern of the double into 32 bits by XOR-ing its high half onto its low
    // half. The compound ^= narrows the long result back to int.
    h ^= (Double.doubleToLongBits(this.avgSpeed) >>> 32) ^ Double.doubleToLongBits(this.avgSpeed);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.duration) >>> 32) ^ Double.doubleToLongBits(this.duration);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.linearDistance) >>> 32) ^ Double.doubleToLongBits(this.linearDistance);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.vertDistance) >>> 32) ^ Double.doubleToLongBits(this.vertDistance);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.maxAltitude) >>> 32) ^ Double.doubleToLongBits(this.maxAltitude);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.maxSpeed) >>> 32) ^ Double.doubleToLongBits(this.maxSpeed);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.maxSlope) >>> 32) ^ Double.doubleToLongBits(this.maxSlope);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.avgSlope) >>> 32) ^ Double.doubleToLongBits(this.avgSlope);
    h *= 1000003;
    // savedToServer is already an int, so it is XOR-ed in directly.
    h ^= this.savedToServer;
    return h;
  }

  /**
   * The setters can be called in any order and repeated; the last value wins. Nothing is validated
   * across properties until build().
   */
  static class Builder extends SkiGroup.Builder {
    private String guid;
    private String guidResort;
    private String createdDate;
    /**
     * Boxed Double and Integer fields let null stand for "not yet set", which primitives could not
     * express because 0 is a legitimate value.
     */
    private Double avgSpeed;
    private Double duration;
    private Double linearDistance;
    private Double vertDistance;
    private Double maxAltitude;
    private Double maxSpeed;
    private Double maxSlope;
    private Double avgSlope;
    private Integer savedToServer;
    Builder() {
    }
    @Override
    SkiGroup.Builder guid(String guid) {
      // String setters fail at once on null, so a null argument is reported here rather than later
      // being mistaken for an unset property.
      if (guid == null) {
        throw new NullPointerException("Null guid");
      }
      this.guid = guid;
      return this;
    }
    @Override
    SkiGroup.Builder guidResort(String guidResort) {
      if (guidResort == null) {
        throw new NullPointerException("Null guidResort");
      }
      this.guidResort = guidResort;
      return this;
    }
    @Override
    SkiGroup.Builder createdDate(String createdDate) {
      if (createdDate == null) {
        throw new NullPointerException("Null createdDate");
      }
      this.createdDate = createdDate;
      return this;
    }
    @Override
    SkiGroup.Builder avgSpeed(double avgSpeed) {
      // Autoboxing the primitive marks the property as set even when the value is 0.
      this.avgSpeed = avgSpeed;
      return this;
    }
    @Override
    SkiGroup.Builder duration(double duration) {
      this.duration = duration;
      return this;
    }
    @Override
    SkiGroup.Builder linearDistance(double linearDistance) {
      this.linearDistance = linearDistance;
      return this;
    }
    @Override
    SkiGroup.Builder vertDistance(double vertDistance) {
      this.vertDistance = vertDistance;
      return this;
    }
    @Override
    SkiGroup.Builder maxAltitude(double maxAltitude) {
      this.maxAltitude = maxAltitude;
      return this;
    }
    @Override
    SkiGroup.Builder maxSpeed(double maxSpeed) {
      this.maxSpeed = maxSpeed;
      return this;
    }
    @Override
    SkiGroup.Builder maxSlope(double maxSlope) {
      this.maxSlope = maxSlope;
      return this;
    }
    @Override
    SkiGroup.Builder avgSlope(double avgSlope) {
      this.avgSlope = avgSlope;
      return this;
    }
    @Override
    SkiGroup.Builder savedToServer(int savedToServer) {
      this.savedToServer = savedToServer;
      return this;
    }
    @Override
    SkiGroup build() {
      // Collects the names of all unset properties instead of stopping at the first. Each name
      // carries a leading space that separates it after the colon. For example, if only avgSpeed
      // and savedToServer were never set, the message is "Missing required properties: avgSpeed
      // savedToServer".
      String missing = "";
      if (this.guid == null) {
        missing += " guid";
      }
      if (this.guidResort == null) {
        missing += " guidResort";
      }
      if (this.createdDate == null) {
        missing += " createdDate";
      }
      if (this.avgSpeed == null) {
        missing += " avgSpeed";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.linearDistance == null) {
        missing += " linearDistance";
      }
      if (this.vertDistance == null) {
        missing += " vertDistance";
      }
      if (this.maxAltitude == null) {
        missing += " maxAltitude";
      }
      if (this.maxSpeed == null) {
        missing += " maxSpeed";
      }
      if (this.maxSlope == null) {
        missing += " maxSlope";
      }
      if (this.avgSlope == null) {
        missing += " avgSlope";
      }
      if (this.savedToServer == null) {
        missing += " savedToServer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing cannot hit a null here, because every boxed field was checked above.
      return new AutoValue_SkiGroup(
          this.guid,
          this.guidResort,
          this.createdDate,
          this.avgSpeed,
          this.duration,
          this.linearDistance,
          this.vertDistance,
          this.maxAltitude,
          this.maxSpeed,
          this.maxSlope,
          this.avgSlope,
          this.savedToServer);
    }
  }

}
