// Stand-in for the app's backend (not part of the app): every remote method the app calls on
// POST /v4/ (providers/retroapi/RpcApi and the two of SessionManager), computed from the State.
package backend;

import backend.State.Content;
import backend.State.Device;
import backend.State.Event;
import backend.State.Like;
import backend.State.Poll;
import backend.State.Profile;
import backend.State.Reply;
import backend.State.Session;
import backend.State.Story;
import backend.State.Token;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rpc {

    /** An RPC error: {"error":{"code","message"}} with HTTP 500. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Who calls: the session (null for the two session-less methods), its device and profile, the event header. */
    static final class Ctx {
        Session session;
        Device device;
        Profile profile;
        String event;
        String deviceHeader;
    }

    private static final int PAGE = 20;
    private static final long TOKEN_LIFETIME = 24L * 3600 * 1000;

    private final State s;
    private final Views v;
    private final Map<String, ObjectNode> attendeeCursors = new HashMap<>();

    Rpc(State s) {
        this.s = s;
        this.v = new Views(s);
    }

    static boolean needsSession(String method) {
        return !"device.registerWithSession".equals(method) && !"device.restoreSession".equals(method);
    }

    JsonNode call(String method, JsonNode p, Ctx c) {
        switch (method) {
            case "device.registerWithSession": return registerWithSession(p, c);
            case "device.restoreSession": return restoreSession(c);
            case "device.describe": c.device.description = p.path(0); return text("OK");
            case "device.subscribe": c.device.pushTokens.put(str(p, 0), str(p, 1)); return text("OK");
            case "device.logout": return logout(c, false);
            case "device.logoutAll": return logout(c, true);
            case "device.logoutByToken": return logoutByToken(str(p, 0), c);
            case "hub.settings": return hubSettings(c);
            case "hub.snapshot.fetchPersonalizedIfModified": return snapshot(p.path(0).asText("0"), c);
            case "hub.requestDemo": return requestDemo(p, c);
            case "badge.listTags": return badgeTags();
            case "rss.fetchFeed": return rss(str(p, 0));
            case "device.createOrAcceptProfile": return signUp(str(p, 1), str(p, 2), c);
            case "device.loginIntoProfile": return login(str(p, 1), str(p, 2), c);
            case "account.resendVerificationEmail": return resendVerification(c);
            case "account.sendResetPasswordLink": return sendResetLink(str(p, 0));
            case "account.changePassword": return changePassword(str(p, 0), str(p, 1), c);
            case "account.changeCredentials": return changeCredentials(str(p, 0), str(p, 1), c);
            case "profile.me": return v.profile(me(c), c.session);
            case "profile.save": return profileSave(p.path(0), c);
            case "profile.connect": return profileConnect(str(p, 0), str(p, 1), c);
            case "profile.disconnect": return profileDisconnect(str(p, 0), c);
            case "profile.settings": return profileSettings(str(p, 0), p.path(1), c);
            case "events.fetchPersonalized": return eventsPersonalized(c);
            case "events.fetchByCode": return eventByCode(str(p, 0), c);
            case "events.join": return join(p.size() > 0 ? str(p, 0) : null, c);
            case "event.checkout": return checkout(c);
            case "attendee.initialFetch": return attendeesInitial(p.path(0), c);
            case "attendee.fetchPage": return attendeesPage(str(p, 0), c);
            case "attendee.fetchAvailableFilters": return availableFilters(c);
            case "attendee.fetch": return attendeeFetch(str(p, 0), c);
            case "attendee.me": return v.attendee(me(c), c.event);
            case "attendee.recents": return recents(c);
            case "attendee.typeaheadSearch": return typeahead(str(p, 0), p.path(1).asInt(50), c);
            case "activity.fetch": return activity(str(p, 0), p.size() > 1 ? str(p, 1) : null, c);
            case "gamification.fetchTopAttendees": return topAttendees(c);
            case "gamification.fetchAttendee": return leaderboardAttendee(str(p, 0), c);
            case "timeline.fetch": return timeline(p.size() > 0 ? str(p, 0) : null, c);
            case "content.post.create": return createContent("post", str(p, 0), null, null, p.path(1), p.path(2), c);
            case "content.photo.create": return createContent("photo", null, str(p, 0), str(p, 1), p.path(2), p.path(3), c);
            case "content.post.edit":
            case "content.photo.edit": return editContent(p, c);
            case "content.post.fetchThread":
            case "content.photo.fetchThread": return v.details(visibleContent(str(p, 0), c), c.profile);
            case "content.replyTo": return replyTo(p, c);
            case "content.editReply": return editReply(p, c);
            case "content.like": return like(str(p, 0), true, c);
            case "content.unlike": return like(str(p, 0), false, c);
            case "content.hide": return hide(str(p, 0), c);
            case "content.markAsInappropriate": return report(str(p, 0), c);
            case "poll.linkedTo": return polls(str(p, 0), c);
            case "poll.linkedToTimeline": return polls("timeline", c);
            case "poll.vote": return vote(str(p, 0), p.path(1).asInt(), c);
            case "rating.fetch": return rating(str(p, 0), c);
            case "notify.fetch": return notifications(p.size() > 0 ? str(p, 0) : null, c);
            case "ads.all": return ads(p.size() > 0 ? str(p, 0) : null, c);
            case "briefcase.save": return briefcaseSave(p.path(0), c);
            case "briefcase.sync": return briefcaseSync(p.size() > 0 ? str(p, 0) : null, c);
            case "chat.fetch": return chatFetch(p.size() > 0 ? str(p, 0) : null, c);
            case "chat.send": return chatSend(str(p, 0), str(p, 1), str(p, 2), c);
            case "chat.blocked": return chatBlocked(c);
            default:
                throw new Fail(-32601, "Method not found");
        }
    }

    private static String str(JsonNode p, int i) {
        JsonNode n = p.path(i);
        return n.isMissingNode() || n.isNull() ? null : n.asText();
    }

    private static TextNode text(String t) {
        return TextNode.valueOf(t);
    }

    private static Fail invalid(String what) {
        return new Fail(-32602, "Invalid params: " + what);
    }

    private Profile me(Ctx c) {
        if (c.profile == null) {
            throw new Fail(-32603, "Profile required");
        }
        return c.profile;
    }

    private String voter(Ctx c) {
        return c.profile != null ? c.profile.id : "device:" + c.device.id;
    }

    /** The event of the header, checked: the caller may see it (joined when it needs a code, not banned). */
    private Event event(Ctx c) {
        if (c.event == null) {
            return null;
        }
        Event ev = s.events.get(c.event);
        if (ev == null || (c.profile != null && c.profile.banned)) {
            throw new Fail(-32603, "Permission denied");
        }
        return ev;
    }

    private boolean joined(Ctx c, String eventId) {
        return c.profile != null ? c.profile.events.containsKey(eventId) : c.device.events.contains(eventId);
    }

    private void checkEventAccess(Ctx c) {
        Event ev = event(c);
        if (ev != null && "protected".equals(ev.card.path("visibility").asText()) && !joined(c, ev.id)) {
            throw new Fail(-32603, "Permission denied");
        }
    }

    private Session newSession(Device d, String profileId) {
        Session x = new Session();
        x.id = "ses-" + State.sha256(d.id + s.nextId() + Math.random()).substring(0, 32);
        x.deviceId = d.id;
        x.profileId = profileId;
        x.platform = d.platform;
        x.name = (d.description != null && d.description.has("model"))
                ? d.description.path("manufacturer").asText("") + " " + d.description.path("model").asText("")
                : d.platform + " " + d.version;
        x.createdAt = x.latestActivity = s.now();
        s.sessions.put(x.id, x);
        return x;
    }

    private static String hash(String json) {
        return String.valueOf(Long.parseLong(State.sha256(json).substring(0, 15), 16));
    }

    /** Newest first (ids grow with time); the page after the cursor id, with "0" as the last cursor. */
    private static <T> ObjectNode page(List<T> items, java.util.function.Function<T, String> id,
                                       java.util.function.Function<T, JsonNode> view, String cursor) {
        items.sort(Comparator.comparing(id).reversed());
        ArrayNode out = JsonNodeFactory.instance.arrayNode();
        String last = null;
        int taken = 0;
        boolean more = false;
        for (T item : items) {
            if (cursor != null && !"0".equals(cursor) && id.apply(item).compareTo(cursor) >= 0) {
                continue;
            }
            if (taken == PAGE) {
                more = true;
                break;
            }
            out.add(view.apply(item));
            last = id.apply(item);
            taken++;
        }
        ObjectNode o = Views.list(out);
        o.put("cursor", more ? last : "0");
        return o;
    }

    private JsonNode registerWithSession(JsonNode p, Ctx c) {
        Device d = new Device();
        d.id = "dev-" + s.nextId();
        d.platform = p.path(0).asText("android");
        d.version = p.path(1).asText("");
        d.build = p.path(2).asText("");
        s.devices.put(d.id, d);
        Session x = newSession(d, null);
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("device", d.id);
        o.put("session", x.id);
        return o;
    }

    private JsonNode restoreSession(Ctx c) {
        Device d = c.deviceHeader == null ? null : s.devices.get(c.deviceHeader);
        if (d == null) {
            throw new Fail(-32603, "Device not found");
        }
        Session latest = null;
        for (Session x : s.sessions.values()) {
            if (x.deviceId.equals(d.id) && (latest == null || x.latestActivity >= latest.latestActivity)) {
                latest = x;
            }
        }
        if (latest == null) {
            latest = newSession(d, null);
        }
        latest.latestActivity = s.now();
        return text(latest.id);
    }

    private JsonNode logout(Ctx c, boolean everywhere) {
        if (everywhere && c.profile != null) {
            s.sessions.values().removeIf(x -> c.profile.id.equals(x.profileId));
        }
        s.sessions.remove(c.session.id);
        return text(newSession(c.device, null).id);
    }

    private JsonNode logoutByToken(String token, Ctx c) {
        Profile me = me(c);
        ArrayNode out = JsonNodeFactory.instance.arrayNode();
        for (Iterator<Session> it = s.sessions.values().iterator(); it.hasNext(); ) {
            Session x = it.next();
            if (me.id.equals(x.profileId) && State.sha256("session." + x.id).equals(token)) {
                out.add(v.profileSession(x, c.session));
                it.remove();
            }
        }
        if (out.size() == 0) {
            throw new Fail(-32603, "Session not found");
        }
        return Views.list(out);
    }

    private JsonNode hubSettings(Ctx c) {
        ObjectNode o = s.settings.deepCopy();
        Event ev = c.event == null ? null : s.events.get(c.event);
        if (ev != null) {
            o.put("event", ev.id);
        }
        return o;
    }

    private JsonNode snapshot(String knownHash, Ctx c) {
        checkEventAccess(c);
        Event ev = c.event == null ? null : s.events.get(c.event);
        ObjectNode data = JsonNodeFactory.instance.objectNode();
        if (ev == null) {
            data.put("type", "application");
            data.put("id", s.appId);
            data.put("apiKey", s.appId);
            data.set("appearance", s.appearance);
            data.put("capacity", s.capacity);
            data.set("features", s.hubFeatures);
        } else {
            data.put("type", "event");
            data.put("id", ev.id);
            data.put("event", ev.id);
            data.set("appearance", ev.appearance);
            data.set("card", ev.card);
            data.set("features", ev.features);
        }
        String hash = hash(data.toString());
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        if (hash.equals(knownHash)) {
            o.put("status", "not-modified");
            o.put("hash", Long.parseLong(hash));
            return o;
        }
        o.put("status", "ok");
        o.put("hash", Long.parseLong(hash));
        o.set("data", data);
        return o;
    }

    private JsonNode requestDemo(JsonNode p, Ctx c) {
        String email = str(p, 2);
        if (email == null || !email.contains("@")) {
            throw invalid("email");
        }
        ObjectNode r = JsonNodeFactory.instance.objectNode();
        r.put("firstName", str(p, 0));
        r.put("lastName", str(p, 1));
        r.put("email", email);
        r.put("organisation", str(p, 3));
        r.put("profile", c.profile == null ? null : c.profile.id);
        r.put("at", State.iso(s.now()));
        s.demoRequests.add(r);
        s.sendEmail(email, "Your Brivivel demo request", null);
        return text("OK");
    }

    private JsonNode badgeTags() {
        ArrayNode out = JsonNodeFactory.instance.arrayNode();
        s.badgeTags.values().forEach(out::add);
        return Views.list(out);
    }

    private JsonNode rss(String url) {
        ArrayNode entries = url == null ? null : s.feeds.get(url);
        if (entries == null) {
            throw new Fail(-32603, "Feed not found");
        }
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.putObject("feed").set("entries", entries);
        return o;
    }

    private static String normEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ENGLISH);
    }

    private static void checkCredentials(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw invalid("email");
        }
        if (password == null || password.length() < 6) {
            throw invalid("password is too short");
        }
    }

    private ObjectNode loginResult(String action, Profile p, Ctx c) {
        // the caller's session is replaced by one of the profile
        s.sessions.remove(c.session.id);
        Session x = newSession(c.device, p.id);
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("action", action);
        o.put("isVerified", "verified".equals(p.verified) || "skipped".equals(p.verified));
        o.set("profile", v.profile(p, x));
        o.put("session", x.id);
        // what the device joined anonymously now belongs to the profile
        for (String ev : c.device.events) {
            p.events.putIfAbsent(ev, s.now());
        }
        c.device.events.clear();
        return o;
    }

    private JsonNode signUp(String email, String password, Ctx c) {
        email = normEmail(email);
        checkCredentials(email, password);
        Profile p = s.profileByEmail(email);
        if (p != null && p.password != null) {
            if (p.password.equals(password)) {
                return loginResult("login", p, c);
            }
            throw new Fail(-32603, "Email is already used");
        }
        if (s.registrationClosed) {
            throw new Fail(-32603, "Registration is closed");
        }
        if (p == null) {
            p = new Profile();
            p.id = "pr-" + s.nextId();
            p.email = email;
            p.createdAt = s.now();
            p.badgeId = p.id + "@bd-" + p.id.substring(3);
            p.attrs = JsonNodeFactory.instance.objectNode();
            String local = email.substring(0, email.indexOf('@'));
            p.attrs.put("name", local);
            p.attrs.put("firstName", local);
            p.attrs.put("lastName", "");
            p.attrs.put("email", email);
            p.attrs.putArray("tags");
            p.social.put("brivivel", email);
            s.profiles.put(p.id, p);
        }
        // a new or pre-created (invited) profile: accept it with the password
        p.password = password;
        p.inviteStatus = "accepted";
        p.verified = "pending";
        p.rev = s.nextRev();
        issueVerification(p);
        return loginResult("register", p, c);
    }

    private JsonNode login(String email, String password, Ctx c) {
        Profile p = s.profileByEmail(normEmail(email));
        if (p == null) {
            throw new Fail(-32603, "Email not found");
        }
        if (p.password == null || !p.password.equals(password)) {
            throw new Fail(-32603, "wrong_email_pass");
        }
        return loginResult("login", p, c);
    }

    private void issueVerification(Profile p) {
        for (Token t : s.verificationTokens.values()) {
            if (t.profileId.equals(p.id)) {
                t.used = true;   // an earlier link stops working
            }
        }
        Token t = new Token();
        t.token = State.sha256("verify." + p.id + s.nextId()).substring(0, 40);
        t.profileId = p.id;
        t.email = p.email;
        t.createdAt = s.now();
        s.verificationTokens.put(t.token, t);
        s.sendEmail(p.email, "Confirm your email", "https://events.example/account/activate/" + t.token);
    }

    /** GET /account/activate/<token> (Accept: application/json). */
    ObjectNode activate(String token) {
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        Token t = s.verificationTokens.get(token);
        if (t == null) {
            return null;
        }
        Profile p = s.profiles.get(t.profileId);
        boolean expired = t.used || s.now() - t.createdAt > TOKEN_LIFETIME || p == null || !t.email.equals(p.email);
        if (expired && !(p != null && "verified".equals(p.verified) && t.email.equals(p.email))) {
            o.put("error", "Token is expired");
            return o;
        }
        p.verified = "verified";
        p.rev = s.nextRev();
        t.used = true;
        o.put("result", "OK");
        return o;
    }

    private JsonNode resendVerification(Ctx c) {
        Profile p = me(c);
        if ("verified".equals(p.verified)) {
            throw new Fail(-32603, "Email is already verified");
        }
        p.verified = "pending";
        issueVerification(p);
        return text("OK");
    }

    private JsonNode sendResetLink(String email) {
        Profile p = s.profileByEmail(normEmail(email));
        if (p == null) {
            throw new Fail(-32603, "Email not found");
        }
        Token t = new Token();
        t.token = State.sha256("reset." + p.id + s.nextId()).substring(0, 40);
        t.profileId = p.id;
        t.email = p.email;
        t.createdAt = s.now();
        s.resetTokens.put(t.token, t);
        s.sendEmail(p.email, "Reset your password", "https://events.example/account/reset/" + t.token);
        return text("OK");
    }

    /** GET /account/reset/<token>?password=... : sets the new password. */
    ObjectNode resetPassword(String token, String password) {
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        Token t = s.resetTokens.get(token);
        if (t == null || t.used || s.now() - t.createdAt > TOKEN_LIFETIME) {
            o.put("error", "Token is expired");
            return o;
        }
        if (password == null || password.length() < 6) {
            o.put("error", "Password is too short");
            return o;
        }
        Profile p = s.profiles.get(t.profileId);
        p.password = password;
        p.rev = s.nextRev();
        t.used = true;
        o.put("result", "OK");
        return o;
    }

    private JsonNode changePassword(String current, String next, Ctx c) {
        Profile p = me(c);
        if (p.password == null || !p.password.equals(current)) {
            throw new Fail(-32603, "Permission denied");   // what ChangePasswordFragment reads as a wrong current password
        }
        checkCredentials(p.email, next);
        p.password = next;
        p.rev = s.nextRev();
        return text("OK");
    }

    /** The app passes (email, password); the interface names them the other way round, so look. */
    private JsonNode changeCredentials(String a, String b, Ctx c) {
        Profile p = me(c);
        String email = a != null && a.contains("@") ? a : b;
        String password = email == a ? b : a;
        if (p.password == null || !p.password.equals(password)) {
            throw new Fail(-32603, "Permission denied");
        }
        email = normEmail(email);
        checkCredentials(email, password);
        Profile other = s.profileByEmail(email);
        if (other != null && other != p) {
            throw new Fail(-32603, "Email is already used");
        }
        p.email = email;
        p.social.put("brivivel", email);
        p.attrs.put("email", email);
        p.verified = "pending";
        p.rev = s.nextRev();
        issueVerification(p);
        return text("OK");
    }

    private JsonNode profileSave(JsonNode attrs, Ctx c) {
        Profile p = me(c);
        if (!attrs.isObject()) {
            throw invalid("badge attributes");
        }
        ObjectNode next = p.attrs.deepCopy();
        attrs.fields().forEachRemaining(f -> {
            if (!"tags".equals(f.getKey())) {
                next.set(f.getKey(), f.getValue());
            }
        });
        if (attrs.has("tags")) {
            ArrayNode ids = next.putArray("tags");
            for (JsonNode t : attrs.path("tags")) {
                String id = t.isObject() ? t.path("id").asText() : t.asText();
                if (s.badgeTags.containsKey(id)) {
                    ids.add(id);
                    p.tagAddedAt.putIfAbsent(id, s.now());
                }
            }
        }
        p.attrs = next;
        p.rev = s.nextRev();
        return Views.pair(p.badgeId, p.rev);
    }

    private static boolean isNetwork(String name) {
        for (String n : new String[]{"twitter", "facebook", "linkedin", "chatter"}) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** (network, token) links a social account; (email, password) adds email and password to the profile. */
    private JsonNode profileConnect(String first, String second, Ctx c) {
        Profile p = me(c);
        if (first != null && isNetwork(first)) {
            if (second == null || second.isEmpty()) {
                throw invalid("token");
            }
            p.social.put(first, first + ":" + State.sha256(second).substring(0, 12));
            p.rev = s.nextRev();
            return text("OK");
        }
        String email = normEmail(first);
        checkCredentials(email, second);
        Profile other = s.profileByEmail(email);
        if (other != null && other != p) {
            throw new Fail(-32603, "Email is already used");
        }
        p.email = email;
        p.password = second;
        p.social.put("brivivel", email);
        p.attrs.put("email", email);
        p.inviteStatus = "accepted";
        p.verified = "pending";
        p.rev = s.nextRev();
        issueVerification(p);
        return text("OK");
    }

    private JsonNode profileDisconnect(String network, Ctx c) {
        Profile p = me(c);
        if (network == null || !isNetwork(network)) {
            throw new Fail(-32603, "Permission denied");
        }
        if (p.social.remove(network) == null) {
            throw new Fail(-32603, "Network not connected");
        }
        p.rev = s.nextRev();
        return text("OK");
    }

    private JsonNode profileSettings(String key, JsonNode value, Ctx c) {
        Profile p = me(c);
        if (key == null) {
            throw invalid("key");
        }
        p.settings.put(key, value.asText());
        p.rev = s.nextRev();
        return text("OK");
    }

    private List<Event> visibleEvents(Ctx c) {
        List<Event> out = new ArrayList<>();
        for (Event ev : s.events.values()) {
            String visibility = ev.card.path("visibility").asText("public");
            if (!"hidden".equals(visibility) || joined(c, ev.id)) {
                out.add(ev);
            }
        }
        return out;
    }

    private JsonNode eventsPersonalized(Ctx c) {
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        ArrayNode featured = JsonNodeFactory.instance.arrayNode();
        boolean hasHidden = false;
        for (Event ev : s.events.values()) {
            if ("hidden".equals(ev.card.path("visibility").asText()) && !joined(c, ev.id)) {
                hasHidden = true;
            }
        }
        for (Event ev : visibleEvents(c)) {
            items.add(v.event(ev, c.profile, c.device));
            if (ev.card.path("isFeatured").asBoolean(false)) {
                featured.add(ev.id);
            }
        }
        ObjectNode o = Views.list(items);
        o.put("hasHidden", hasHidden);
        o.set("featuredOrder", featured);
        return o;
    }

    private JsonNode eventByCode(String code, Ctx c) {
        if (code == null || code.trim().isEmpty()) {
            throw new Fail(-32602, "Invalid Brivivel App event code");
        }
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        for (Event ev : s.events.values()) {
            if (ev.code != null && ev.code.equalsIgnoreCase(code.trim())) {
                o.put("status", "hidden".equals(ev.card.path("visibility").asText()) ? "hidden" : "found");
                o.set("event", v.event(ev, c.profile, c.device));
                return o;
            }
        }
        o.put("status", "not_found");
        return o;
    }

    private JsonNode join(String code, Ctx c) {
        Event ev = c.event == null ? null : s.events.get(c.event);
        if (ev == null || (c.profile != null && c.profile.banned)) {
            throw new Fail(-32603, "Permission denied");
        }
        if (!joined(c, ev.id)) {
            if (ev.registrationClosed) {
                throw new Fail(-32603, "Registration is closed");
            }
            if (ev.card.path("codeRequired").asBoolean(false)
                    && (code == null || ev.code == null || !ev.code.equalsIgnoreCase(code.trim()))) {
                throw new Fail(-32603, "Invalid Brivivel App event code");
            }
            if (ev.requireVerifiedEmail && (c.profile == null || !"verified".equals(c.profile.verified))) {
                throw new Fail(-32610, "Email verification required");
            }
            if (!ev.invitations.isEmpty() && (c.profile == null || !ev.invitations.contains(c.profile.email))) {
                throw new Fail(-32603, "Checkin is closed by invitations list");
            }
        }
        if (c.profile != null) {
            c.profile.events.putIfAbsent(ev.id, s.now());
            c.profile.rev = s.nextRev();
            return Views.idAndRev(c.profile.attendeeId(), c.profile.rev);
        }
        c.device.events.add(ev.id);
        return Views.idAndRev(c.device.id, s.nextRev());
    }

    private JsonNode checkout(Ctx c) {
        Event ev = c.event == null ? null : s.events.get(c.event);
        if (ev == null || !joined(c, ev.id)) {
            throw new Fail(-32603, "Permission denied");
        }
        if (c.profile != null) {
            c.profile.events.remove(ev.id);
            c.profile.rev = s.nextRev();
        } else {
            c.device.events.remove(ev.id);
        }
        return text("OK");
    }

    /** People of the event of the header (all accepted profiles at hub level). */
    private List<Profile> attendees(Ctx c) {
        checkEventAccess(c);
        boolean showPrecreated = s.settings.path("show_precreated_profiles").asBoolean(false);
        List<Profile> out = new ArrayList<>();
        for (Profile p : s.profiles.values()) {
            if ("precreated".equals(p.inviteStatus) && !showPrecreated) {
                continue;
            }
            if (c.event == null || p.events.containsKey(c.event)) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean matches(Profile p, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String q = query.trim().toLowerCase(Locale.ENGLISH);
        for (String field : new String[]{"name", "firstName", "lastName", "company", "position"}) {
            if (p.attrs.path(field).asText("").toLowerCase(Locale.ENGLISH).contains(q)) {
                return true;
            }
        }
        return Views.name(p).toLowerCase(Locale.ENGLISH).contains(q);
    }

    private static boolean passes(Profile p, JsonNode filter) {
        if (filter == null || !filter.isObject()) {
            return true;
        }
        for (String network : new String[]{"twitter", "facebook", "linkedin", "chatter"}) {
            if (filter.path(network).asBoolean(false) && !p.social.containsKey(network)) {
                return false;
            }
        }
        JsonNode tags = filter.path("tags");
        if (tags.size() > 0) {
            for (JsonNode t : tags) {
                for (JsonNode mine : p.attrs.path("tags")) {
                    if (mine.asText().equals(t.asText())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    private JsonNode attendeesInitial(JsonNode config, Ctx c) {
        ObjectNode cursor = JsonNodeFactory.instance.objectNode();
        cursor.set("config", config);
        cursor.put("offset", 0);
        cursor.put("event", c.event);
        return attendeesFrom(cursor, c);
    }

    private JsonNode attendeesPage(String token, Ctx c) {
        ObjectNode cursor = token == null ? null : attendeeCursors.remove(token);
        if (cursor == null) {
            throw invalid("cursor");
        }
        return attendeesFrom(cursor, c);
    }

    private JsonNode attendeesFrom(ObjectNode cursor, Ctx c) {
        JsonNode config = cursor.path("config");
        Map<String, Integer> scores = scores(c);
        List<Profile> list = new ArrayList<>();
        for (Profile p : attendees(c)) {
            if (matches(p, config.path("searchQuery").asText(null)) && passes(p, config.path("filterQuery"))) {
                list.add(p);
            }
        }
        String sorting = config.path("sorting").asText("firstName");
        Comparator<Profile> order;
        if ("leaderboard".equals(sorting)) {
            order = Comparator.comparing((Profile p) -> scores.getOrDefault(p.id, 0)).reversed();
        } else {
            order = Comparator.comparing((Profile p) -> p.attrs.path(sorting).asText("").toLowerCase(Locale.ENGLISH));
            if (config.has("isAsc") && !config.path("isAsc").asBoolean(true)) {
                order = order.reversed();
            }
        }
        list.sort(order.thenComparing(p -> p.id));
        int size = config.path("pageSize").asInt(30);
        if (size <= 0) {
            size = 30;
        }
        int offset = cursor.path("offset").asInt();
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        for (int i = offset; i < Math.min(list.size(), offset + size); i++) {
            items.add(v.attendee(list.get(i), c.event));
        }
        boolean hasNext = offset + size < list.size();
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.set("items", items);
        String token = "";
        if (hasNext) {
            token = "ac-" + s.nextId();
            ObjectNode next = cursor.deepCopy();
            next.put("offset", offset + size);
            attendeeCursors.put(token, next);
        }
        o.put("cursor", token);
        o.put("hasNext", hasNext);
        o.put("totalCount", list.size());
        return o;
    }

    private JsonNode availableFilters(Ctx c) {
        java.util.Set<String> tags = new java.util.LinkedHashSet<>();
        boolean[] networks = new boolean[4];
        String[] names = {"twitter", "facebook", "chatter", "linkedin"};
        for (Profile p : attendees(c)) {
            p.attrs.path("tags").forEach(t -> tags.add(t.asText()));
            for (int i = 0; i < names.length; i++) {
                networks[i] |= p.social.containsKey(names[i]);
            }
        }
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.set("tags", State.M.valueToTree(tags));
        for (int i = 0; i < names.length; i++) {
            o.put(names[i] + "_available", networks[i]);
        }
        return o;
    }

    private JsonNode attendeeFetch(String id, Ctx c) {
        checkEventAccess(c);
        Profile p = id == null ? null : s.profileByAttendee(id);
        if (p == null) {
            throw new Fail(-32603, "Attendee not found");
        }
        return v.attendee(p, c.event);
    }

    private JsonNode recents(Ctx c) {
        List<Profile> list = attendees(c);
        list.sort(Comparator.comparing((Profile p) -> c.event == null ? p.createdAt : p.events.get(c.event)).reversed());
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        for (Profile p : list.subList(0, Math.min(10, list.size()))) {
            items.add(v.stripped(p));
        }
        return Views.list(items);
    }

    private JsonNode typeahead(String query, int count, Ctx c) {
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        for (Profile p : attendees(c)) {
            if (items.size() < count && matches(p, query) && (c.profile == null || !p.id.equals(c.profile.id))) {
                items.add(v.stripped(p));
            }
        }
        return Views.list(items);
    }

    /** The attendee's photos (one display-group each) and the stories of what they did. */
    private JsonNode activity(String attendeeId, String cursor, Ctx c) {
        checkEventAccess(c);
        Profile p = attendeeId == null ? null : s.profileByAttendee(attendeeId);
        if (p == null) {
            throw new Fail(-32603, "Attendee not found");
        }
        List<Object[]> items = new ArrayList<>();
        for (Content ct : s.contents) {
            if ("photo".equals(ct.type) && p.id.equals(ct.ownerId) && !ct.hidden && sameEvent(ct.event, c.event)) {
                items.add(new Object[]{ct.id, photoGroup(ct, c)});
            }
        }
        for (Story st : s.stories) {
            if (p.id.equals(st.actor) && !"announcement-entry".equals(st.type) && sameEvent(st.event, c.event)) {
                items.add(new Object[]{st.id, v.story(st)});
            }
        }
        return page(items, o -> (String) o[0], o -> (JsonNode) o[1], cursor);
    }

    private static boolean sameEvent(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Points from the hub's leaderboard_weights for what each person did in the event of the header. */
    private Map<String, Integer> scores(Ctx c) {
        JsonNode w = s.settings.path("leaderboard_weights");
        Map<String, Integer> score = new LinkedHashMap<>();
        java.util.function.BiConsumer<String, String> add = (who, what) ->
                score.merge(who, w.path(what).asInt(0), Integer::sum);
        for (Content ct : s.contents) {
            if (ct.hidden || !sameEvent(ct.event, c.event)) {
                continue;
            }
            add.accept(ct.ownerId, ct.type);
            for (Like l : ct.likes) {
                add.accept(l.ownerId, "like");
                add.accept(ct.ownerId, "liked");
            }
            for (Reply r : ct.replies) {
                if (!r.hidden) {
                    add.accept(r.ownerId, "reply");
                    add.accept(ct.ownerId, "replied");
                }
            }
        }
        for (Poll poll : s.polls.values()) {
            if (sameEvent(poll.event, c.event)) {
                for (String voter : poll.votes.keySet()) {
                    add.accept(voter, "vote");
                }
            }
        }
        return score;
    }

    private List<Profile> ranking(Ctx c, Map<String, Integer> scores) {
        List<Profile> list = attendees(c);
        list.sort(Comparator.comparing((Profile p) -> scores.getOrDefault(p.id, 0)).reversed()
                .thenComparing(p -> Views.name(p)));
        return list;
    }

    private JsonNode topAttendees(Ctx c) {
        Map<String, Integer> scores = scores(c);
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        List<Profile> list = ranking(c, scores);
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            items.add(v.leaderboard(list.get(i), i + 1, scores.getOrDefault(list.get(i).id, 0)));
        }
        return Views.list(items);
    }

    private JsonNode leaderboardAttendee(String attendeeId, Ctx c) {
        Map<String, Integer> scores = scores(c);
        List<Profile> list = ranking(c, scores);
        for (int i = 0; i < list.size(); i++) {
            Profile p = list.get(i);
            if (p.attendeeId().equals(attendeeId) || p.id.equals(attendeeId)) {
                return v.leaderboard(p, i + 1, scores.getOrDefault(p.id, 0));
            }
        }
        throw new Fail(-32603, "Attendee not found");
    }

    private JsonNode timeline(String cursor, Ctx c) {
        checkEventAccess(c);
        List<Content> list = new ArrayList<>();
        for (Content ct : s.contents) {
            if (!ct.hidden && sameEvent(ct.event, c.event)) {
                list.add(ct);
            }
        }
        return page(list, ct -> ct.id, ct -> "photo".equals(ct.type) ? photoGroup(ct, c) : v.contentItem(ct, c.profile), cursor);
    }

    /** A photo as the timeline and the activity carry it: a display-group of one (the app merges its pending photo by it). */
    private ObjectNode photoGroup(Content ct, Ctx c) {
        ObjectNode group = JsonNodeFactory.instance.objectNode();
        group.put("type", "display-group");
        group.put("id", ct.id);
        group.put("rev", ct.rev);
        group.putArray("entry").add(v.contentItem(ct, c.profile));
        return group;
    }

    private Content visibleContent(String id, Ctx c) {
        Content ct = id == null ? null : s.content(id);
        if (ct == null || (ct.hidden && (c.profile == null || !c.profile.id.equals(ct.ownerId)))) {
            throw new Fail(-32603, "Content not found");
        }
        return ct;
    }

    private Profile poster(Ctx c) {
        Profile p = me(c);
        checkEventAccess(c);
        if (c.event != null && !p.events.containsKey(c.event)) {
            throw new Fail(-32603, "Permission denied");
        }
        return p;
    }

    private JsonNode createContent(String type, String text, String title, String url,
                                   JsonNode attachments, JsonNode sharedTo, Ctx c) {
        Profile p = poster(c);
        if ("post".equals(type) && (text == null || text.trim().isEmpty())) {
            throw invalid("text");
        }
        if ("photo".equals(type) && (url == null || url.isEmpty())) {
            throw invalid("image url");
        }
        Content ct = new Content();
        ct.id = s.nextId();
        ct.rev = s.nextRev();
        ct.type = type;
        ct.event = c.event;
        ct.ownerId = p.id;
        ct.text = text;
        ct.title = title;
        ct.url = url;
        if (attachments.isArray()) {
            ct.attachments = (ArrayNode) attachments;
        }
        if (sharedTo.isObject()) {
            ct.sharedTo = (ObjectNode) sharedTo;
        }
        ct.createdAt = ct.updatedAt = s.now();
        s.contents.add(ct);
        mentionStories(ct, p, ct.attachments);
        return Views.pair(ct.id, ct.rev);
    }

    private void mentionStories(Content ct, Profile actor, JsonNode attachments) {
        for (JsonNode a : attachments) {
            Profile mentioned = "mention".equals(a.path("type").asText()) ? s.profileByAttendee(a.path("id").asText()) : null;
            if (mentioned != null && mentioned != actor) {
                story("mention-story", mentioned.id, ct, null, actor.id);
            }
        }
    }

    private void story(String type, String recipient, Content ct, String objectId, String actor) {
        Story st = new Story();
        st.id = s.nextId();
        st.rev = s.nextRev();
        st.type = type;
        st.recipient = recipient;
        st.contentId = ct.id;
        st.objectId = objectId;
        st.actor = actor;
        st.event = ct.event;
        st.createdAt = st.publishAt = s.now();
        s.stories.add(st);
    }

    /** Call sites pass (id, rev, text, attachments); a stale rev is a conflict. */
    private JsonNode editContent(JsonNode p, Ctx c) {
        Profile me = me(c);
        Content ct = visibleContent(str(p, 0), c);
        if (!me.id.equals(ct.ownerId)) {
            throw new Fail(-32603, "Permission denied");
        }
        String rev = str(p, 1);
        if (rev != null && !rev.isEmpty() && !rev.equals(ct.rev)) {
            throw new Fail(-32603, "Document update conflict");
        }
        String text = str(p, 2);
        if ("photo".equals(ct.type)) {
            ct.title = text;
        } else {
            if (text == null || text.trim().isEmpty()) {
                throw invalid("text");
            }
            ct.text = text;
        }
        if (p.path(3).isArray()) {
            ct.attachments = (ArrayNode) p.path(3);
        }
        ct.rev = s.nextRev();
        ct.updatedAt = s.now();
        return Views.pair(ct.id, ct.rev);
    }

    /** Call sites pass (contentId, text); the interface says (text, to): take the one that names content. */
    private JsonNode replyTo(JsonNode p, Ctx c) {
        Profile me = poster(c);
        String a = str(p, 0), b = str(p, 1);
        boolean firstIsId = a != null && s.content(a) != null;
        Content ct = visibleContent(firstIsId ? a : b, c);
        String text = firstIsId ? b : a;
        if (text == null || text.trim().isEmpty()) {
            throw invalid("text");
        }
        Reply r = new Reply();
        r.id = s.nextId();
        r.rev = s.nextRev();
        r.ownerId = me.id;
        r.text = text;
        r.createdAt = r.updatedAt = s.now();
        ct.replies.add(r);
        if (!me.id.equals(ct.ownerId)) {
            story("reply-story", ct.ownerId, ct, r.id, me.id);
        }
        return Views.pair(r.id, r.rev);
    }

    /** Call sites pass (replyId, rev, text). */
    private JsonNode editReply(JsonNode p, Ctx c) {
        Profile me = me(c);
        String id = str(p, 0), rev = str(p, 1), text = str(p, 2);
        for (Content ct : s.contents) {
            for (Reply r : ct.replies) {
                if (r.id.equals(id)) {
                    if (!me.id.equals(r.ownerId)) {
                        throw new Fail(-32603, "Permission denied");
                    }
                    if (rev != null && !rev.isEmpty() && !rev.equals(r.rev)) {
                        throw new Fail(-32603, "Document update conflict");
                    }
                    if (text == null || text.trim().isEmpty()) {
                        throw invalid("text");
                    }
                    r.text = text;
                    r.rev = s.nextRev();
                    r.updatedAt = s.now();
                    return Views.pair(r.id, r.rev);
                }
            }
        }
        throw new Fail(-32603, "Content not found");
    }

    private JsonNode like(String id, boolean on, Ctx c) {
        Profile me = poster(c);
        Content ct = visibleContent(id, c);
        if (on && !Views.likedBy(ct, me.id)) {
            Like l = new Like();
            l.id = s.nextId();
            l.rev = s.nextRev();
            l.ownerId = me.id;
            l.createdAt = s.now();
            ct.likes.add(l);
            if (!me.id.equals(ct.ownerId)) {
                story("like-story", ct.ownerId, ct, l.id, me.id);
            }
        } else if (!on) {
            ct.likes.removeIf(l -> l.ownerId.equals(me.id));
            s.stories.removeIf(st -> "like-story".equals(st.type) && ct.id.equals(st.contentId) && me.id.equals(st.actor));
        }
        return text("OK");
    }

    /** content.hide: the owner removes a post, photo or reply. */
    private JsonNode hide(String id, Ctx c) {
        Profile me = me(c);
        Content ct = s.content(id);
        if (ct != null) {
            if (!me.id.equals(ct.ownerId)) {
                throw new Fail(-32603, "Permission denied");
            }
            ct.hidden = true;
            ct.hiddenBy = me.id;
            ct.hiddenReason = "removed by owner";
            ct.rev = s.nextRev();
            return text("OK");
        }
        for (Content x : s.contents) {
            for (Reply r : x.replies) {
                if (r.id.equals(id)) {
                    if (!me.id.equals(r.ownerId) && !me.id.equals(x.ownerId)) {
                        throw new Fail(-32603, "Permission denied");
                    }
                    r.hidden = true;
                    r.rev = s.nextRev();
                    return text("OK");
                }
            }
        }
        throw new Fail(-32603, "Content not found");
    }

    /** Three reports from different people hide the content. */
    private JsonNode report(String id, Ctx c) {
        Content ct = visibleContent(id, c);
        ct.reports.add(voter(c));
        if (ct.reports.size() >= 3) {
            ct.hidden = true;
            ct.hiddenBy = "moderation";
            ct.hiddenReason = "inappropriate";
            ct.rev = s.nextRev();
        }
        return text("OK");
    }

    private JsonNode polls(String linkedTo, Ctx c) {
        checkEventAccess(c);
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        for (Poll poll : s.polls.values()) {
            if (poll.linkedTo.equals(linkedTo) && !"draft".equals(poll.status) && sameEvent(poll.event, c.event)) {
                items.add(v.poll(poll, voter(c)));
            }
        }
        return Views.list(items);
    }

    private JsonNode vote(String pollId, int answer, Ctx c) {
        Poll poll = pollId == null ? null : s.polls.get(pollId);
        if (poll == null) {
            throw new Fail(-32603, "Poll not found");
        }
        if (!"open".equals(poll.status)) {
            throw new Fail(-32603, "Poll is closed");
        }
        if (answer < 1 || answer > poll.options.size()) {
            throw invalid("answer");
        }
        poll.votes.put(voter(c), answer);
        poll.rev = s.nextRev();
        return Views.pair(poll.id, poll.rev);
    }

    /** Average of the visible rating briefcases about the target. */
    private JsonNode rating(String targetId, Ctx c) {
        if (targetId == null) {
            throw invalid("target");
        }
        double sum = 0;
        int count = 0;
        boolean mine = false;
        for (ObjectNode b : s.briefcases) {
            if ("rating".equals(b.path("type").asText()) && targetId.equals(b.path("attrs").path("targetId").asText())
                    && !b.path("hidden").path("status").asBoolean(false)) {
                sum += b.path("attrs").path("rate").asDouble();
                count++;
                mine |= b.path("ownerId").asText().equals(voter(c));
            }
        }
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("id", targetId);
        o.put("average", count == 0 ? 0f : (float) (sum / count));
        o.put("ratesCount", count);
        o.put("isRated", mine);
        return o;
    }

    private JsonNode notifications(String cursor, Ctx c) {
        List<Story> list = new ArrayList<>();
        long now = s.now();
        for (Story st : s.stories) {
            boolean announcement = "announcement-entry".equals(st.type);
            boolean forMe = announcement
                    ? st.publishAt <= now && (st.event == null || joined(c, st.event))
                    : c.profile != null && c.profile.id.equals(st.recipient);
            if (forMe) {
                list.add(st);
            }
        }
        return page(list, st -> st.id, v::story, cursor);
    }

    private JsonNode ads(String lastRev, Ctx c) {
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        for (ObjectNode ad : s.ads) {
            boolean here = ad.path("event").isNull() || ad.path("event").asText().equals(c.event);
            if (here && (lastRev == null || ad.path("rev").asText().compareTo(lastRev) > 0)) {
                items.add(ad);
            }
        }
        return Views.list(items);
    }

    private String owner(Ctx c) {
        return c.profile != null ? c.profile.id : "device:" + c.device.id;
    }

    /** Stores the caller's briefcase; one of the same id is replaced unless its rev is stale. */
    private JsonNode briefcaseSave(JsonNode b, Ctx c) {
        if (!b.isObject() || b.path("type").asText("").isEmpty()) {
            throw invalid("briefcase");
        }
        String owner = owner(c);
        ObjectNode stored = ((ObjectNode) b).deepCopy();
        String id = b.path("id").asText("");
        if (id.isEmpty()) {
            id = b.path("type").asText() + ":" + s.nextId();
        }
        String rev = b.path("rev").asText("");
        ObjectNode existing = null;
        for (ObjectNode x : s.briefcases) {
            if (x.path("id").asText().equals(id) && x.path("ownerId").asText().equals(owner)) {
                existing = x;
            }
        }
        if (existing != null && !rev.isEmpty() && !rev.equals(existing.path("rev").asText())) {
            throw new Fail(-32603, "Document update conflict");
        }
        s.briefcases.remove(existing);
        stored.put("id", id);
        stored.put("ownerId", owner);
        stored.put("rev", s.nextRev());
        if (!stored.has("timestamp")) {
            stored.put("timestamp", s.now() / 1000L);
        }
        if (!stored.has("hidden")) {
            stored.set("hidden", State.hidden(false, "", ""));
        }
        s.briefcases.add(stored);
        return Views.idAndRev(id, stored.path("rev").asText());
    }

    private JsonNode briefcaseSync(String lastRev, Ctx c) {
        String owner = owner(c);
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode b : s.briefcases) {
            if (b.path("ownerId").asText().equals(owner)
                    && (lastRev == null || b.path("rev").asText().compareTo(lastRev) > 0)) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparing(b -> b.path("rev").asText()));
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        list.stream().limit(50).forEach(items::add);
        return Views.list(items);
    }

    private boolean blocks(Profile blocker, Profile blocked) {
        for (ObjectNode b : s.briefcases) {
            if ("chat:block".equals(b.path("type").asText()) && blocker.id.equals(b.path("ownerId").asText())
                    && blocked.id.equals(b.path("attrs").path("profileId").asText())
                    && !b.path("hidden").path("status").asBoolean(false)) {
                return true;
            }
        }
        return false;
    }

    private JsonNode chatFetch(String cursor, Ctx c) {
        Profile me = me(c);
        List<State.Message> list = new ArrayList<>();
        for (State.Message m : s.messages) {
            if (me.badgeId.equals(m.fromBadge) || me.badgeId.equals(m.toBadge)) {
                list.add(m);
            }
        }
        return page(list, m -> m.id, v::message, cursor);
    }

    /** Call sites pass (fromBadgeId, toBadgeId, text). */
    private JsonNode chatSend(String from, String to, String text, Ctx c) {
        Profile me = me(c);
        if (from != null && !from.equals(me.badgeId)) {
            throw new Fail(-32603, "Permission denied");
        }
        Profile target = to == null ? null : s.profileByBadge(to);
        if (target == null) {
            target = to == null ? null : s.profileByAttendee(to);
        }
        if (target == null) {
            throw new Fail(-32603, "Badge not found");
        }
        if (text == null || text.trim().isEmpty()) {
            throw invalid("text");
        }
        if (blocks(target, me)) {
            throw new Fail(-32603, "You were blocked.");
        }
        if ("true".equals(target.settings.get("disable_messaging"))) {
            throw new Fail(-32603, "Recipient disabled messaging.");
        }
        State.Message m = new State.Message();
        m.id = s.nextId();
        m.rev = s.nextRev();
        m.fromBadge = me.badgeId;
        m.toBadge = target.badgeId;
        m.text = text;
        m.createdAt = s.now();
        s.messages.add(m);
        return Views.idAndRev(m.id, m.rev);
    }

    /** Blocks others set against the caller (chat:block briefcases naming the caller's profile). */
    private JsonNode chatBlocked(Ctx c) {
        Profile me = me(c);
        ArrayNode items = JsonNodeFactory.instance.arrayNode();
        for (ObjectNode b : s.briefcases) {
            if ("chat:block".equals(b.path("type").asText()) && me.id.equals(b.path("attrs").path("profileId").asText())
                    && !b.path("hidden").path("status").asBoolean(false)) {
                items.add(b);
            }
        }
        return Views.list(items);
    }
}
