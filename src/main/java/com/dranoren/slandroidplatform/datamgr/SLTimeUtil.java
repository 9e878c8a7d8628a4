/*
 * Converts timestamps between the server's wire format and display strings. Server strings are UTC
 * "yyyy-MM-dd HH:mm:ss" values, parsed by serverStringToDate and produced by dateToServerString;
 * resort strings use the same layout but read in a named resort time zone. Display methods render
 * either in the device's default zone (the "Device" methods) or in a caller-supplied zone ID (the
 * "Resort" methods), and most pick day-first or month-first patterns from one static flag set
 * through useEuropeanFormatting. Each call builds its own SimpleDateFormat, so calls share no
 * formatter state.
 */
package com.dranoren.slandroidplatform.datamgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SLTimeUtil {

    /**
     * Process-wide switch read by every day/month-order choice below. True puts the day before the
     * month and drops the English ordinal suffix; it starts as false, giving month-first output.
     */
    static private boolean sUseEuropeanFormatting = false;

    // Public

    static public void useEuropeanFormatting(boolean useEurope)
    {
        sUseEuropeanFormatting = useEurope;
    }

    static public boolean isEuropeanFormatting()
    {
        return sUseEuropeanFormatting;
    }

    /**
     * Puts a 12-hour time with an AM/PM marker before the date. The formatters in this class are
     * built without an explicit Locale, so month names, weekday names and AM/PM markers follow the
     * device's default locale.
     */
    static public String serverStringToDeviceTimePretty(String servertime)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("h:mm a dd/MM/yyyy");
        else
            sdf = new SimpleDateFormat("h:mm a MM/dd/yyyy");
        // Calendar.getInstance() carries the device's default time zone, so the UTC instant
        // appears as local wall-clock time.
        Calendar cal = Calendar.getInstance();
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(date);
    }

    static public String serverStringToDeviceTimeDays(String servertime)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("dd/MM/yyyy");
        else
            sdf = new SimpleDateFormat("MM/dd/yyyy");

        Calendar cal = Calendar.getInstance();
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(date);
    }

    static public String serverStringToDeviceTimeYearMonthDay(String servertime)
    {
        Date date = serverStringToDate(servertime);

        // Sortable year-month-day form that ignores the European flag.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(date);
    }

    static public String serverStringToDeviceTimeDaysPretty(String servertime)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("d MMMM yyyy");
        else
            sdf = new SimpleDateFormat("MMMM d, yyyy");

        Calendar cal = Calendar.getInstance();
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(date);
    }

    /**
     * TimeZone.getTimeZone resolves an unknown ID to GMT, so a bad resort zone shows UTC times
     * instead of throwing.
     */
    static public String dateToResortTimeHoursPretty(Date date, String resortTimeZone)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    static public String dateToResortTimeDaysShort(Date date, String resortTimeZone)
    {
        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("d/M/yy");
        else
            sdf = new SimpleDateFormat("M/d/yy");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    /**
     * Reads the string as wall-clock time in resortTimeZone and returns the matching instant. On a
     * ParseException it logs the stack trace and returns null, whereas serverStringToDate returns
     * the current time.
     */
    static public Date resortStringToDate(String resorttime, String resortTimeZone)
    {
        Date date = null;

        try
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpledateformat.setTimeZone(TimeZone.getTimeZone(resortTimeZone));

            date = simpledateformat.parse(resorttime);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return date;
    }

    static public String serverStringToResortTimeYearMonthDay(String servertime, String resortTimeZone)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        simpledateformat.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return simpledateformat.format(date);
    }

    /**
     * Same output as serverStringToResortTimeYearMonthDay, but returns an empty string instead of
     * formatting when no date is obtained.
     */
    static public String serverStringToResortTimeDashes(String servertime, String resortTimeZone)
    {
        Date date = serverStringToDate(servertime);

        if (date == null)
            return "";

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        simpledateformat.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return simpledateformat.format(date);
    }

    static public String serverStringToResortYearMonthTimeDashes(String servertime, String resortTimeZone)
    {
        Date date = serverStringToDate(servertime);

        if (date == null)
            return "";

        // Drops the day, leaving only year and month in the resort's zone.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM");
        simpledateformat.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return simpledateformat.format(date);
    }

    /**
     * E gives the short weekday name, and "ha" gives the hour with AM/PM but no minutes; the
     * European variant leaves out the comma after the weekday.
     */
    static public String serverStringToDeviceDayHours(String servertime)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("E d MMMM @ ha");
        else
            sdf = new SimpleDateFormat("E, MMMM d @ ha");

        Calendar cal = Calendar.getInstance();
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(date);
    }

    static public String serverStringToDeviceDayHoursMins(String servertime)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("E d MMMM @ h:mm a");
        else
            sdf = new SimpleDateFormat("E, MMMM d @ h:mm a");

        Calendar cal = Calendar.getInstance();
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(date);
    }

    /**
     * Resort counterpart of serverStringToDeviceTimePretty, using the same patterns but rendered
     * in resortTimeZone instead of the device zone.
     */
    static public String serverStringToResortTimePretty(String servertime, String resortTimeZone)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("h:mm a dd/MM/yyyy");
        else
            sdf = new SimpleDateFormat("h:mm a MM/dd/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    static public String serverStringToResortTimeDays(String servertime, String resortTimeZone)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("dd/MM/yyyy");
        else
            sdf = new SimpleDateFormat("MM/dd/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    static public String serverStringToResortTimeDaysPretty(String servertime, String resortTimeZone)
    {
        Date date = serverStringToDate(servertime);

        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("d MMMM yyyy");
        else
            sdf = new SimpleDateFormat("MMMM d, yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    static public String dateToResortTimeDaysPretty(Date date, String resortTimeZone)
    {
        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("d MMMM yyyy");
        else
            sdf = new SimpleDateFormat("MMMM d, yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    static public String dateToResortTimeDays(Date date, String resortTimeZone)
    {
        SimpleDateFormat sdf;
        if (sUseEuropeanFormatting == true)
            sdf = new SimpleDateFormat("dd/MM/yyyy");
        else
            sdf = new SimpleDateFormat("MM/dd/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        return sdf.format(date);
    }

    /**
     * Parses and reformats in the same resort zone, so the calendar day never shifts across zones.
     * A parse failure yields an empty string.
     */
    static public String resortStringToResortTimeDaysPretty(String resorttime, String resortTimeZone)
    {
        String timestring = "";

        try
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpledateformat.setTimeZone(TimeZone.getTimeZone(resortTimeZone));

            Date date = simpledateformat.parse(resorttime);
            if (date == null)
            {
                return timestring;
            }

            SimpleDateFormat sdf;
            if (sUseEuropeanFormatting == true)
                sdf = new SimpleDateFormat("d MMMM yyyy");
            else
                sdf = new SimpleDateFormat("MMMM d, yyyy");

            sdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
            timestring = sdf.format(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return timestring;
    }

    /**
     * Returns the English ordinal suffix for a day-of-month string: 1, 21 and 31 give "st", 2 and
     * 22 give "nd", 3 and 23 give "rd". Everything else gets "th", including 11, 12 and 13. When
     * the default language code contains "fr", the result is an empty suffix.
     */
    static public String daySuffixForDayNumber(String dayString)
    {
        String suffix = "th";

        if (Locale.getDefault().getLanguage().contains("fr"))
        {
            return ""; // French doesn't use day suffix
        }

        if (dayString.equalsIgnoreCase("1") || dayString.equalsIgnoreCase("21") || dayString.equalsIgnoreCase("31"))
        {
            suffix = "st";
        }
        else if (dayString.equalsIgnoreCase("2") || dayString.equalsIgnoreCase("22"))
        {
            suffix = "nd";
        }
        else if (dayString.equalsIgnoreCase("3") || dayString.equalsIgnoreCase("23"))
        {
            suffix = "rd";
        }

        return suffix;
    }

    /**
     * Formats year, month name and day separately in the resort zone, so the bare day number can
     * be passed to daySuffixForDayNumber. In month-first mode, day 2 reads as the month name, then
     * "2nd", a comma and the year. European mode gives day, month and year with no suffix.
     */
    static public String dateToResortTimeSuffixDays(Date date, String resortTimeZone)
    {
        SimpleDateFormat yearsdf = new SimpleDateFormat("yyyy");
        yearsdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        String year = yearsdf.format(date);

        SimpleDateFormat monthsdf = new SimpleDateFormat("MMMM");
        monthsdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        String month = monthsdf.format(date);

        SimpleDateFormat daysdf = new SimpleDateFormat("d");
        daysdf.setTimeZone(TimeZone.getTimeZone(resortTimeZone));
        String day = daysdf.format(date);

        if (sUseEuropeanFormatting == true)
        {
            return day + " " + month + " " + year;
        }
        else
        {
            String suffix = daySuffixForDayNumber(day);
            return month + " " + day + suffix + ", " + year;
        }
    }

    /**
     * Appending " UTC" lets the z pattern letter pin the parse to UTC whatever the device zone is.
     * If parsing throws ParseException, the method logs it and returns the moment of the call
     * instead.
     */
    static public Date serverStringToDate(String servertime)
    {
        Date date = new Date();

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            date = sdf.parse(servertime + " UTC");
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Inverse of serverStringToDate: formats the instant as UTC wall-clock time without a zone
     * suffix, the shape that method expects.
     */
    static public String dateToServerString(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    static public String currentTimeAsServer()
    {
        return dateToServerString(new Date());
    }

    private SLTimeUtil()
    {
    }
}
