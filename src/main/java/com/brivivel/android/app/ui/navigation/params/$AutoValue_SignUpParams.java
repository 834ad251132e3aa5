/*
 * Immutable value for sign-up data: email, a verified flag, and first and last name. Any of the
 * String fields may be null because the constructor checks none of them. equals, hashCode and
 * toString use all four fields in declaration order.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_SignUpParams extends SignUpParams {

  private final String storedEmail;
  private final boolean storedVerified;
  private final String storedFirstName;
  private final String storedLastName;

  $AutoValue_SignUpParams(String storedEmail,
      boolean storedVerified,
      String storedFirstName,
      String storedLastName) {
    this.storedEmail = storedEmail;
    this.storedVerified = storedVerified;
    this.storedFirstName = storedFirstName;
    this.storedLastName = storedLastName;
  }

  @Override
  public String email() {
    return storedEmail;
  }

  @Override
  public boolean verified() {
    return storedVerified;
  }

  @Override
  public String firstName() {
    return storedFirstName;
  }

  @Override
  public String lastName() {
    return storedLastName;
  }

  @Override
  public String toString() {
    return "SignUpParams{"
        + "email=" + storedEmail
        + ", "
        + "verified=" + storedVerified
        + ", "
        + "firstName=" + storedFirstName
        + ", "
        + "lastName=" + storedLastName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SignUpParams and reads its fields through accessors; each String is compared
    // null-safely, so two null emails count as equal.
    if (o instanceof SignUpParams) {
      SignUpParams that = (SignUpParams) o;
      return ((this.storedEmail == null) ? (that.email() == null) : this.storedEmail.equals(that.email()))
           && (this.storedVerified == that.verified())
           && ((this.storedFirstName == null) ? (that.firstName() == null) : this.storedFirstName.equals(that.firstName()))
           && ((this.storedLastName == null) ? (that.lastName() == null) : this.storedLastName.equals(that.lastName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash, so
    // field order changes the result; a null String adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (storedEmail == null) ? 0 : this.storedEmail.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= storedVerified ? 1231 : 1237;
    h *= 1000003;
    h ^= (storedFirstName == null) ? 0 : this.storedFirstName.hashCode();
    h *= 1000003;
    h ^= (storedLastName == null) ? 0 : this.storedLastName.hashCode();
    return h;
  }

}
