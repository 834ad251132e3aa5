/*
 * Static helpers that turn durations, epoch timestamps and threetenbp dates into display strings
 * for the app, with the wording taken from string resources and the formats from the context's
 * locale. The date-span methods pick a pattern by comparing the year, month and day of the two
 * ends. The relative-time methods compare against the current clock, either
 * System.currentTimeMillis() or LocalDateTime.now(). Epoch timestamps are treated as seconds and
 * converted in the system default zone, and formatLocalTime converts back through that same zone.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;

import java.util.Date;
import java.util.Locale;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.Temporal;

public class TimeUtils {
    /**
     * These alias the Android DateUtils millisecond constants so callers need only this class.
     */
    public static final long SECOND_IN_MILLIS = DateUtils.SECOND_IN_MILLIS;
    public static final long MINUTE_IN_MILLIS = DateUtils.MINUTE_IN_MILLIS;
    public static final long HOUR_IN_MILLIS = DateUtils.HOUR_IN_MILLIS;
    public static final long DAY_IN_MILLIS = DateUtils.DAY_IN_MILLIS;
    public static final long WEEK_IN_MILLIS = DateUtils.WEEK_IN_MILLIS;


    /**
     * duration is in seconds. Because of the % 24, whole days are dropped: 3725 gives 1:02:05, 125
     * gives 02:05 with no hour field, and 90000 (25 hours) gives 1:00:00.
     */
    public static String durationToString(long duration) {
        int seconds = (int) duration % 60;
        int minutes = (int) (duration / 60 % 60);
        int hours   = (int) (duration / 3600 % 24);

        if (hours == 0){
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%01d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * Describes the distance in calendar days between 'time' and 'now':
     * "today", "tomorrow" or a number of days with the day abbreviation.
     *
     * @param time the time to describe, in milliseconds
     * @param now the current time in milliseconds
     */
    static String formatDayDistance(long time, long now, Context context) {
        Time t = new Time();
        t.set(time);
        // The Julian day number is taken with each instant's own local GMT offset, so days are
        // compared by local calendar date rather than by 24-hour spans. For example, 23:00 and
        // 00:30 the next morning are one day apart.
        int startDay = Time.getJulianDay(time, t.gmtoff);

        Time n = new Time();
        n.set(now);
        int currentDay = Time.getJulianDay(now, n.gmtoff);
        // The absolute difference makes past and future symmetric. The past flag only matters when
        // dayDiff is 1, where it chooses between the "1" plus day abbreviation form and the
        // tomorrow text. Three days ahead and three days ago both give "3" plus the abbreviation.
        int dayDiff = Math.abs(currentDay - startDay);
        boolean past = now > time;

        if(dayDiff == 1) {
            return past? 1 + context.getString(R.string.day_abbreviation) :
                    context.getString(R.string.tomorrow);
        } else if(dayDiff == 0) {
            return context.getString(R.string.today);
        } else {
            return dayDiff + context.getString(R.string.day_abbreviation);
        }
    }

    /**
     * Measures from startInclusive to the current local date-time, so startInclusive must be a
     * temporal that can be measured against a LocalDateTime. Units are tried from largest to
     * smallest and each one truncates: 26 hours gives 1 day, and 90 minutes gives 1 hour. A start
     * in the future makes every part negative or zero, so it falls through to the
     * less-than-a-minute text.
     */
    public static String aLongTimeAgoIn(Temporal startInclusive, Context appContext) {
        if (startInclusive == null) {
            return appContext.getString(R.string.unknown);
        }

        LocalDateTime endExclusive = LocalDateTime.now();
        Duration timeFromThen = Duration.between(startInclusive, endExclusive);
        long days = timeFromThen.toDays();
        if (days > 0) {
            return appContext.getString(R.string.time_ago, days + appContext.getString(R.string.day_abbreviation));
        }

        long hours = timeFromThen.toHours();
        if (hours > 0) {
            return appContext.getString(R.string.time_ago, hours + appContext.getString(R.string.hour_abbreviation));
        }

        long minutes = timeFromThen.toMinutes();
        if (minutes > 0) {
            return appContext.getString(R.string.time_ago, minutes + appContext.getString(R.string.minutes_abbreviation));
        }

        return appContext.getString(R.string.less_a_minute);
    }

    /**
     * Full month name and two-digit day, such as "March 05" in an English locale.
     */
    public static DateTimeFormatter monthDayFormatter(Context context) {
        return DateTimeFormatter.ofPattern("MMMM dd", getLocale(context));
    }

    /**
     * Returns null if either date is null. In an English locale, a span across months gives "Mar
     * 30 - Apr 02", a single day gives "March 03", and days within one month give "Mar 03 - 05".
     * The end date's year is appended as ", " plus the year when showYear is true or when that
     * year is not the current year.
     */
    public static String getShortDateSpan(Context context,
                                          LocalDate startLocalDate,
                                          LocalDate endLocalDate,
                                          boolean showYear) {
        if (startLocalDate == null || endLocalDate == null) {
            return null;
        }

        Locale locale = getLocale(context);
        StringBuilder builder = new StringBuilder();

        if (startLocalDate.getMonthValue() != endLocalDate.getMonthValue()) {
            DateTimeFormatter shortMonthFormatter = DateTimeFormatter.ofPattern("MMM dd", locale);
            builder.append(startLocalDate.format(shortMonthFormatter));
            builder.append(" - ");
            builder.append(endLocalDate.format(shortMonthFormatter));
        } else if (startLocalDate.getDayOfMonth() == endLocalDate.getDayOfMonth()) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd", locale);
            builder.append(startLocalDate.format(formatter));
        } else {
            DateTimeFormatter shortMonthFormatter  = DateTimeFormatter.ofPattern("MMM dd", locale);
            DateTimeFormatter daySpanFormatter = DateTimeFormatter.ofPattern(" - dd", locale);
            builder.append(startLocalDate.format(shortMonthFormatter));
            builder.append(endLocalDate.format(daySpanFormatter));
        }

        if (showYear || !(LocalDate.now().getYear() == endLocalDate.getYear())) {
            builder.append(", ");
            builder.append(endLocalDate.getYear());
        }

        return builder.toString();

    }

    /**
     * Returns null if either date is null, and every branch includes a year. In an English locale,
     * different years give both full dates, different months give "March 30 - April 02, " plus the
     * year, equal dates give one full date, and days within one month give "March 03 - 05, " plus
     * the year.
     */
    public static String getDateSpan(Context context,
                                     LocalDate startLocalDate,
                                     LocalDate endLocalDate) {
        if (startLocalDate == null || endLocalDate == null) {
            return null;
        }

        Locale locale = getLocale(context);
        StringBuilder builder = new StringBuilder();

        if (startLocalDate.getYear() != endLocalDate.getYear()) {
            DateTimeFormatter fullDateFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", locale);
            builder.append(startLocalDate.format(fullDateFormatter));
            builder.append(" - ");
            builder.append(endLocalDate.format(fullDateFormatter));
        } else if (startLocalDate.getMonthValue() != endLocalDate.getMonthValue()) {
            DateTimeFormatter monthDayDateFormatter = DateTimeFormatter.ofPattern("MMMM dd", locale);
            builder.append(startLocalDate.format(monthDayDateFormatter));
            builder.append(" - ");
            builder.append(endLocalDate.format(monthDayDateFormatter));
            builder.append(", ");
            builder.append(endLocalDate.getYear());
        } else if (startLocalDate.getDayOfMonth() == endLocalDate.getDayOfMonth()) {
            DateTimeFormatter fullDateFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", locale);
            builder.append(startLocalDate.format(fullDateFormatter));
        } else {
            DateTimeFormatter monthDayDateFormatter = DateTimeFormatter.ofPattern("MMMM dd", locale);
            DateTimeFormatter yearDayDateFormatter = DateTimeFormatter.ofPattern(" - dd, yyyy", locale);
            builder.append(startLocalDate.format(monthDayDateFormatter));
            builder.append(endLocalDate.format(yearDayDateFormatter));
        }

        return builder.toString();
    }

    /**
     * Compares against the device's local date, and both ends count as inside the event. A missing
     * start or end date means false. event.card() is dereferenced without a check, so it must not
     * be null.
     */
    public static boolean isHappeningNow(Event event) {
        LocalDate startDate = event.card().startDate();
        LocalDate endDate = event.card().endDate();
        LocalDate currentDate = LocalDate.now();

        if (startDate == null
                || endDate == null) {
            return false;
        }

        return currentDate.compareTo(startDate) >= 0 && currentDate.compareTo(endDate) <= 0;
    }

    public static String formatLocalDateTime(Context context, LocalDateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }

        // The pattern ends with a literal ", " so that the time from formatLocalTime can be
        // appended directly, giving something like "Mar 05, 2:30 PM".
        DateTimeFormatter monthDayFormatter = DateTimeFormatter.ofPattern("MMM dd, ", getLocale(context));
        return localDateTime.format(monthDayFormatter) + formatLocalTime(context, localDateTime);
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Interprets the value in the system default zone and converts it to a java.util.Date, because
     * Android's DateFormat.getTimeFormat works on Date and follows the user's 12- or 24-hour
     * setting. A null argument throws here; formatLocalDateTime checks for null before calling.
     */
    public static String formatLocalTime(Context context, LocalDateTime localDateTime) {
        Date date = DateTimeUtils.toDate(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
        return DateFormat.getTimeFormat(context).format(date);
    }

    public static LocalDateTime getDateTimeFromTimestamp(long value) {
        // value is in epoch seconds, not milliseconds.
        Instant instant = Instant.ofEpochSecond(value);
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    }

    public static LocalDate getDateFromTimestamp(long value) {
        return getDateTimeFromTimestamp(value).toLocalDate();
    }

    /**
     * time is in epoch milliseconds. Differences under one minute give the capitalized now text,
     * under one hour whole minutes, and under one day whole hours; 90 minutes gives 1 plus the
     * hour abbreviation. Minutes and hours carry no past or future marker. Differences of one day
     * or more go to formatDayDistance, which counts calendar days.
     */
    public static String getRelativeTimeSpanString(long time, Context context) {

        long now = System.currentTimeMillis();

        int past = now < time ? -1 : (now == time ? 0 : 1); // same as sign in compareTo

        long diff = Math.abs(now - time);

        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return Utils.capitalize(context.getString(R.string.now));
        } else {
            if (diff < DateUtils.HOUR_IN_MILLIS) {
                return String.valueOf(diff / DateUtils.MINUTE_IN_MILLIS) + context.getString(R.string.minutes_abbreviation);
            } else if (diff < DateUtils.DAY_IN_MILLIS) {
                return String.valueOf(diff / DateUtils.HOUR_IN_MILLIS) + context.getString(R.string.hour_abbreviation);
            } else {
                return formatDayDistance(time, now, context);
            }
        }
    }
}
