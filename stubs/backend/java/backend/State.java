// Stand-in for the app's backend (not part of the app): the in-memory state of the stand-in server,
// seeded from seed.json, plus the methods tests use to look at it and change it.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    static final ObjectMapper M = new ObjectMapper();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static final class Device {
        String id, platform, version, build;
        JsonNode description;
        final Map<String, String> pushTokens = new LinkedHashMap<>();
        final Set<String> events = new LinkedHashSet<>();       // events joined without a profile
    }

    static final class Session {
        String id, deviceId, profileId, platform, name;
        long createdAt, latestActivity;
    }

    static final class Profile {
        String id, rev, email, password, verified = "unverified", inviteStatus = "accepted", badgeId;
        boolean banned;
        long createdAt;
        ObjectNode attrs;                                        // badge attrs; "tags" holds tag ids
        final Map<String, Long> tagAddedAt = new LinkedHashMap<>();
        final Map<String, String> social = new LinkedHashMap<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<String, Long> events = new LinkedHashMap<>();  // joined event id -> check-in time
        final List<String> labels = new ArrayList<>();

        String attendeeId() {
            return "at-" + id;
        }
    }

    static final class Event {
        String id, code;
        boolean registrationClosed, requireVerifiedEmail;
        final List<String> invitations = new ArrayList<>();
        ObjectNode organization, card, appearance;
        ArrayNode features;
    }

    static final class Like {
        String id, rev, ownerId;
        long createdAt;
    }

    static final class Reply {
        String id, rev, ownerId, text;
        long createdAt, updatedAt;
        boolean hidden;
    }

    static final class Content {
        String id, rev, type, event, ownerId, text, title, url;
        ArrayNode attachments = M.createArrayNode();
        ObjectNode sharedTo = M.createObjectNode();
        long createdAt, updatedAt;
        boolean hidden;
        String hiddenBy = "", hiddenReason = "";
        final List<Like> likes = new ArrayList<>();
        final List<Reply> replies = new ArrayList<>();
        final Set<String> reports = new LinkedHashSet<>();
    }

    static final class Poll {
        String id, rev, event, linkedTo, question, status;
        boolean isPublic;
        long createdAt, publishedAt;
        final List<String> options = new ArrayList<>();
        final Map<String, Integer> votes = new LinkedHashMap<>(); // voter -> 1-based answer
    }

    static final class Message {
        String id, rev, fromBadge, toBadge, text;
        long createdAt;
    }

    static final class Story {
        String id, rev, type, recipient, contentId, objectId, actor, event, text, timezone;
        long createdAt, publishAt;
    }

    static final class Token {
        String token, profileId, email;
        long createdAt;
        boolean used;
    }

    String appId, accessCode, capacity;
    boolean registrationClosed;
    ObjectNode settings, appearance;
    ArrayNode hubFeatures;
    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, ObjectNode> badgeTags = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    final List<Content> contents = new ArrayList<>();
    final Map<String, Poll> polls = new LinkedHashMap<>();
    final List<Story> stories = new ArrayList<>();
    final List<ObjectNode> ads = new ArrayList<>();
    final Map<String, ArrayNode> feeds = new LinkedHashMap<>();
    final List<ObjectNode> tweets = new ArrayList<>();
    final List<ObjectNode> briefcases = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Token> verificationTokens = new LinkedHashMap<>();
    final Map<String, Token> resetTokens = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new LinkedHashMap<>();
    final List<ObjectNode> keenEvents = new ArrayList<>();
    final List<ObjectNode> outbox = new ArrayList<>();
    final List<ObjectNode> demoRequests = new ArrayList<>();
    final Set<Long> favoritedTweets = new LinkedHashSet<>();
    final Map<Long, Long> retweets = new LinkedHashMap<>();
    private long seq;
    long clockOffset;

    State(JsonNode seed) {
        load(seed);
    }

    static State fromSeed() throws IOException {
        try (InputStream in = openSeed()) {
            return new State(M.readTree(in));
        }
    }

    private static InputStream openSeed() throws IOException {
        String path = System.getProperty("brivivel.backend.seed");
        if (path == null) {
            for (String candidate : new String[]{"stubs/backend/seed.json", "seed.json"}) {
                if (new java.io.File(candidate).isFile()) {
                    path = candidate;
                    break;
                }
            }
        }
        if (path != null) {
            return new java.io.FileInputStream(path);
        }
        InputStream in = State.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (set -Dbrivivel.backend.seed=<path>)");
        }
        return in;
    }

    private void load(JsonNode seed) {
        JsonNode hub = seed.path("hub");
        appId = hub.path("appId").asText();
        accessCode = hub.path("accessCode").asText(null);
        capacity = hub.path("capacity").asText("multi");
        registrationClosed = hub.path("registrationClosed").asBoolean(false);
        settings = (ObjectNode) hub.path("settings").deepCopy();
        settings.put("application", appId);
        appearance = (ObjectNode) hub.path("appearance").deepCopy();
        hubFeatures = (ArrayNode) hub.path("features").deepCopy();

        for (JsonNode e : seed.path("events")) {
            Event ev = new Event();
            ev.id = e.path("id").asText();
            ev.code = e.path("code").asText(null);
            ev.registrationClosed = e.path("registrationClosed").asBoolean(false);
            ev.requireVerifiedEmail = e.path("requireVerifiedEmail").asBoolean(false);
            for (JsonNode i : e.path("invitations")) {
                ev.invitations.add(i.asText().toLowerCase());
            }
            ev.organization = (ObjectNode) e.path("organization").deepCopy();
            ev.card = (ObjectNode) e.path("card").deepCopy();
            ev.appearance = (ObjectNode) e.path("appearance").deepCopy();
            ev.features = (ArrayNode) e.path("features").deepCopy();
            events.put(ev.id, ev);
        }
        for (JsonNode t : seed.path("badgeTags")) {
            ObjectNode tag = M.createObjectNode();
            tag.put("id", t.path("id").asText());
            tag.put("rev", nextRev());
            tag.put("createdAt", iso(now()));
            tag.set("hidden", hidden(false, "", ""));
            tag.putObject("attrs").put("name", t.path("name").asText());
            badgeTags.put(tag.path("id").asText(), tag);
        }
        for (JsonNode p : seed.path("profiles")) {
            Profile pr = new Profile();
            pr.id = p.path("id").asText();
            pr.rev = nextRev();
            pr.email = p.path("email").asText().toLowerCase();
            pr.password = p.path("password").asText(null);
            pr.verified = p.path("verified").asText("unverified");
            pr.inviteStatus = p.path("inviteStatus").asText("accepted");
            pr.createdAt = time(p.path("createdAt").asText());
            pr.badgeId = p.path("badge").path("id").asText();
            pr.attrs = (ObjectNode) p.path("badge").path("attrs").deepCopy();
            for (JsonNode tag : pr.attrs.path("tags")) {
                pr.tagAddedAt.put(tag.asText(), pr.createdAt);
            }
            pr.social.put("brivivel", pr.email);
            p.path("social").fields().forEachRemaining(f -> pr.social.put(f.getKey(), f.getValue().asText()));
            for (JsonNode e : p.path("events")) {
                pr.events.put(e.asText(), pr.createdAt);
            }
            for (JsonNode l : p.path("labels")) {
                pr.labels.add(l.asText());
            }
            profiles.put(pr.id, pr);
        }
        for (JsonNode c : seed.path("timeline")) {
            Content ct = new Content();
            ct.id = nextId();
            ct.rev = nextRev();
            ct.type = c.path("type").asText();
            ct.event = c.path("event").asText(null);
            ct.ownerId = c.path("owner").asText();
            ct.text = c.path("text").asText(null);
            ct.title = c.path("title").asText(null);
            ct.url = c.path("url").asText(null);
            if (c.has("attachments")) {
                ct.attachments = (ArrayNode) c.path("attachments").deepCopy();
            }
            ct.createdAt = ct.updatedAt = time(c.path("createdAt").asText());
            for (JsonNode l : c.path("likes")) {
                Like like = new Like();
                like.id = nextId();
                like.rev = nextRev();
                like.ownerId = l.asText();
                like.createdAt = ct.createdAt;
                ct.likes.add(like);
            }
            for (JsonNode r : c.path("replies")) {
                Reply reply = new Reply();
                reply.id = nextId();
                reply.rev = nextRev();
                reply.ownerId = r.path("owner").asText();
                reply.text = r.path("text").asText();
                reply.createdAt = reply.updatedAt = time(r.path("createdAt").asText());
                ct.replies.add(reply);
            }
            contents.add(ct);
        }
        for (JsonNode p : seed.path("polls")) {
            Poll poll = new Poll();
            poll.id = p.path("id").asText();
            poll.rev = nextRev();
            poll.event = p.path("event").asText(null);
            poll.linkedTo = p.path("linkedTo").asText();
            poll.question = p.path("question").asText();
            poll.status = p.path("status").asText("open");
            poll.isPublic = p.path("isPublic").asBoolean();
            poll.createdAt = poll.publishedAt = time(p.path("createdAt").asText());
            for (JsonNode o : p.path("options")) {
                poll.options.add(o.asText());
            }
            p.path("votes").fields().forEachRemaining(f -> poll.votes.put(f.getKey(), f.getValue().asInt()));
            polls.put(poll.id, poll);
        }
        for (JsonNode a : seed.path("announcements")) {
            Story s = new Story();
            s.id = nextId();
            s.rev = nextRev();
            s.type = "announcement-entry";
            s.event = a.path("event").asText(null);
            s.text = a.path("text").asText();
            s.timezone = a.path("timezone").asText("UTC");
            s.publishAt = time(a.path("publishAt").asText());
            s.createdAt = s.publishAt;
            stories.add(s);
        }
        for (JsonNode a : seed.path("ads")) {
            ObjectNode ad = M.createObjectNode();
            ad.put("type", a.path("type").asText());
            ad.put("id", nextId());
            ad.put("rev", nextRev());
            ad.put("event", a.path("event").asText(null));
            ad.put("target", a.path("target").asText());
            ad.set("attrs", a.path("attrs").deepCopy());
            ad.set("hidden", hidden(false, "", ""));
            ad.put("createdAt", iso(time(a.path("createdAt").asText())));
            ad.put("publish", "now");
            ad.putObject("moveTop").putArray("at");
            ObjectNode entities = ad.putObject("entities");
            entities.put("target", a.path("target").asText());
            JsonNode target = findFeatureItem(a.path("event").asText(null), a.path("target").asText());
            if (target != null) {
                entities.set("real-target", target);
            }
            ads.add(ad);
        }
        seed.path("feeds").fields().forEachRemaining(f -> feeds.put(f.getKey(), (ArrayNode) f.getValue().deepCopy()));
        seed.path("files").fields().forEachRemaining(f -> {
            files.put(f.getKey(), f.getValue().path("text").asText().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            fileTypes.put(f.getKey(), f.getValue().path("type").asText("application/octet-stream"));
        });
        for (JsonNode t : seed.path("tweets")) {
            tweets.add((ObjectNode) t.deepCopy());
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Ids and revs grow with time and compare as strings, as the app's cursors and rev syncs expect. */
    synchronized String nextId() {
        return String.format("%013d", ++seq);
    }

    String nextRev() {
        return nextId();
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    static long time(String iso) {
        return iso == null || iso.isEmpty() ? 0L : Instant.parse(iso).toEpochMilli();
    }

    static ObjectNode hidden(boolean status, String reason, String by) {
        ObjectNode h = M.createObjectNode();
        h.put("status", status);
        h.put("reason", reason);
        h.put("by", by);
        return h;
    }

    static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hashAccessCode(String code) {
        return sha256(code.trim().toLowerCase(java.util.Locale.ENGLISH));
    }

    Profile profileByEmail(String email) {
        if (email == null) {
            return null;
        }
        String e = email.trim().toLowerCase();
        for (Profile p : profiles.values()) {
            if (e.equals(p.email)) {
                return p;
            }
        }
        return null;
    }

    Profile profileByAttendee(String attendeeId) {
        if (attendeeId != null && attendeeId.contains("@")) {
            attendeeId = attendeeId.substring(attendeeId.indexOf('@') + 1);   // the app's "<event>@<profile>"
        }
        for (Profile p : profiles.values()) {
            if (p.attendeeId().equals(attendeeId) || p.id.equals(attendeeId)) {
                return p;
            }
        }
        return null;
    }

    Profile profileByBadge(String badgeId) {
        for (Profile p : profiles.values()) {
            if (p.badgeId.equals(badgeId)) {
                return p;
            }
        }
        return null;
    }

    Content content(String id) {
        for (Content c : contents) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    JsonNode findFeatureItem(String eventId, String itemId) {
        List<JsonNode> roots = new ArrayList<>();
        Event ev = eventId == null ? null : events.get(eventId);
        roots.add(ev != null ? ev.features : hubFeatures);
        for (JsonNode root : roots) {
            JsonNode found = findById(root, itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonNode findById(JsonNode node, String id) {
        if (node.isObject() && id.equals(node.path("id").asText()) && node.has("type")
                && !node.path("type").asText().startsWith("feature-")) {
            return node;
        }
        for (Iterator<JsonNode> it = node.elements(); it.hasNext(); ) {
            JsonNode found = findById(it.next(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void sendEmail(String to, String subject, String link) {
        ObjectNode mail = M.createObjectNode();
        mail.put("to", to);
        mail.put("subject", subject);
        mail.put("link", link);
        mail.put("sentAt", iso(now()));
        outbox.add(mail);
    }

    public synchronized List<JsonNode> keenEvents() {
        return new ArrayList<>(keenEvents);
    }

    public synchronized List<JsonNode> sentEmails() {
        return new ArrayList<>(outbox);
    }

    public synchronized String lastLinkTo(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).path("to").asText().equalsIgnoreCase(email)) {
                return outbox.get(i).path("link").asText();
            }
        }
        return null;
    }

    public synchronized List<JsonNode> demoRequests() {
        return new ArrayList<>(demoRequests);
    }

    public synchronized void setAccessCodeEnabled(boolean enabled) {
        settings.put("access_code_enabled", enabled);
    }

    public synchronized void setAccessCode(String code) {
        accessCode = code;
    }

    public synchronized void setHubSetting(String key, JsonNode value) {
        settings.set(key, value);
    }

    public synchronized void setHubAppearance(String key, String value) {
        appearance.put(key, value);
    }

    public synchronized void setFeatureSetting(String eventId, String featureId, String key, boolean value) {
        for (JsonNode f : events.get(eventId).features) {
            if (featureId.equals(f.path("id").asText())) {
                ((ObjectNode) f.path("settings")).put(key, value);
            }
        }
    }

    public synchronized void moveScheduleDay(String eventId, String dayId, java.time.LocalDate date) {
        for (JsonNode day : events.get(eventId).features.findValues("days")) {
            for (JsonNode d : day) {
                if (dayId.equals(d.path("id").asText())) {
                    long shift = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(d.path("date").asText()), date);
                    ((ObjectNode) d).put("date", date.toString());
                    for (JsonNode session : d.path("sessions")) {
                        for (String key : new String[]{"startTime", "endTime"}) {
                            ((ObjectNode) session).put(key, java.time.LocalDateTime.parse(session.path(key).asText()).plusDays(shift)
                                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
                        }
                    }
                }
            }
        }
    }

    public synchronized void setRegistrationClosed(String eventId, boolean closed) {
        if (eventId == null) {
            registrationClosed = closed;
        } else {
            events.get(eventId).registrationClosed = closed;
        }
    }

    public synchronized boolean hasProfile(String email) {
        return profileByEmail(email) != null;
    }

    public synchronized String verifiedStatus(String email) {
        Profile p = profileByEmail(email);
        return p == null ? null : p.verified;
    }

    public synchronized int sessionCount() {
        return sessions.size();
    }

    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized boolean passwordIs(String email, String password) {
        Profile p = profileByEmail(email);
        return p != null && password != null && password.equals(p.password);
    }

    public synchronized void dropEmail(String email) {
        Profile p = profileByEmail(email);
        p.email = null;
        p.password = null;
        p.social.remove("brivivel");
        p.attrs.remove("email");
        p.rev = nextRev();
    }

    public synchronized List<String> sessionsOf(String email) {
        Profile p = profileByEmail(email);
        List<String> out = new ArrayList<>();
        for (Session x : sessions.values()) {
            if (p != null && p.id.equals(x.profileId)) {
                out.add(x.id);
            }
        }
        return out;
    }

    public synchronized byte[] uploadedFile(String id) {
        return files.get(id);
    }

    public synchronized JsonNode devices() {
        ArrayNode out = M.createArrayNode();
        for (Device d : devices.values()) {
            ObjectNode n = out.addObject();
            n.put("id", d.id);
            n.put("platform", d.platform);
            n.put("version", d.version);
            n.set("description", d.description);
            n.set("pushTokens", M.valueToTree(d.pushTokens));
        }
        return out;
    }

    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    public synchronized List<JsonNode> contents() {
        List<JsonNode> out = new ArrayList<>();
        for (Content c : contents) {
            ObjectNode n = M.createObjectNode();
            n.put("id", c.id).put("rev", c.rev).put("type", c.type).put("event", c.event).put("owner", c.ownerId)
                    .put("text", c.text).put("title", c.title).put("url", c.url).put("hidden", c.hidden).put("hiddenBy", c.hiddenBy);
            n.set("attachments", c.attachments.deepCopy());
            n.set("sharedTo", c.sharedTo.deepCopy());
            ArrayNode likes = n.putArray("likes");
            c.likes.forEach(l -> likes.add(l.ownerId));
            ArrayNode replies = n.putArray("replies");
            c.replies.forEach(r -> replies.addObject().put("id", r.id).put("owner", r.ownerId).put("text", r.text).put("hidden", r.hidden));
            ArrayNode reports = n.putArray("reports");
            c.reports.forEach(reports::add);
            out.add(n);
        }
        return out;
    }

    public synchronized Map<String, Integer> pollVotes(String pollId) {
        return new LinkedHashMap<>(polls.get(pollId).votes);
    }

    public synchronized List<String> joinedEvents(String email) {
        return new ArrayList<>(profileByEmail(email).events.keySet());
    }

    public synchronized Map<String, String> profileSettings(String email) {
        return new LinkedHashMap<>(profileByEmail(email).settings);
    }

    public synchronized List<JsonNode> briefcases() {
        return new ArrayList<>(briefcases);
    }

    public synchronized void addMessage(String fromEmail, String toEmail, String text) {
        Message m = new Message();
        m.id = nextId();
        m.rev = nextRev();
        m.fromBadge = profileByEmail(fromEmail).badgeId;
        m.toBadge = profileByEmail(toEmail).badgeId;
        m.text = text;
        m.createdAt = now();
        messages.add(m);
    }

    public synchronized List<JsonNode> messages() {
        List<JsonNode> out = new ArrayList<>();
        for (Message m : messages) {
            out.add(M.createObjectNode().put("id", m.id).put("from", m.fromBadge).put("to", m.toBadge).put("text", m.text));
        }
        return out;
    }

    public synchronized void setProfileSetting(String email, String key, String value) {
        Profile p = profileByEmail(email);
        p.settings.put(key, value);
        p.rev = nextRev();
    }

    public synchronized JsonNode badgeAttrs(String email) {
        return profileByEmail(email).attrs.deepCopy();
    }

    public synchronized Map<String, String> socialAccounts(String email) {
        return new LinkedHashMap<>(profileByEmail(email).social);
    }

    public synchronized String profileSetting(String email, String key) {
        return profileByEmail(email).settings.get(key);
    }
}
