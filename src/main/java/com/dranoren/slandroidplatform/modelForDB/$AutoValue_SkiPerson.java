/*
 * Holds an immutable SkiPerson of five strings, covering email, first and last name, group guid
 * and own guid, with value-based equals, hashCode and toString. The constructor checks every
 * string for null. The nested Builder also rejects null in each setter and, at build(), reports
 * every property that was never set. Built values go to the AutoValue_SkiPerson subclass, whose
 * constructor forwards them to this one.
 */
package com.dranoren.slandroidplatform.modelForDB;

abstract class $AutoValue_SkiPerson extends SkiPerson {

  private final String email;

  private final String firstName;

  private final String lastName;

  private final String groupGuid;

  private final String guid;

  $AutoValue_SkiPerson(
      String email,
      String firstName,
      String lastName,
      String groupGuid,
      String guid) {
    // The checks run in parameter order before each assignment, so only the first null is
    // reported. For example, a null firstName and a null guid together raise "Null firstName".
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (groupGuid == null) {
      throw new NullPointerException("Null groupGuid");
    }
    this.groupGuid = groupGuid;
    if (guid == null) {
      throw new NullPointerException("Null guid");
    }
    this.guid = guid;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String groupGuid() {
    return groupGuid;
  }

  @Override
  public String guid() {
    return guid;
  }

  @Override
  public String toString() {
    return "SkiPerson{"
        + "email=" + email + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "groupGuid=" + groupGuid + ", "
        + "guid=" + guid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any SkiPerson through its accessors. All five strings must match exactly,
    // including case, since String.equals is used.
    if (o instanceof SkiPerson) {
      SkiPerson that = (SkiPerson) o;
      return (this.email.equals(that.email()))
           && (this.firstName.equals(that.firstName()))
           && (this.lastName.equals(that.lastName()))
           && (this.groupGuid.equals(that.groupGuid()))
           && (this.guid.equals(that.guid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each string's hash, in the same order as equals, so
    // equal persons always produce equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= this.lastName.hashCode();
    h *= 1000003;
    h ^= this.groupGuid.hashCode();
    h *= 1000003;
    h ^= this.guid.hashCode();
    return h;
  }

  /**
   * Plain String fields are enough here because null already means "unset" and the setters never
   * store null. Repeated calls overwrite the earlier value.
   */
  static class Builder extends SkiPerson.Builder {
    private String email;
    private String firstName;
    private String lastName;
    private String groupGuid;
    private String guid;
    Builder() {
    }
    @Override
    SkiPerson.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    SkiPerson.Builder firstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    SkiPerson.Builder lastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    SkiPerson.Builder groupGuid(String groupGuid) {
      if (groupGuid == null) {
        throw new NullPointerException("Null groupGuid");
      }
      this.groupGuid = groupGuid;
      return this;
    }
    @Override
    SkiPerson.Builder guid(String guid) {
      if (guid == null) {
        throw new NullPointerException("Null guid");
      }
      this.guid = guid;
      return this;
    }
    @Override
    SkiPerson build() {
      // Every missing name is gathered before throwing. For example, a builder with only email set
      // reports "Missing required properties: firstName lastName groupGuid guid".
      String missing = "";
      if (this.email == null) {
        missing += " email";
      }
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (this.lastName == null) {
        missing += " lastName";
      }
      if (this.groupGuid == null) {
        missing += " groupGuid";
      }
      if (this.guid == null) {
        missing += " guid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SkiPerson(
          this.email,
          this.firstName,
          this.lastName,
          this.groupGuid,
          this.guid);
    }
  }

}
