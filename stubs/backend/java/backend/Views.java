// Stand-in for the app's backend (not part of the app): the JSON shapes the app's parsers read
// (field names of the app's model classes and their JacksonModules), built from the stand-in's state.
package backend;

import backend.State.Content;
import backend.State.Event;
import backend.State.Like;
import backend.State.Poll;
import backend.State.Profile;
import backend.State.Reply;
import backend.State.Session;
import backend.State.Story;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class Views {

    private final State s;

    Views(State s) {
        this.s = s;
    }

    private static ObjectNode obj() {
        return State.M.createObjectNode();
    }

    /** model.profile.BadgeAttributes; tags as model.profile.tags.BadgeTag. */
    ObjectNode badge(Profile p) {
        ObjectNode b = obj();
        b.put("id", p.badgeId);
        ObjectNode attrs = p.attrs.deepCopy();
        ArrayNode tags = attrs.putArray("tags");
        for (JsonNode t : p.attrs.path("tags")) {
            ObjectNode tag = s.badgeTags.get(t.asText());
            if (tag != null) {
                ObjectNode bt = tags.addObject();
                bt.put("id", tag.path("id").asText());
                bt.put("rev", tag.path("rev").asText());
                bt.put("name", tag.path("attrs").path("name").asText());
                bt.put("addedAt", State.iso(p.tagAddedAt.getOrDefault(t.asText(), p.createdAt)));
            }
        }
        b.set("attrs", attrs);
        return b;
    }

    /** model.profile.Profile; activeSessions as model.profile.ProfileSession, "current" relative to the caller. */
    ObjectNode profile(Profile p, Session current) {
        ObjectNode o = obj();
        o.put("id", p.id);
        o.put("rev", p.rev);
        o.put("inviteStatus", p.inviteStatus);
        o.put("verified", p.verified);
        o.put("isBanned", p.banned);
        o.put("createdAt", State.iso(p.createdAt));
        o.set("badge", badge(p));
        o.set("social", State.M.valueToTree(p.social));
        o.set("settings", State.M.valueToTree(p.settings));
        ArrayNode sessions = o.putArray("activeSessions");
        if (current != null && p.id.equals(current.profileId)) {
            for (Session x : s.sessions.values()) {
                if (p.id.equals(x.profileId)) {
                    sessions.add(profileSession(x, current));
                }
            }
        }
        return o;
    }

    ObjectNode profileSession(Session x, Session current) {
        ObjectNode o = obj();
        o.put("current", current != null && x.id.equals(current.id));
        o.put("name", x.name);
        o.put("token", State.sha256("session." + x.id));
        o.put("platform", x.platform);
        o.put("latestActivity", State.iso(x.latestActivity));
        return o;
    }

    /** model.attendee.Attendee: the profile as an attendee of the event (or of the hub when event is null). */
    ObjectNode attendee(Profile p, String event) {
        ObjectNode o = obj();
        o.put("id", p.attendeeId());
        o.put("type", "attendee");
        o.put("isBanned", p.banned);
        o.put("verified", p.verified);
        o.put("createdAt", State.iso(p.createdAt));
        Long checkedAt = event == null ? Long.valueOf(p.createdAt) : p.events.get(event);
        if (checkedAt != null) {
            o.put("checkedAt", State.iso(checkedAt));
        }
        o.put("checkedIn", checkedAt != null);
        o.set("labels", State.M.valueToTree(p.labels));
        o.set("badge", badge(p));
        o.set("profile", profile(p, null));
        o.put("inviteStatus", p.inviteStatus);
        o.put("barcodeUrl", "https://files.example/barcode/" + p.attendeeId() + ".png");
        return o;
    }

    /** model.attendee.AttendeeStripped (and the first fields of LeaderboardAttendee). */
    ObjectNode stripped(Profile p) {
        ObjectNode o = obj();
        JsonNode a = p.attrs;
        o.put("id", p.attendeeId());
        o.put("icon", a.path("icon").asText(null));
        o.put("position", a.path("position").asText(null));
        o.put("company", a.path("company").asText(null));
        o.put("firstName", a.path("firstName").asText(null));
        o.put("lastName", a.path("lastName").asText(null));
        o.put("name", name(p));
        o.put("createdAt", State.iso(p.createdAt));
        return o;
    }

    static String name(Profile p) {
        String name = p.attrs.path("name").asText("");
        if (name.isEmpty()) {
            name = (p.attrs.path("firstName").asText("") + " " + p.attrs.path("lastName").asText("")).trim();
        }
        return name;
    }

    ObjectNode leaderboard(Profile p, int position, int score) {
        ObjectNode o = stripped(p);
        o.remove("createdAt");
        o.put("leaderboardPosition", position);
        o.put("score", score);
        return o;
    }

    /** model.events.Event as seen by one person (attended, attendee). */
    ObjectNode event(Event ev, Profile viewer, State.Device device) {
        ObjectNode o = obj();
        o.put("id", ev.id);
        boolean attended = viewer != null ? viewer.events.containsKey(ev.id)
                : device != null && device.events.contains(ev.id);
        o.put("attended", attended);
        o.put("access", viewer == null || !viewer.banned);
        o.put("suggested", !attended && ev.card.path("isFeatured").asBoolean(false));
        if (viewer != null && attended) {
            o.set("attendee", attendee(viewer, ev.id));
        }
        o.set("hidden", State.hidden(false, "", ""));
        o.set("card", ev.card);
        o.set("organization", ev.organization);
        return o;
    }

    /** TimeLinePostContentEntry / TimeLinePhotoContentEntry as seen by the viewer. */
    ObjectNode contentEntry(Content c, Profile viewer) {
        ObjectNode o = obj();
        o.put("id", c.id);
        o.put("rev", c.rev);
        o.put("event", c.event);
        o.put("createdAt", State.iso(c.createdAt));
        o.put("updatedAt", State.iso(c.updatedAt));
        Profile owner = s.profiles.get(c.ownerId);
        if (owner != null) {
            o.set("owner", attendee(owner, c.event));
        }
        o.set("attachments", c.attachments);
        o.put("isLiked", viewer != null && likedBy(c, viewer.id));
        o.put("isReplied", viewer != null && repliedBy(c, viewer.id));
        o.set("hidden", State.hidden(c.hidden, c.hiddenReason, c.hiddenBy));
        ObjectNode attrs = o.putObject("attrs");
        if ("photo".equals(c.type)) {
            attrs.put("url", c.url);
            attrs.put("title", c.title);
        } else {
            attrs.put("text", c.text);
        }
        return o;
    }

    /** TimeLinePost / TimeLinePhoto. */
    ObjectNode contentItem(Content c, Profile viewer) {
        ObjectNode o = obj();
        o.put("type", c.type);
        o.put("id", c.id);
        o.put("rev", c.rev);
        o.set("entry", contentEntry(c, viewer));
        return o;
    }

    /** model.timeline.TimelineDetails (content.*.fetchThread). */
    ObjectNode details(Content c, Profile viewer) {
        ObjectNode o = contentEntry(c, viewer);
        o.put("apikey", s.appId);
        ArrayNode likes = o.putArray("likes");
        for (Like l : c.likes) {
            likes.add(like(l, c.event));
        }
        ArrayNode replies = o.putArray("replies");
        for (Reply r : c.replies) {
            if (!r.hidden) {
                replies.add(reply(r, c.event));
            }
        }
        return o;
    }

    ObjectNode like(Like l, String event) {
        ObjectNode o = obj();
        o.put("id", l.id);
        o.put("rev", l.rev);
        o.put("ownerId", s.profiles.containsKey(l.ownerId) ? s.profiles.get(l.ownerId).attendeeId() : l.ownerId); // an attendee id, as the app compares it
        Profile owner = s.profiles.get(l.ownerId);
        if (owner != null) {
            o.set("owner", attendee(owner, event));
        }
        o.put("createdAt", State.iso(l.createdAt));
        o.put("updatedAt", State.iso(l.createdAt));
        o.set("hidden", State.hidden(false, "", ""));
        return o;
    }

    ObjectNode reply(Reply r, String event) {
        ObjectNode o = obj();
        o.put("id", r.id);
        o.put("rev", r.rev);
        o.put("ownerId", s.profiles.containsKey(r.ownerId) ? s.profiles.get(r.ownerId).attendeeId() : r.ownerId); // an attendee id, as the app compares it
        Profile owner = s.profiles.get(r.ownerId);
        if (owner != null) {
            o.set("owner", attendee(owner, event));
        }
        o.put("text", r.text);
        o.put("createdAt", State.iso(r.createdAt));
        o.put("updatedAt", State.iso(r.updatedAt));
        o.set("hidden", State.hidden(r.hidden, r.hidden ? "removed" : "", ""));
        return o;
    }

    static boolean likedBy(Content c, String profileId) {
        for (Like l : c.likes) {
            if (l.ownerId.equals(profileId)) {
                return true;
            }
        }
        return false;
    }

    static boolean repliedBy(Content c, String profileId) {
        for (Reply r : c.replies) {
            if (r.ownerId.equals(profileId) && !r.hidden) {
                return true;
            }
        }
        return false;
    }

    /** like-story / reply-story / mention-story (AbstractStory) or announcement-entry (Announcement). */
    ObjectNode story(Story st) {
        ObjectNode o = obj();
        o.put("type", st.type);
        o.put("id", st.id);
        o.put("rev", st.rev);
        Event ev = st.event == null ? null : s.events.get(st.event);
        o.put("event", st.event);
        o.put("eventName", ev != null ? ev.card.path("name").asText() : s.appearance.path("label").asText());
        JsonNode icon = ev != null ? ev.card.path("icon") : s.appearance.path("icon");
        o.put("eventIcon", icon.path("origin").path("cropUrl").asText(null));
        ObjectNode entry = o.putObject("entry");
        if ("announcement-entry".equals(st.type)) {
            entry.put("text", st.text);
            entry.set("hidden", State.hidden(false, "", ""));
            entry.put("createdAt", State.iso(st.createdAt));
            entry.put("updatedAt", State.iso(st.createdAt));
            ObjectNode publish = entry.putObject("publish");
            publish.put("iso8601", State.iso(st.publishAt));
            publish.put("timezone", st.timezone);
            return o;
        }
        Content c = s.content(st.contentId);
        entry.put("id", st.id);
        entry.put("rev", st.rev);
        if (c != null) {
            entry.set("target", contentEntry(c, s.profiles.get(st.recipient)));
            if ("like-story".equals(st.type)) {
                for (Like l : c.likes) {
                    if (l.id.equals(st.objectId)) {
                        entry.set("object", like(l, c.event));
                    }
                }
            } else {
                for (Reply r : c.replies) {
                    if (r.id.equals(st.objectId)) {
                        entry.set("object", reply(r, c.event));
                    }
                }
            }
        }
        Profile actor = s.profiles.get(st.actor);
        if (actor != null) {
            entry.set("actor", attendee(actor, st.event));
        }
        entry.put("verb", st.type.substring(0, st.type.indexOf('-')));
        entry.set("hidden", State.hidden(false, "", ""));
        entry.put("createdAt", State.iso(st.createdAt));
        entry.put("updatedAt", State.iso(st.createdAt));
        return o;
    }

    /** model.timeline.quickpoll.QuickPollTimeLineItem; "voted" is the viewer's 1-based answer (0 = none). */
    ObjectNode poll(Poll p, String voter) {
        ObjectNode o = obj();
        o.put("type", "quick-poll-entry");
        o.put("id", p.id);
        o.put("rev", p.rev);
        ObjectNode e = o.putObject("entry");
        e.put("id", p.id);
        e.put("rev", p.rev);
        e.put("status", p.status);
        e.put("question", p.question);
        e.set("options", State.M.valueToTree(p.options));
        Integer voted = voter == null ? null : p.votes.get(voter);
        e.put("voted", voted == null ? 0 : voted);
        e.put("votes", p.votes.size());
        ObjectNode stat = e.putObject("stat");
        for (int i = 1; i <= p.options.size(); i++) {
            int n = 0;
            for (int v : p.votes.values()) {
                if (v == i) {
                    n++;
                }
            }
            stat.put(String.valueOf(i), n);
        }
        e.set("hidden", State.hidden(false, "", ""));
        e.put("createdAt", State.iso(p.createdAt));
        e.put("publishedAt", State.iso(p.publishedAt));
        e.put("isPublic", p.isPublic);
        return o;
    }

    /** model.chat.Message. */
    ObjectNode message(State.Message m) {
        ObjectNode o = obj();
        o.put("id", m.id);
        o.put("rev", m.rev);
        ObjectNode e = o.putObject("entry");
        Profile from = s.profileByBadge(m.fromBadge);
        Profile to = s.profileByBadge(m.toBadge);
        e.set("fromBadge", from != null ? badge(from) : obj().put("id", m.fromBadge));
        e.set("toBadge", to != null ? badge(to) : obj().put("id", m.toBadge));
        e.put("text", m.text);
        e.put("createdAt", State.iso(m.createdAt));
        return o;
    }

    static ObjectNode idAndRev(String id, String rev) {
        ObjectNode o = obj();
        o.put("id", id);
        o.put("rev", rev);
        return o;
    }

    static ArrayNode pair(String id, String rev) {
        ArrayNode a = State.M.createArrayNode();
        a.add(id);
        a.add(rev);
        return a;
    }

    static ObjectNode list(ArrayNode items) {
        ObjectNode o = obj();
        o.set("items", items);
        return o;
    }
}
