/*
 * Holds one attendee's entry on a leaderboard as an immutable value that Jackson builds from JSON
 * through create. Besides identity and display fields it carries an integer rank and score. getId
 * maps the Identifiable contract onto id(). toFullAttendee turns the entry into a plain Attendee
 * so code that expects one can use it.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LeaderboardAttendee implements Identifiable {

    /**
     * Jackson calls this creator and binds each JSON key to the parameter with the same name.
     * "position" is a free-form string and is a different key from the integer
     * "leaderboardPosition", so the two must not be swapped when the JSON shape changes.
     */
    @JsonCreator public static LeaderboardAttendee create(@JsonProperty("id") String id,
                                                          @JsonProperty("icon") String icon,
                                                          @JsonProperty("position") String position,
                                                          @JsonProperty("company") String company,
                                                          @JsonProperty("firstName") String firstName,
                                                          @JsonProperty("lastName") String lastName,
                                                          @JsonProperty("name") String name,
                                                          @JsonProperty("leaderboardPosition") int leaderboardPosition,
                                                          @JsonProperty("score") int score) {
        return new AutoValue_LeaderboardAttendee(id, icon, position, company, firstName, lastName, name, leaderboardPosition, score);
    }

    /**
     * Returns id() unchanged, so any code that keys Identifiable items by getId sees the same
     * identifier that came in the JSON "id" key.
     */
    @Override
    public String getId() {
        return id();
    }

    public abstract String id();

    public abstract String icon();

    public abstract String position();

    public abstract String company();

    public abstract String firstName();

    public abstract String lastName();

    public abstract String name();

    public abstract int leaderboardPosition();

    public abstract int score();

    /**
     * Builds an Attendee from the leaderboard fields. id, name parts, icon, company and position
     * are copied into BadgeAttributes. address, phone, email and bio are set to empty strings. The
     * badge is wrapped in a profile made by Profile.createFakeProfile. score and
     * leaderboardPosition are not carried into the result.
     */
    public Attendee toFullAttendee() {
        final Profile profile = Profile.createFakeProfile(
                "",
                Badge.create(
                        id(),
                        BadgeAttributes.builder()
                                .address("")
                                .phone("")
                                .email("")
                                .bio("")
                                .firstName(firstName())
                                .lastName(lastName())
                                .name(name())
                                .icon(icon())
                                .company(company())
                                .position(position())
                                .build()));

        // The attendee and its badge share the same id(), so both point back to the same
        // leaderboard entry.
        return Attendee.fakeAttendee(id(), profile);
    }
}
