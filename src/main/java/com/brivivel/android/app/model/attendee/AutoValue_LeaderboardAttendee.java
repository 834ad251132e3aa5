/*
 * Immutable leaderboard row that carries an attendee's identity and name fields plus a rank and a
 * score. The constructor requires id, firstName, lastName and name, and leaves icon, position and
 * company nullable. The two ints accept any value. equals, hashCode and toString use every field,
 * so the same person at a different rank or score is a different value.
 */
package com.brivivel.android.app.model.attendee;

final class AutoValue_LeaderboardAttendee extends LeaderboardAttendee {

  private final String id;
  private final String icon;
  private final String position;
  private final String company;
  private final String firstName;
  private final String lastName;
  private final String name;
  /**
   * leaderboardPosition and score are plain ints with no range check; negative numbers, or the
   * same rank on several rows, are stored as given.
   */
  private final int leaderboardPosition;
  private final int score;

  AutoValue_LeaderboardAttendee(
      String id,
      String icon,
      String position,
      String company,
      String firstName,
      String lastName,
      String name,
      int leaderboardPosition,
      int score) {
    // A null id, firstName, lastName or name throws here, naming the field; the other three
    // strings may be null.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.icon = icon;
    this.position = position;
    this.company = company;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.leaderboardPosition = leaderboardPosition;
    this.score = score;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String icon() {
    return icon;
  }

  @Override
  public String position() {
    return position;
  }

  @Override
  public String company() {
    return company;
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
  public String name() {
    return name;
  }

  @Override
  public int leaderboardPosition() {
    return leaderboardPosition;
  }

  @Override
  public int score() {
    return score;
  }

  @Override
  public String toString() {
    return "LeaderboardAttendee{"
        + "id=" + id + ", "
        + "icon=" + icon + ", "
        + "position=" + position + ", "
        + "company=" + company + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "name=" + name + ", "
        + "leaderboardPosition=" + leaderboardPosition + ", "
        + "score=" + score
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side is compared through its accessors, so any LeaderboardAttendee can match. The
    // nullable strings match only when both are null or both are equal, and rank and score must
    // match exactly.
    if (o instanceof LeaderboardAttendee) {
      LeaderboardAttendee that = (LeaderboardAttendee) o;
      return ((this.id.equals(that.id()))
           && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon())))
           && ((this.position == null) ? (that.position() == null) : this.position.equals(that.position()))
           && ((this.company == null) ? (that.company() == null) : this.company.equals(that.company()))
           && (this.firstName.equals(that.firstName()))
           && (this.lastName.equals(that.lastName()))
           && (this.name.equals(that.name()))
           && (this.leaderboardPosition == that.leaderboardPosition())
           && (this.score == that.score());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : icon.hashCode();
    h *= 1000003;
    h ^= (position == null) ? 0 : position.hashCode();
    h *= 1000003;
    h ^= (company == null) ? 0 : company.hashCode();
    h *= 1000003;
    h ^= firstName.hashCode();
    h *= 1000003;
    h ^= lastName.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    // The ints are XOR-ed in unchanged after each 1000003 multiply. Because rank and score enter
    // at different steps, swapping their values generally changes the hash.
    h ^= leaderboardPosition;
    h *= 1000003;
    h ^= score;
    return h;
  }

}
