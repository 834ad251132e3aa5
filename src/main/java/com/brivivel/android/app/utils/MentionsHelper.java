/*
 * Builds and reads attendee mentions in post text. markMentions turns Mention attachments into
 * tappable coloured ranges that open the attendee screen. For editing, buildEditableText swaps
 * each mentioned name for a chip image plus an AttendeeSpan. findMentions later reads those spans
 * back into Mention objects. An instance keeps one inflated chip TextView and a small name-keyed
 * bitmap cache, both reused across every chip it renders.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;

import java.util.ArrayList;
import java.util.List;

public class MentionsHelper {

    // marker span carrying the mentioned attendee's id
    public static class AttendeeSpan implements Parcelable {
        /**
         * Rebuilds a span from the single string written by writeToParcel; the read order must
         * match the write order.
         */
        public static final Parcelable.Creator<AttendeeSpan> CREATOR = new Parcelable.Creator<AttendeeSpan>() {
            @Override
            public AttendeeSpan createFromParcel(Parcel in) {
                return new AttendeeSpan(in);
            }

            @Override
            public AttendeeSpan[] newArray(int size) {
                return new AttendeeSpan[size];
            }
        };

        /**
         * Only payload of the span; findMentions turns it back into a Mention id.
         */
        public final String attendeeId;

        private AttendeeSpan(String attendeeId) {
            this.attendeeId = attendeeId;
        }

        private AttendeeSpan(Parcel in) {
            attendeeId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attendeeId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Returns the input unchanged when there is nothing to mark, otherwise a styled copy;
     * attachments that are not Mention instances are skipped.
     */
    public static CharSequence markMentions(String text, List<Attachment> attachmentList, final BaseAppActivity activity) {
        if (attachmentList == null || attachmentList.isEmpty() || TextUtils.isEmpty(text)) {
            return text;
        }

        // use Editable? (to preserve parcelable spans?)
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        for (Attachment attachment : attachmentList) {
            // Per-attachment try keeps one bad offset from dropping every other mention; setSpan
            // throws when the range falls outside the text.
            try {
                if (attachment instanceof Mention) {
                    final Mention mention = (Mention) attachment;
                    int start = mention.textStart;
                    // End is exclusive, e.g. textStart 6 and textLength 4 cover characters 6 to 9
                    // and give end 10.
                    int end = mention.textStart + mention.textLength;

                    // todo extract spans to @AttendeeSpan
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The activity is captured by the span, so a click opens the attendee
                            // screen for this mention's id through that activity's content
                            // switcher.
                            activity.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(mention.id));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(activity, R.color.ocean_blue));
                            // Overrides the default link look so the mention is coloured but not
                            // underlined.
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (Exception e) {
                timber.log.Timber.e(e, "processing attachment fail, %s", attachment);
            }
        }
        return spannable;
    }

    /**
     * Collects every AttendeeSpan in the editable and turns its current start and extent back into
     * a Mention, so offsets reflect any edits made since the chips were inserted.
     */
    public static List<Mention> findMentions(Editable editable) {
        AttendeeSpan[] spans = editable.getSpans(0, editable.length() - 1, AttendeeSpan.class);
        List<Mention> mentions = new ArrayList<>(spans.length);
        for (AttendeeSpan span : spans) {
            int start = editable.getSpanStart(span);
            // Span end is exclusive, so end minus start is the character count the Mention stores.
            int length = editable.getSpanEnd(span) - start;

            timber.log.Timber.d("mention: %s, %d->%d", span.attendeeId, start, length);
            mentions.add(new Mention(span.attendeeId, start, length));
        }
        return mentions;
    }

    /**
     * LruCache with the default sizing counts entries, so at most 5 rendered chips stay cached;
     * the key is the display name alone because the bitmap depends only on that text.
     */
    private LruCache<String, Bitmap> mentionsCache = new LruCache<>(5);
    private final Context ctx;
    /**
     * Created lazily on the first cache miss and then reused for every chip, so it holds whatever
     * name was rendered last.
     */
    private TextView mentionTextView;

    public MentionsHelper(Context ctx) {
        this.ctx = ctx;
    }

    private Bitmap getBitmapFor(String name) {
        Bitmap bmp = mentionsCache.get(name);
        if (bmp != null) {
            timber.log.Timber.d("mentions cache hit for %s", name);
            return bmp;
        }

        if (mentionTextView == null) {
            mentionTextView = (TextView) LayoutInflater.from(ctx).inflate(R.layout.mention_chip, null);
            // Wrap-content params let the chip size itself to the name before it is captured.
            mentionTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mentionTextView.setText(name);
        bmp = Utils.captureView(mentionTextView);
        // The captured bitmap is stored under the name so later mentions of the same name skip
        // inflation and capture.
        mentionsCache.put(name, bmp);

        return bmp;
    }

    /**
     * The result has exactly the length of the name, carrying both an image span that draws the
     * chip and an AttendeeSpan that records the id over the same range.
     */
    public CharSequence mentionForAttendee(String attendeeId, String name) {
        Bitmap bitmap = getBitmapFor(name);

        ImageSpan mentionSpan = new ImageSpan(ctx, bitmap);

        SpannableStringBuilder spannable = new SpannableStringBuilder(name);
        int length = spannable.length();
        spannable.setSpan(mentionSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This second span lets findMentions recover the attendee id from the text later.
        spannable.setSpan(new AttendeeSpan(attendeeId), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Offsets in each Mention index into the original text; text.substring throws if a range lies
     * outside it.
     */
    public CharSequence buildEditableText(String text, List<Mention> mentions) {
        if (mentions == null || mentions.isEmpty()) {
            return text;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        for (Mention mention : mentions) {
            int start = mention.textStart;
            int end = mention.textStart + mention.textLength;
            String mentionName = text.substring(start, end);

            CharSequence mentionText = mentionForAttendee(mention.id, mentionName);
            // The replacement has the same length as the range it replaces, so offsets of the
            // mentions that follow stay valid.
            spannable.replace(start, end, mentionText);
        }
        return spannable;
    }
}
