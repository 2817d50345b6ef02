/*
 * Adds reminder events to the device calendar after a caller checks the read and write calendar
 * permissions. addEvent takes the first calendar the provider lists, or creates a local calendar
 * owned by ACCOUNT when there is none, then inserts a one-hour event and a reminder row tied to
 * the event id from the returned uri. SecurityException is a RuntimeException, so without
 * permission both the lookup and the creation give -1 and addEvent returns false before it inserts
 * anything.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

/** Adds reminder events to the phone's calendar. */
public class CalendarAgent {
    /**
     * Has no instance fields, so one shared instance serves every caller.
     */
    private static final CalendarAgent INSTANCE = new CalendarAgent();
    /**
     * Serves as the created calendar's name, account name and owner, and as the account query
     * parameters that the sync-adapter insert needs.
     */
    private static final String ACCOUNT = "fanya";

    public static CalendarAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new array on each call, so a caller can pass it straight to a permission request.
     */
    public static String[] getPermissions() {
        return new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }

    /**
     * Stops at the first permission that is not granted, so it returns true only when both are
     * granted.
     */
    public static boolean hasPermissions(Activity activity) {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Adds a one-hour event with a reminder at its start; false when no calendar takes it. */
    public boolean addEvent(Context context, String title, String description, long startMillis, String timeZone) {
        ContentResolver resolver = context.getContentResolver();
        // The query has no selection, so this is the first calendar row of any account, or -1.
        long calendarId = findCalendar(resolver);
        if (calendarId < 0) {
            // A calendar is created only when the lookup found none or failed.
            calendarId = createCalendar(resolver, timeZone);
        }
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The event ends one hour after it starts: 60 * 60 * 1000 = 3,600,000 ms, so a start of 0
        // ends at 3600000.
        event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000L);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // The provider returns null when it refuses the row, and then no reminder is added.
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last segment of its uri, so a uri ending in /events/42 gives
        // 42.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // Zero minutes puts the alert at the event's start time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If the reminder insert fails, the method returns false even though the event row is
        // already stored.
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    private long findCalendar(ContentResolver resolver) {
        // Only _ID is read, so column 0 is the calendar id.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[] {CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            // Any RuntimeException from the provider, including a missing permission, counts as no
            // calendar found.
            return -1;
        }
    }

    private long createCalendar(ContentResolver resolver, String timeZone) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "返鸭");
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone);
        // The calendar provider inserts a calendar only from a caller that marks itself as a sync
        // adapter and gives the account name and type as query parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        try {
            Uri created = resolver.insert(uri, values);
            // A null uri or a failed insert gives -1, and addEvent then returns false.
            return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
