/*
 * Turns incoming GCM pushes into system notifications. Each push runs three checks in order: story
 * notifications under "notify", chat under "chat", and announcements under "announcement". A
 * bundle carrying several keys can therefore post several notifications. A check injects the
 * service's dependency fields only when its key is present, then blocks on Rx data refreshes
 * capped at three minutes before building its notification. Story and announcement notifications
 * share NOTIFICATION_CENTER_ID, while chat uses NOTIFICATION_CHAT_ID. All of them are posted by
 * tag and id, so a later push with the same pair replaces the earlier one.
 */
package com.brivivel.android.app.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.notifications.Announcement;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.notifications.NotificationIntentFactory;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.transformation.CropSquareTransformation;
import com.brivivel.android.app.transformation.RoundedTransformation;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.google.android.gms.gcm.GcmListenerService;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.internal.util.UtilityFunctions;

public class GcmIntentService extends GcmListenerService {
    /**
     * These ids also serve as the PendingIntent request codes in showNotification.
     */
    public static final int NOTIFICATION_CENTER_ID = 98;
    public static final int NOTIFICATION_CHAT_ID = 99;

    public static final String ITEM_ID = "itemId";
    /**
     * Broadcast locally, with the "notify" value under ITEM_ID, as soon as a story push arrives.
     */
    public static final String ACTION_NOTIFICATION = "COM.BRIVIVEL.LIKE_REPLY_UPDATE";

    /**
     * This class never assigns these fields itself, apart from the three set in onCreate; each
     * check calls the app stage component's inject(this) before using them.
     */
    ChatReactiveDataset chatDataset;
    BriefcaseHelper briefcaseHelper;
    LocalBroadcastManager localBroadcastManager;
    @ForApplication SharedPreferences sharedPreferences;
    AppMetadataHelper appMetadataHelper;
    NotificationsReactiveDataset notificationsDataset;
    NotificationManager notificationManager;
    UserProfileProvider userProfileProvider;
    NotificationIntentFactory notificationIntentFactory;

    /**
     * Built once in onCreate and attached only while the sound preference is on.
     */
    private Uri ringtoneUri;

    @Override
    public void onCreate() {
        super.onCreate();

        // raw notification sound resource of this package
        ringtoneUri = Uri.parse("android.resource://" + getPackageName() + "/2131755008");

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // The factory is bound to the builder app id that is also used to look up the app stage
        // component.
        notificationIntentFactory = new NotificationIntentFactory(this, getString(R.string.builder_app_id));
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        timber.log.Timber.d("GCM message received from %s", from);
        final String message = data.getString("message");
        timber.log.Timber.d("message = %s", message);
        timber.log.Timber.d("extra = %s", data);
        // The three checks run in this fixed order, and none of them stops the others.
        checkNotifications(data, message);
        checkChat(data, message);
        checkAnnouncement(data, message);
    }

    private void checkAnnouncement(Bundle data, String message) {
        final String announcementId = data.getString("announcement");
        if (announcementId != null) {
            // Injection happens only when the push carries an announcement id, so pushes without
            // one never build the component here.
            BaseBrivivelApplication.getApp(this)
                    .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                    .inject(this);
            // The default tag is the raw id from the push. It is replaced by the full id of the
            // first stored announcement whose id starts with it; for example, a push id "a1" and a
            // stored "a1b2" give the tag "a1b2".
            String id = announcementId;
            try {
                // This blocks the service thread until the refresh completes or the three-minute
                // timeout fires; a timeout or any error is logged below and the raw id is kept.
                Announcement nf = notificationsDataset
                        .update()
                        .flatMap(l -> Observable.from(l)
                                .ofType(Announcement.class)
                                .filter(n -> n.getId().startsWith(announcementId))
                        )
                        .defaultIfEmpty(null)
                        .timeout(3L, TimeUnit.MINUTES)
                        .toBlocking()
                        .firstOrDefault(null);

                if (nf != null) {
                    id = nf.getId();
                }
            } catch (Exception e) {
                timber.log.Timber.e(e, "fail to update notifications");
            }

            // This runs even when the lookup failed: the title is the app name, the text is the
            // push message, and the target depends on whether the app is social.
            showSimpleNotification(
                    R.drawable.ic_announcement_statusbar,
                    appMetadataHelper.getApplicationName(),
                    message,
                    notificationIntentFactory.createAnnouncementIntent(appMetadataHelper.isSocial()),
                    id,
                    "channel_announcement");
        }
    }

    private void showSimpleNotification(int iconResId, String title, String text, Intent intent, String tag, String channelId) {
        // There is no large icon, and BigTextStyle lets a long message expand; every simple
        // notification uses NOTIFICATION_CENTER_ID.
        showNotification(iconResId,
                null,
                title,
                text,
                new NotificationCompat.BigTextStyle().bigText(text),
                intent,
                tag,
                channelId,
                NOTIFICATION_CENTER_ID);
    }

    private void showNotification(int iconResId, Bitmap icon, String title, String text, NotificationCompat.Style style, Intent intent, String tag, String channelId, int notificationId) {
        // When the preference has never been written, sound counts as enabled.
        boolean enabled = sharedPreferences.getBoolean(
                "SETTINGS_SOUND_ENABLED",
                true);
        // The notification id is the request code. With FLAG_UPDATE_CURRENT, a matching pending
        // intent that already exists keeps its identity but takes the new intent's extras.
        final PendingIntent pIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        final Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setLargeIcon(icon)
                .setSmallIcon(iconResId)
                .setContentText(text)
                .setStyle(style)
                .setDefaults(6)
                .setSound(enabled ? ringtoneUri : null)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .build();

        // A notification is replaced only when both the tag and the id match.
        notificationManager.notify(tag, notificationId, notification);
    }

    private boolean checkNotifications(Bundle data, String message) {
        // This becomes true as soon as the "notify" key is present, even if the later lookup or
        // display fails.
        boolean processed = false;
        try {
            String notificationId = data.getString("notify");

            if (notificationId != null) {
                processed = true;
                BaseBrivivelApplication.getApp(this)
                        .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                        .inject(this);

                // The broadcast goes out before the blocking refresh, so in-app listeners learn of
                // the item right away.
                Intent intent = new Intent(ACTION_NOTIFICATION);
                intent.putExtra(ITEM_ID, notificationId);
                localBroadcastManager.sendBroadcast(intent);

                final String storyId = notificationId;
                // The matching story comes from the refreshed notifications. If none has this id,
                // defaultIfEmpty supplies null and no notification is posted.
                AbstractStory storedAbstractStory = notificationsDataset
                        .update()
                        .flatMap(l -> Observable.from(l)
                                .ofType(AbstractStory.class)
                                .filter(s -> storyId.equals(s.id()))
                        )
                        .defaultIfEmpty(null)
                        .timeout(3L, TimeUnit.MINUTES)
                        .toBlocking()
                        .last();

                if (storedAbstractStory != null) {
                    int iconResId;
                    // Replies get the comment icon and mentions get the mention icon; any other
                    // story type falls back to the like icon.
                    if (storedAbstractStory instanceof ReplyStory) {
                        iconResId = R.drawable.ic_comment_statusbar;
                    } else if (storedAbstractStory instanceof MentionStory) {
                        iconResId = R.drawable.ic_mention_statusbar;
                    } else {
                        iconResId = R.drawable.ic_like_statusbar;
                    }

                    Intent intent2 = notificationIntentFactory.createStoryIntent(storedAbstractStory);
                    // The title and text are the reverse of the announcement case: the push
                    // message is the title and the app name is the text. The "notify" id is the
                    // tag.
                    showSimpleNotification(iconResId,
                            message,
                            appMetadataHelper.getApplicationName(),
                            intent2,
                            notificationId,
                            "channel_social_story");
                }
            }
        } catch (Exception e) {
            // Timeouts and lookup errors end up here; the return value stays true once the key was
            // seen.
            timber.log.Timber.e(e, "error while processing push (notifications)");
        }

        return processed;
    }

    private boolean checkChat(Bundle data, String message) {
        String chatId = data.getString("chat");
        if (!TextUtils.isEmpty(chatId)) {
            final String badgeId = data.getString("f");
            // The message is split at ": ". For example, "Guide: See you at 5" gives the badge
            // name "Guide" and the title "See you at 5". With no separator, the whole message is
            // the badge name and the title is "". Any text after a second separator is dropped.
            String[] messageSplitter = message.split(": ");
            String badgeName = messageSplitter[0];
            String notificationTitle = messageSplitter.length > 1 ? messageSplitter[1] : "";
            // Injection happens outside the try block, so its failure is not caught by the handler
            // below.
            BaseBrivivelApplication.getApp(this)
                    .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                    .inject(this);

            timber.log.Timber.d("message Id = %s", chatId);
            try {
                Profile profile = userProfileProvider.profile();
                // Without a profile, or when its "disable_messaging" setting parses as true
                // (case-insensitive "true"), no chat notification is shown.
                boolean chatOverride = profile == null || Boolean.parseBoolean(profile.settings().get("disable_messaging"));
                if (chatOverride)
                    return false;
                // keep only messages newer than the last read one from this badge
                List<Message> messages = chatDataset.update(null, null, 20)
                        .flatMap((o) -> chatDataset.getConversationUpdates(badgeId).first())
                        .flatMap((o) -> briefcaseHelper.getBriefcaseObservable()
                                .first()
                                .flatMapIterable(UtilityFunctions.identity())
                                .ofType(ChatReadBriefcase.class)
                                .filter((b) -> b.attrs().badge().equals(badgeId))
                                .map((b) -> b.attrs().last())
                                .defaultIfEmpty("0")
                                .flatMap((last) -> Observable.from(o)
                                        .filter((it) -> last.compareTo(it.id()) < 0)
                                )
                        )
                        .take(6)
                        .toList()
                        .timeout(3L, TimeUnit.MINUTES)
                        .toBlocking()
                        .last();

                timber.log.Timber.d("Chat notificaiton loaded, count = %d", messages.size());

                // The collected order is reversed; after this, index 0 is the fallback message
                // checked below.
                Collections.reverse(messages);

                // No unread messages means no notification, though the push still counts as
                // handled.
                if (messages.size() == 0) {
                    return true;
                }

                // The first message, in the reversed order, that was sent by the pushed badge is
                // chosen. If none was sent by it, the check returns without notifying.
                Message m = messages.get(0);
                for (Message it : messages) {
                    if (it.entry().fromBadge().id().equals(badgeId)) {
                        m = it;
                        break;
                    }
                }

                if (!m.entry().fromBadge().id().equals(badgeId)) {
                    return true;
                }

                // With exactly one message, the text is the part of the push after the badge name;
                // otherwise it is the plural summary.
                final boolean singleMessage = messages.size() == 1;

                String icon = Utils.nullIfEmptyString(m.entry().fromBadge().attrs().icon());
                // dim is a resource id, not a pixel size. Picasso resizes to it, and half its
                // pixel size is the corner radius, which makes the square-cropped icon round.
                int dim = android.R.dimen.notification_large_icon_width;
                Bitmap iconBitmap = null;
                try {
                    // Picasso's get() loads synchronously on this thread; any failure is logged
                    // and leaves the bitmap null.
                    iconBitmap = Picasso.with(this)
                            .load(icon)
                            .transform(new CropSquareTransformation())
                            .transform(new RoundedTransformation(getResources().getDimensionPixelSize(dim) / 2, 0))
                            .resizeDimen(dim, dim)
                            .get();
                } catch (Exception e) {
                    timber.log.Timber.e(e, "fail to load chat icon");
                }

                if (iconBitmap == null) {
                    // When the avatar URL is empty or fails to load, the badge's placeholder
                    // avatar is drawn into a bitmap instead.
                    Drawable avatarDrawable = AvatarLoader.with(this)
                            .forItem(m.entry().fromBadge())
                            .resizeDimen(dim)
                            .placeholder();

                    iconBitmap = Utils.drawableToBitmap(avatarDrawable);
                }

                timber.log.Timber.d("icon loaded");

                // For example, three unread messages pass 3 both as the plural count and as the
                // number formatted into the summary.
                String summary = getResources().getQuantityString(R.plurals.d_new_messages, messages.size(), messages.size());
                NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
                // Each message's text becomes one line of the inbox style, in the reversed order.
                for (Message it : messages) {
                    style.addLine(it.entry().text());
                }
                style.setSummaryText(summary);

                // The badge id is the tag, so each sender has at most one chat notification,
                // replaced by later pushes. Tapping it opens a modal activity with that sender's
                // chat.
                showNotification(R.drawable.ic_mention_statusbar,
                        iconBitmap,
                        badgeName,
                        singleMessage ? notificationTitle : summary,
                        style,
                        ModalEventActivity.intent(this, getString(R.string.builder_app_id), null, ChatFragment.newInstance(m.entry().fromBadge())),
                        badgeId,
                        "channel_chat",
                        NOTIFICATION_CHAT_ID);

                timber.log.Timber.d("Chat notificaiton for %s", messages.toString());
            } catch (Exception e) {
                timber.log.Timber.e(e, "message push processing failed");
            }
        }

        // True whenever the push carries a non-empty chat id, whatever happened above.
        return !TextUtils.isEmpty(chatId);
    }
}
