/*
 * Turns stored imperial measurements (feet, miles per hour, miles and Fahrenheit) into display
 * values and strings in the unit system chosen in SLAppPrefs. Each method reads the preference
 * again on every call, so a change takes effect on the next call. The WithUnits and WithAbbrUnits
 * variants take their number from the matching NoUnits method and append a localized label from
 * the app's string resources.
 */
package com.dranoren.slandroidplatform.datamgr;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;

import java.text.NumberFormat;
import java.util.Locale;

public class SLUnitUtil
{
    static public float verticalFeetToValue(float vertical)
    {
        // Imperial when getImperialUnits() is positive; zero or a negative value means metric,
        // where feet become metres via the factor 0.3048.
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
            return vertical;

        return vertical * 0.3048f; // Convert to metric
    }

    static public String verticalFeetToStringNoUnits(float vertical)
    {
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            return NumberFormat.getIntegerInstance().format((int)vertical);
        }

        // Truncates instead of rounding: 1000 ft becomes 304.8 m, shown as "304".
        // NumberFormat.getIntegerInstance also adds the default locale's grouping separators to
        // larger values.
        return NumberFormat.getIntegerInstance().format((int)(vertical * 0.3048)); // Convert to metric

    }

    static public String verticalFeetToStringWithUnits(float vertical)
    {
        String numstring = verticalFeetToStringNoUnits(vertical);
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.feet);
        }

        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.metres);
    }

    static public String verticalFeetToStringWithAbbrUnits(float vertical)
    {
        String numstring = verticalFeetToStringNoUnits(vertical);
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.ft);
        }

        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.m);
    }

    static public float mphToValue(float speed)
    {
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
            return speed; // Already in miles per hour

        return speed * 1.60934f; // Convert to kilometers per hour
    }

    static public String mphToStringNoUnits(float speed)
    {
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            return NumberFormat.getIntegerInstance().format((int)speed);
        }

        // Truncated like the vertical conversion: 30 mph becomes 48.28 km/h, shown as "48".
        return NumberFormat.getIntegerInstance().format((int)(speed * 1.60934)); // Convert to kilometers per hour

    }

    static public String mphToStringWithAbbrUnits(float speed)
    {
        String numstring = mphToStringNoUnits(speed);
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.mph);
        }

        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.kph);
    }

    /**
     * Metric multiplies by 1.60934, so 10 miles becomes about 16.09 km.
     */
    static public float distanceMilesToValue(float miles)
    {
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial == false)
            miles *= 1.60934f; //Convert to KM

        return miles;
    }

    static public String distanceMilesToStringNoUnits(float miles)
    {
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial == false)
            miles *= 1.60934f; //Convert to KM

        // Values under 10 after any conversion keep one decimal, and larger ones are truncated to
        // whole numbers. For example, 5 miles in metric is 8.0467 km, shown as "8.0", while 12.7
        // miles in imperial shows as "12".
        if (miles < 10)
            return String.format(Locale.getDefault(), "%.1f", miles);

        return NumberFormat.getIntegerInstance().format((int) miles);
    }

    static public String distanceMilesToStringWithUnits(float miles)
    {
        String numstring = distanceMilesToStringNoUnits(miles);
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial == false)
            return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.km);

        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.miles);
    }

    static public String distanceMilesToStringWithAbbrUnits(float miles)
    {
        String numstring = distanceMilesToStringNoUnits(miles);
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial == false)
            return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.km);

        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.miles);
    }

    /**
     * One decimal place with the default locale's separator, so 3.46 hours gives "3.5".
     */
    static public String hoursToStringNoUnits(float hours)
    {
        return String.format(Locale.getDefault(), "%.1f", hours);
    }

    static public String hoursToStringWithUnits(float hours)
    {
        String numstring = hoursToStringNoUnits(hours);
        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.hours);
    }

    static public String hoursToStringWithAbbrUnits(float hours)
    {
        String numstring = hoursToStringNoUnits(hours);
        return numstring + " " + SLAndroidPlatform.getApplication().getString(R.string.hrs);
    }

    /**
     * Input is Fahrenheit, and anything below -100 counts as no reading and shows as "-". Metric
     * converts with (F - 32) / 1.8 and rounds, so 50 °F gives 10. The number is then inserted into
     * the temperature_spec resource.
     */
    static public String temperatureToString(float temperature)
    {
        if (temperature < -100)
        {
            return "-";
        }

        String result;

        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            result = SLAndroidPlatform.getApplication().getString(R.string.temperature_spec, Math.round(temperature));
        }
        else
        {
            int metric = Math.round((temperature - 32) / 1.8f);
            result = SLAndroidPlatform.getApplication().getString(R.string.temperature_spec, metric);
        }

        return result;
    }

    /**
     * Uses the same below -100 placeholder as temperatureToString; the km/h value is truncated
     * like mphToStringNoUnits.
     */
    static public String windMphToStringNoUnits(float windmph)
    {
        if (windmph < -100)
        {
            return "-";
        }

        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);
        if (imperial)
        {
            return NumberFormat.getIntegerInstance().format((int)windmph);
        }

        return NumberFormat.getIntegerInstance().format((int)(windmph * 1.60934)); // Convert to kilometers per hour
    }

    static public String windMphToStringWithAbbrUnits(float windmph)
    {
        String windstring = windMphToStringNoUnits(windmph);
        boolean imperial = (SLAppPrefs.getInstance().getImperialUnits() > 0);

        if (imperial)
        {
            return windstring + " " + SLAndroidPlatform.getApplication().getString(R.string.mph);
        }

        return windstring + " " + SLAndroidPlatform.getApplication().getString(R.string.kph);
    }

    /**
     * Maps a bearing in degrees to one of eight compass points. Each point covers a 45° sector
     * centred on it, with the lower bound inclusive, so 100 gives "E". Values of 360 and above
     * wrap by modulo first, so 370 gives "N".
     */
    static public String windDirectionToString(int winddirection)
    {
        int direction = winddirection % 360;
        if (direction >= 0 && direction < 22)
            return "N";
        if (direction >= 22 && direction < 67)
            return "NE";
        if (direction >= 67 && direction < 112)
            return "E";
        if (direction >= 112 && direction < 157)
            return "SE";
        if (direction >= 157 && direction < 202)
            return "S";
        if (direction >= 202 && direction < 247)
            return "SW";
        if (direction >= 247 && direction < 292)
            return "W";
        if (direction >= 292 && direction < 337)
            return "NW";
        // Bearings from 337 to 359 wrap back to north, completing the sector that begins at 0.
        if (direction >= 337 && direction < 360)
            return "N";

        return "NW";
    }

    private SLUnitUtil()
    {
    }
}
