/*
 * Writes to the system calendar through CalendarContract. It picks a calendar id, inserts an event
 * into that calendar, then inserts an alert reminder tied to the new event's id. The calendar id
 * comes from the first row of a Calendars query. If the query yields no row, a local calendar
 * named after ACCOUNT is inserted as a sync adapter. Permission and argument errors, including
 * those raised while finding the calendar, are caught and returned as false.
 */
package defaultpackage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds an event with a reminder at its start to the phone's calendar, through the calendar
 * provider. The first calendar there is used; when there is none, a local one of the app's is made.
 */
public final class CalendarUtils {

    /**
     * Used as the name, display name, account name and owner of the calendar this class creates.
     */
    private static final String ACCOUNT = "walk";

    private CalendarUtils() {
    }

    /**
     * Whether the event and its reminder were added (false without the calendar permissions).
     */
    public static boolean addReminder(Context context, String title, String description, long start, long end) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // -1 means no calendar could be found or made.
            long calendarId = calendarId(resolver);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            // HAS_ALARM marks the event as having reminders, to match the reminder row inserted
            // below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone on events. The device default is used, and start
            // and end are taken as epoch milliseconds.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The event id is the last path segment of the returned URI. A non-numeric segment
            // throws NumberFormatException, which is an IllegalArgumentException, so it is caught
            // below.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // 0 minutes makes the alert fire at the event's start.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If the reminder insert fails, the event already inserted stays in the calendar and
            // false is returned.
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (SecurityException | IllegalArgumentException e) {
            Logger.w("CalendarUtils", "no reminder: " + e);
            return false;
        }
    }

    public static boolean addEvent(Context context, String title, String description, long start, long end) {
        return addReminder(context, title, description, start, end);
    }

    private static long calendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A null cursor or an empty result falls through to creating a calendar.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider lets only sync adapters create calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER along with the matching account name and the local account type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // The new calendar's id is the URI's last path segment, or -1 if the insert returned null.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
