/*
 * Static helpers shared by the app's screens and its network layer, with no mutable state: all
 * fields are static final constants. An OkHttp interceptor can reroute requests bound for a fixed
 * host list to a backend named by a system property or environment variable, and a second
 * interceptor turns base64 response bodies back into JSON. The rest is data shaping for events
 * (hashing, search matching, grouping sessions by day, booth lookup, URL placeholder filling) and
 * view, color, drawable and dialog helpers. Many helpers build on each other: list and lookup code
 * relies on emptyIfNull and nullSafe, sizes go through dipToPixels, toolbar setup uses
 * tintedDrawable, and userError ends in showAlert.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.impl.ChatterSocialNetwork;
import com.androidsocialnetworks.lib.impl.FacebookSocialNetwork;
import com.androidsocialnetworks.lib.impl.LinkedInSocialNetwork;
import com.androidsocialnetworks.lib.impl.TwitterSocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.squareup.picasso.Picasso;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.LocalDate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class Utils {

    /**
     * Shared charset for hashing and base64 decoding, so the platform default encoding never
     * affects the bytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String PRECREATED_INVITE_STATUS = "precreated";
    /**
     * Matches a brace-wrapped name made only of lowercase letters and underscores, such as
     * {first_name}; group 1 is the bare name used as the switch key in
     * replaceUrlParamsWithContactInfo.
     */
    private static final Pattern URL_PLACEHOLDER = Pattern.compile("\\{([a-z_]+)\\}");

    /** System property or environment variable with the address that the backend's hosts are sent to, when set. */
    public static final String BACKEND_SETTING = "BRIVIVEL_BACKEND";
    /**
     * Hosts are compared for exact equality with the request host, so a subdomain of a listed host
     * is not redirected.
     */
    private static final List<String> BACKEND_HOSTS = Arrays.asList(
            "api.events.example", "files.example", "legacy-photos.example", "events.example", "api.keen.io");

    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network, not
     * only when the network is disconnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Every listed permission must be granted; a call with no permissions returns true because the
     * loop never runs.
     */
    public static boolean permissionGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates an empty file with a unique generated name in the app cache directory; the caller
     * owns the file and must delete it.
     */
    public static File cretateTmpFile(Context context) throws IOException {
        return File.createTempFile("brivivel_", ".jpg", context.getCacheDir());
    }

    /**
     * All three timeouts are one minute; the redirect interceptor is added as an application
     * interceptor, so it sees each request once before OkHttp connects.
     */
    public static OkHttpClient buildOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(backendRedirectInterceptor())
                .build();
    }

    /**
     * Only scheme, host and port are swapped; the path, query and headers of the original request
     * stay as they were.
     */
    public static Interceptor backendRedirectInterceptor() {
        return chain -> {
            Request request = chain.request();
            // The backend is looked up on every request, so changing the property at runtime
            // affects the next call without rebuilding the client.
            HttpUrl backend = backendUrl();
            if (backend != null && BACKEND_HOSTS.contains(request.url().host())) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(backend.scheme())
                        .host(backend.host())
                        .port(backend.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        };
    }

    public static HttpUrl backendUrl() {
        // The system property wins; the environment variable is only its default. Both are read on
        // each call because getProperty takes the fallback value as an argument.
        String value = System.getProperty(BACKEND_SETTING, System.getenv(BACKEND_SETTING));
        // An empty setting or one that HttpUrl.parse cannot read yields null, which turns the
        // redirect off.
        return TextUtils.isEmpty(value) ? null : HttpUrl.parse(value);
    }

    /** Responses may come base64-encoded with the content type "application/x-brivivel-encrypted". */
    public static Interceptor createDecryptInterceptor() {
        // Responses without a body, without a Content-Type header or with another type pass
        // through untouched.
        return chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            okhttp3.ResponseBody body = response.body();
            String type = response.header("Content-Type");
            if (body == null || type == null || !type.startsWith("application/x-brivivel-encrypted")) {
                return response;
            }
            // body.string() reads and closes the original body, so the response must be rebuilt
            // with the new JSON body rather than returned as is.
            String json = decrypt(body.string());
            return response.newBuilder()
                    .body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json))
                    .build();
        };
    }

    /**
     * Content that already looks like a JSON object or array is returned unchanged, untrimmed;
     * anything else is base64-decoded after trimming and read as UTF-8. Bad base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static String decrypt(String content) {
        String trimmed = content.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return content;
        }
        return new String(Base64.decode(trimmed, Base64.DEFAULT), UTF_8);
    }

    public static String sign(String value) {
        return sha256(value);
    }

    /**
     * Trimming and lowercasing with a fixed locale make " ABC " and "abc" hash the same, whatever
     * the device language.
     */
    public static String hashAccessCode(String accessCode) {
        return sha256(accessCode.trim().toLowerCase(Locale.ENGLISH));
    }

    /**
     * Returns 64 lowercase hex characters; each digest byte is formatted as two digits, so the
     * byte -1 becomes "ff" rather than a signed value.
     */
    private static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run; it
            // is wrapped so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Collapses the key to the app id when there is no event or the event id equals the app id,
     * bare or with an "s_" prefix. For app "a1": event null or "s_a1" gives "a1", while event "e9"
     * gives "a1_e9".
     */
    public static String extractAppEventKey(String appId, String eventId) {
        if (eventId == null || eventId.equals(appId) || eventId.equals("s_" + appId)) {
            return appId;
        }
        return appId + "_" + eventId;
    }

    /**
     * Any id not listed, including unknown ones, maps to the app's own brivivel network.
     */
    public static com.brivivel.android.app.model.SocialNetwork getBrivivelSocialNetworkById(int socialNetworkId) {
        switch (socialNetworkId) {
            case TwitterSocialNetwork.ID: return com.brivivel.android.app.model.SocialNetwork.twitter;
            case LinkedInSocialNetwork.ID: return com.brivivel.android.app.model.SocialNetwork.linkedin;
            case FacebookSocialNetwork.ID: return com.brivivel.android.app.model.SocialNetwork.facebook;
            case ChatterSocialNetwork.ID: return com.brivivel.android.app.model.SocialNetwork.chatter;
            default: return com.brivivel.android.app.model.SocialNetwork.brivivel;
        }
    }

    /**
     * Returns null for brivivel and any other value without a social library counterpart; a null
     * network throws NullPointerException from the enum switch.
     */
    public static SocialNetwork getSocialNetworkByBrivivelSn(SocialNetworkManager manager,
                                                            com.brivivel.android.app.model.SocialNetwork network) {
        switch (network) {
            case twitter: return manager.getSocialNetwork(TwitterSocialNetwork.ID);
            case linkedin: return manager.getSocialNetwork(LinkedInSocialNetwork.ID);
            case facebook: return manager.getSocialNetwork(FacebookSocialNetwork.ID);
            case chatter: return manager.getSocialNetwork(ChatterSocialNetwork.ID);
            default: return null;
        }
    }

    public static String getSocialNetworkName(String socialNetworkId) {
        return capitalize(socialNetworkId);
    }

    public static String getValidSocialNetworkLink(com.brivivel.android.app.model.SocialNetwork network, String link) {
        if (isEmpty(link) || link.startsWith("http://") || link.startsWith("https://")) {
            return link;
        }
        String name = link.startsWith("@") ? link.substring(1) : link;
        if (name.contains(".")) {
            return "https://" + name;
        }
        switch (network) {
            case twitter: return "https://twitter.com/" + name;
            case facebook: return "https://www.facebook.com/" + name;
            case linkedin: return "https://www.linkedin.com/in/" + name;
            // For other networks the original text is returned, leading "@" included.
            default: return link;
        }
    }

    /**
     * Connects the profile on the server first and only then saves the social metadata; the
     * connect result itself is discarded, and an error from either step ends the Single.
     */
    public static rx.Single<String> profileConnectAndFill(SocialPerson person, SocialNetwork network,
                                                          RpcApi api, ObjectMapper mapper) {
        return api.profileConnect(getBrivivelSocialNetworkById(network.getID()), person.token)
                .flatMap(result -> RxUtils.saveSocialMetadata(person, network.getID(), api, mapper));
    }

    public static void eventOpened(String eventId, SharedPreferences preferences) {
        // Stores the open time in epoch milliseconds under a per-event key; apply() writes in the
        // background and does not report failures.
        preferences.edit().putLong("event_opened_" + eventId, System.currentTimeMillis()).apply();
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static String nullIfEmptyString(String value) {
        return isEmpty(value) ? null : value;
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        // The empty list returned for null is immutable, so callers must not add to the result.
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * Always returns a new mutable list, empty for a null input.
     */
    public static <T> List<T> filterNotNull(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : emptyIfNull(list)) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static String capitalize(String value) {
        // Only the first character is uppercased, using the device locale; null and "" are
        // returned as they are.
        return isEmpty(value) ? value : value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }

    public static <T> T nullSafe(Func0<T> getter) {
        return nullSafe(getter, null);
    }

    /**
     * Catches only NullPointerException, so one thrown deep inside the getter's own calls is also
     * hidden. A null result is replaced by the default as well; other exceptions still propagate.
     */
    public static <T> T nullSafe(Func0<T> getter, T defaultValue) {
        try {
            T value = getter.call();
            return value == null ? defaultValue : value;
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    public static void nullSafe(Action0 action) {
        try {
            action.call();
        } catch (NullPointerException ignored) {
        }
    }

    public static <T> T nullSafeResult(Func0<T> getter, T defaultValue) {
        return nullSafe(getter, defaultValue);
    }

    /**
     * Unlike nullSafe, any Exception is caught, but a null result is returned as null rather than
     * replaced by the default.
     */
    public static <T> T errorSafeResult(Func0<T> getter, T defaultValue) {
        try {
            return getter.call();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Logs the exception and returns null, so callers cannot tell a failure from a null result.
     */
    public static <T> T swallowExceptions(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            Timber.e(e, "swallowed");
            return null;
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping or a throws clause; the call
     * never returns normally.
     */
    public static void throwUnchecked(Throwable throwable) {
        Utils.<RuntimeException>sneakyThrow(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased at runtime, so the compiler treats E as RuntimeException at the
        // call site while the original throwable is thrown unchanged.
        throw (E) throwable;
    }

    /**
     * Orders by the extracted key with null keys first: keys null and 5 compare as -1, two nulls
     * compare as 0.
     */
    public static <T, C extends Comparable<? super C>> Comparator<T> compareBy(Func1<? super T, ? extends C> key) {
        return (a, b) -> {
            C first = key.call(a);
            C second = key.call(b);
            if (first == null) {
                return second == null ? 0 : -1;
            }
            return second == null ? 1 : first.compareTo(second);
        };
    }

    public static <T, C extends Comparable<? super C>> Func2<T, T, Integer> compareFuncBy(Func1<? super T, ? extends C> key) {
        Comparator<T> comparator = compareBy(key);
        return comparator::compare;
    }

    /**
     * An item matches when any of its search values matches. An item with no search values never
     * matches, even for an empty query.
     */
    public static boolean match(String query, SearchableItem item) {
        for (String value : emptyIfNull(item.searchBy())) {
            if (match(query, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty query matches any value. The query is trimmed but the value is not, and both are
     * lowercased with the device locale, so " ann " matches "Joanna".
     */
    public static boolean match(String query, String value) {
        return isEmpty(query) || (value != null
                && value.toLowerCase(Locale.getDefault()).contains(query.trim().toLowerCase(Locale.getDefault())));
    }

    public static boolean isValidEmail(String email) {
        // Trims before matching against the platform email pattern, so surrounding spaces are
        // accepted.
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Only the unverified and pending states, compared without case, count as not verified; null
     * or any other text counts as verified.
     */
    public static Boolean isVerified(String verified) {
        return !Profile.EmailVerified.unverified.name().equalsIgnoreCase(verified)
                && !Profile.EmailVerified.pending.name().equalsIgnoreCase(verified);
    }

    public static boolean isPrecreatedProfile(String inviteStatus) {
        return PRECREATED_INVITE_STATUS.equals(inviteStatus);
    }

    public static boolean isPrecreatedProfileShowable(String inviteStatus) {
        return !isPrecreatedProfile(inviteStatus);
    }

    public static String htmlToText(String html) {
        // Strips markup and trims the resulting plain text; null and "" are returned unchanged.
        return isEmpty(html) ? html : Html.fromHtml(html).toString().trim();
    }

    /**
     * Wraps the fragment in a page that sets a sans-serif font, removes body margins and limits
     * images to the content width; a null fragment gives an empty body.
     */
    public static String createStyledHtml(Context context, String html) {
        return "<html><head><style>body{font-family:sans-serif;margin:0;padding:0;}img{max-width:100%;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /**
     * Builds a flat list for sectioned display: each day's start-of-day value is followed by that
     * day's sessions sorted by start time. The TreeMap keeps days in ascending order.
     */
    public static List<Object> sortSessionsByDay(List<? extends Session> sessions) {
        TreeMap<LocalDate, List<Session>> days = new TreeMap<>();
        for (Session session : emptyIfNull(sessions)) {
            // Sessions without a start time are grouped under LocalDate.MIN, so their section
            // always comes first.
            LocalDate day = session.startTime() == null ? LocalDate.MIN : session.startTime().toLocalDate();
            List<Session> list = days.get(day);
            if (list == null) {
                list = new ArrayList<>();
                days.put(day, list);
            }
            list.add(session);
        }
        List<Object> result = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Session>> day : days.entrySet()) {
            // The header entry is a date-time at midnight, not a Session, so consumers must check
            // each element's type.
            result.add(day.getKey().atStartOfDay());
            Collections.sort(day.getValue(), compareBy(Session::startTime));
            result.addAll(day.getValue());
        }
        return result;
    }

    /**
     * Returns one booth and map pair for every booth whose links contain the item id, so an item
     * linked from several booths or maps yields several pairs. Missing config or feature data
     * yields an empty list.
     */
    public static List<androidx.core.util.Pair<Booth, InteractiveMap>> findAttachedMaps(String itemId, AppStageConfig config) {
        List<androidx.core.util.Pair<Booth, InteractiveMap>> booths = new ArrayList<>();
        List<InteractiveMapFeature> features = nullSafe(
                () -> config.data.getFeaturesByClass(InteractiveMapFeature.class), Collections.emptyList());
        for (InteractiveMapFeature feature : features) {
            for (InteractiveMap map : emptyIfNull(feature.maps())) {
                for (Booth booth : emptyIfNull(map.booths())) {
                    if (emptyIfNull(booth.links()).contains(itemId)) {
                        booths.add(androidx.core.util.Pair.create(booth, map));
                    }
                }
            }
        }
        return booths;
    }

    /**
     * Checks the types in order and returns the first match, or null for any other bookmarkable.
     */
    public static Class<? extends Feature> getFeauteClass(Bookmarkable bookmarkable) {
        if (bookmarkable instanceof Session) {
            return ScheduleFeature.class;
        } else if (bookmarkable instanceof Speaker) {
            return SpeakersFeature.class;
        } else if (bookmarkable instanceof Exhibitor) {
            return ExhibitorsFeature.class;
        } else if (bookmarkable instanceof Sponsor) {
            return SponsorsFeature.class;
        } else if (bookmarkable instanceof Place) {
            return MapFeature.class;
        }
        return null;
    }

    /**
     * Joins note texts with a blank line between them; an empty list gives "".
     */
    public static String buildNotesShareText(Context context, List<NoteBriefcase> notes) {
        StringBuilder text = new StringBuilder();
        for (NoteBriefcase note : notes) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(note.attrs().text());
        }
        return text.toString();
    }

    /**
     * Lists the position first, then the company, joined by ", "; each is left out when empty or
     * when hub settings hide it, and null settings hide neither. A missing badge or attributes
     * yields "".
     */
    public static CharSequence getAttendeeCompanyPosition(Context context, Badge badge, HubSettings settings) {
        BadgeAttributes attrs = badge == null ? null : badge.attrs();
        if (attrs == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        if ((settings == null || !settings.hideProfilePosition) && !isEmpty(attrs.position())) {
            parts.add(attrs.position());
        }
        if ((settings == null || !settings.hideProfileCompany) && !isEmpty(attrs.company())) {
            parts.add(attrs.company());
        }
        return TextUtils.join(", ", parts);
    }

    public static boolean areFeaturePlaceholdersPresent(Uri uri) {
        return URL_PLACEHOLDER.matcher(uri.toString()).find();
    }

    /**
     * Each placeholder is replaced with the URI-encoded badge value, so a name with a space is
     * sent as "%20". Unknown names, missing values and a profile without badge attributes all
     * produce an empty string.
     */
    public static String replaceUrlParamsWithContactInfo(Profile profile, Uri uri) {
        BadgeAttributes attrs = nullSafe(() -> profile.badge().attrs());
        Matcher matcher = URL_PLACEHOLDER.matcher(uri.toString());
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = null;
            if (attrs != null) {
                switch (matcher.group(1)) {
                    case "first_name": value = attrs.firstName(); break;
                    case "last_name": value = attrs.lastName(); break;
                    case "name": value = attrs.name(); break;
                    case "email": value = attrs.email(); break;
                    case "company": value = attrs.company(); break;
                    case "position": value = attrs.position(); break;
                    case "phone": value = attrs.phone(); break;
                    default: break;
                }
            }
            // quoteReplacement keeps "$" or "\" in a value from being read as group references by
            // appendReplacement.
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : Uri.encode(value)));
        }
        // Copies the text after the last placeholder; without it the URL would be cut short.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Keeps only real tracks that have a color, in track order, and converts the parsed colors
     * into a primitive array.
     */
    public static int[] getSessionTracksColors(Context context, Session session) {
        List<Integer> colors = new ArrayList<>();
        for (Track track : emptyIfNull(session.getTrackList(context))) {
            if (!Track.ID_NONE.equals(track.id()) && !isEmpty(track.color())) {
                colors.add(ColorUtils.parseColor(track.color()));
            }
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    public static void setupSessionTracksColors(Context context, TracksCirclesView view, Session session) {
        view.setTrackColors(getSessionTracksColors(context, session));
    }

    /**
     * Removes existing children first so rebinding a recycled layout does not stack labels; a
     * track without a color keeps the default text color.
     */
    public static void bindSessionTracks(Session session, FlowLayout layout) {
        Context context = layout.getContext();
        layout.removeAllViews();
        for (Track track : emptyIfNull(session.getTrackList(context))) {
            if (Track.ID_NONE.equals(track.id())) {
                continue;
            }
            TextView view = new TextView(context);
            view.setText(track.title());
            if (!isEmpty(track.color())) {
                view.setTextColor(ColorUtils.parseColor(track.color()));
            }
            int padding = dipToPixels(context, 4);
            view.setPadding(padding, 0, padding, 0);
            layout.addView(view);
        }
        // The layout is hidden when no real track was added.
        layout.setVisibility(layout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public static int getPlaceIconRes(int place) {
        switch (place) {
            case 1: return R.drawable.ic_place_1;
            case 2: return R.drawable.ic_place_2;
            case 3: return R.drawable.ic_place_3;
            // 0 means no icon for any place other than 1 to 3.
            default: return 0;
        }
    }

    /**
     * Returns color resource ids, not color values; callers must resolve them through resources.
     */
    public static int[] getAppearanceColors() {
        return new int[]{R.color.appearance_light_blue, R.color.appearance_green,
                R.color.appearance_yellow, R.color.appearance_red};
    }

    public static void downloadFileItem(FileItem fileItem, BaseAppActivity activity) {
        android.app.DownloadManager manager = (android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a download service or a URL, the call silently does nothing.
        if (manager == null || isEmpty(fileItem.url())) {
            return;
        }
        // saved to the public Downloads (hence BaseDetailsFragment's WRITE_EXTERNAL_STORAGE request); its notification opens it
        manager.enqueue(new android.app.DownloadManager.Request(Uri.parse(fileItem.url()))
                .setTitle(fileItem.name())
                .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileItem.name())
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }

    /**
     * The saved file is named after the last path segment of the URL and the download is titled
     * with the application name.
     */
    public static void downloadImgFileUrl(String url, Context context, AppMetadataHelper metadataHelper) {
        android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || isEmpty(url)) {
            return;
        }
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url))
                .setTitle(metadataHelper.getApplicationName())
                .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment())
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
    }

    /**
     * The result is truncated, not rounded: 5 dp at density 1.5 gives 7.5 and becomes 7.
     */
    public static int dipToPixels(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Scales the existing alpha rather than replacing it: opaque 255 times 0.8 gives 204, and
     * times 0.5 gives 127.5, which rounds to 128.
     */
    public static int applyAlphaToColor(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Darkens the color by cutting its HSV value by a fifth while keeping hue, saturation and
     * alpha; a value of 0.5 becomes 0.4.
     */
    public static int getStatusBarColor(int background, Activity activity) {
        float[] hsv = new float[3];
        Color.colorToHSV(background, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(background), hsv);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the system dimension by name; when the lookup finds no id the height is reported
        // as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarSize(Context context) {
        // Falls back to 56 dp when the theme does not define the action bar size; recycle()
        // returns the shared TypedArray after the read.
        TypedArray array = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        int size = array.getDimensionPixelSize(0, dipToPixels(context, 56));
        array.recycle();
        return size;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Creates a full-width spacer as tall as the action bar, used to keep content clear of a
     * toolbar.
     */
    public static View createToolbarPaddingView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarSize(context)));
        return view;
    }

    /**
     * Builds a ButterKnife action that applies one visibility to each view in a bound list; the
     * index is ignored.
     */
    public static <T extends View> butterknife.Action<T> visibilityAction(int visibility) {
        return (view, index) -> view.setVisibility(visibility);
    }

    /**
     * The view must already have layout params, such as after inflation or being added to a
     * parent, because they are modified in place.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setVisibilityToDirectChildren(ViewGroup group, int visibility) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(visibility);
        }
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own padding, so the
     * four values are saved first and put back afterwards.
     */
    public static void setBackgroundSavePadding(View view, Drawable background) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(background);
        view.setPadding(left, top, right, bottom);
    }

    public static void setupBackgroundResource(View view, int backgroundRes) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(backgroundRes);
        view.setPadding(left, top, right, bottom);
    }

    public static void setValueOrHide(String value, TextView view) {
        setValueOrHide(value, view, false);
    }

    /**
     * The hide flag wins over a non-empty value; an empty or null value also hides the view.
     */
    public static void setValueOrHide(String value, TextView view, boolean hide) {
        if (hide || TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Never overwrites text the field already contains, so user input survives a refill.
     */
    public static void setValueIfEmpty(String value, EditText editText) {
        if (TextUtils.isEmpty(editText.getText()) && !TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    /**
     * With no items and a search phrase, the empty view shows a no-results message naming the
     * phrase; with no items and no phrase it shows its existing text; otherwise it is hidden.
     */
    public static void setEmptyPlaceholderForSearch(int itemCount, CharSequence searchPhrase, TextView emptyView) {
        if (itemCount == 0 && !TextUtils.isEmpty(searchPhrase)) {
            emptyView.setText(emptyView.getContext().getString(R.string.no_search_results, searchPhrase));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds from the plain string, so spans already on the TextView are dropped before the new
     * one is applied.
     */
    public static void textSpan(TextView textView, String part, Object span) {
        textView.setText(textSpan(textView.getText().toString(), part, span));
    }

    public static Spannable textSpan(String text, String part, Object span) {
        return textSpan(new SpannableString(text), part, span);
    }

    /**
     * Spans only the first occurrence of the part; an empty, null or missing part leaves the text
     * unchanged.
     */
    public static Spannable textSpan(Spannable spannable, String part, Object span) {
        int start = isEmpty(part) ? -1 : spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static void textTint(TextView textView, String part, int color) {
        textSpan(textView, part, new android.text.style.ForegroundColorSpan(color));
    }

    public static void textFontFamily(TextView textView, String text, String fontFamily) {
        textView.setText(text);
        textView.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }

    /**
     * Makes the first occurrence of the part clickable with its own underline and color; when the
     * part is not found the view is left untouched.
     */
    public static void clickify(TextView textView, String part, Action0 action, boolean underline, int color) {
        CharSequence text = textView.getText();
        SpannableString spannable = text instanceof Spannable ? SpannableString.valueOf(text) : new SpannableString(text);
        int start = spannable.toString().indexOf(part);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.call();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(underline);
                ds.setColor(color);
            }
        }, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // the action would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Drawable tintedDrawable(Context context, int drawableRes, int color) {
        return tintedDrawable(ContextCompat.getDrawable(context, drawableRes), color);
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not spread to other users of
     * the same resource; a null drawable yields null.
     */
    public static Drawable tintedDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void setImageViewOverrideColor(ImageView imageView, int color) {
        imageView.setImageDrawable(tintedDrawable(imageView.getDrawable(), color));
    }

    /**
     * Bounds are set to the intrinsic size times the scale, so a 24 px icon at 0.5 is drawn in 12
     * by 12. The level must be non-zero or a ScaleDrawable draws nothing; at 10000 the scale
     * factors shrink nothing further inside those bounds.
     */
    public static Drawable getScaleDrawable(Context context, int drawableRes, float scale) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int width = Math.round(drawable.getIntrinsicWidth() * scale);
        int height = Math.round(drawable.getIntrinsicHeight() * scale);
        drawable.setBounds(0, 0, width, height);
        ScaleDrawable scaled = new ScaleDrawable(drawable, Gravity.CENTER, scale, scale);
        scaled.setBounds(0, 0, width, height);
        scaled.setLevel(10000);
        return scaled;
    }

    public static Drawable getRoundedColoredDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static NotificationDrawableWrapper getNavigationDrawerIcon(Context context) {
        return new NotificationDrawableWrapper(context, ContextCompat.getDrawable(context, R.drawable.ic_app_menu));
    }

    public static NotificationDrawableWrapper getNavigationIconWithNotification(Context context, int drawableRes) {
        return new NotificationDrawableWrapper(context, ContextCompat.getDrawable(context, drawableRes));
    }

    /**
     * The pressed color is the base color at 80 percent of its alpha and the ripple at 50 percent.
     */
    public static void setFabColor(FloatingActionButton fab, int color) {
        fab.setColorNormal(color);
        fab.setColorPressed(applyAlphaToColor(color, 0.8f));
        fab.setColorRipple(applyAlphaToColor(color, 0.5f));
    }

    public static void setFamColor(FloatingActionMenu menu, int color) {
        menu.setMenuButtonColorNormal(color);
        menu.setMenuButtonColorPressed(applyAlphaToColor(color, 0.8f));
        menu.setMenuButtonColorRipple(applyAlphaToColor(color, 0.5f));
    }

    /**
     * The back arrow and title share the given color; tapping the arrow behaves like the system
     * back button.
     */
    public static void setupDefaultToolbar(BaseAppActivity activity, Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
        toolbar.setNavigationIcon(tintedDrawable(activity, R.drawable.ic_arrow_back, color));
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    public static void setupBackPressToolbar(Activity activity, Toolbar toolbar, AppearanceSettings.Colors colors) {
        toolbar.setNavigationIcon(tintedDrawable(activity, R.drawable.ic_arrow_back, colors.foreground()));
        toolbar.setTitleTextColor(colors.foreground());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    /**
     * The fragment must be attached, since the toolbar is set up through its activity.
     */
    public static void setupBackPressToolbar(Fragment fragment, Toolbar toolbar, AppearanceSettings.Colors colors) {
        setupBackPressToolbar(fragment.getActivity(), toolbar, colors);
    }

    /**
     * A bitmap drawable's own bitmap is returned directly, not copied, so changing the result
     * changes the drawable's image.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as solid colors report an intrinsic size of -1, and createBitmap rejects
        // sizes below 1, so each side is raised to at least one pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the drawable passed in, which its other users will also see.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Uses the measured size when the view has not been laid out yet, and at least one pixel per
     * side so the bitmap can be created.
     */
    public static Bitmap captureView(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int getAverageColor(Bitmap bitmap) {
        // Approximates the average color by downscaling with filtering to a single pixel and
        // reading it.
        Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        return pixel.getPixel(0, 0);
    }

    /**
     * Nothing loads until subscription; Picasso's blocking get() runs on the IO scheduler, the
     * bitmap is set on the main thread, and load failures arrive as onError.
     */
    public static Observable<Bitmap> loadTimelineImageObservable(Context context, Uri uri, ImageView imageView) {
        return Observable.fromCallable(() -> Picasso.with(context).load(uri).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(imageView::setImageBitmap);
    }

    /**
     * Treats the keyboard as shown when the root view is more than 128 dp taller than the given
     * view; at density 2 that threshold is 256 px.
     */
    public static boolean isKeyboardShown(View view) {
        View root = view.getRootView();
        return root.getHeight() - view.getHeight() > dipToPixels(view.getContext(), 128);
    }

    /**
     * Uses the view's window token, so the view should be attached to a window for the keyboard to
     * close.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested before asking for the keyboard, since the input method shows it for the
     * focused field.
     */
    public static void requestFocusAndKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message);
    }

    public static void showAlert(Context context, String title, String message) {
        showAlert(context, title, message, null);
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog, which then calls the
     * optional dismiss listener.
     */
    public static void showAlert(Context context, String title, String message,
                                 android.content.DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    public static void userError(Context context, Throwable throwable, String message, String logMessage) {
        // The cast picks the overload that takes a dismiss listener; a bare null would fit both it
        // and the varargs overload, and the call would not compile.
        userError(context, throwable, message, logMessage, (android.content.DialogInterface.OnDismissListener) null);
    }

    /**
     * The log message is formatted with a fixed English locale before delegating, so numbers in
     * logs do not depend on the device language.
     */
    public static void userError(Context context, Throwable throwable, String message, String logFormat, Object... args) {
        userError(context, throwable, message, String.format(Locale.ENGLISH, logFormat, args));
    }

    /**
     * Always logs; the dialog appears only when a context is given, and for an ExplainedException
     * its own message replaces the one passed in.
     */
    public static void userError(Context context, Throwable throwable, String message, String logMessage,
                                 android.content.DialogInterface.OnDismissListener onDismiss) {
        Timber.e(throwable, logMessage);
        if (context != null) {
            showAlert(context, context.getString(R.string.error), throwable instanceof com.brivivel.android.app.model.exceptions.ExplainedException ? throwable.getMessage() : message, onDismiss);
        }
    }

    /**
     * Shows the text in a focusable popup placed from the top-start corner of the window at the
     * given pixel offset. Unsubscribing from the returned Subscription dismisses the popup.
     */
    public static Subscription showTooltip(Activity activity, String text, Point point) {
        TextView view = new TextView(activity);
        view.setText(text);
        int padding = dipToPixels(activity, 8);
        view.setPadding(padding, padding, padding, padding);
        PopupWindow popup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, point.x, point.y);
        return Subscriptions.create(popup::dismiss);
    }
}
