/*
 * Static helpers that turn weather data into display values. Weather type codes map to drawable
 * ids in white and blue sets, and either set can be replaced per type at runtime. The other
 * methods take imperial input (Fahrenheit, inches, mph, feet) and build strings from Android
 * string resources. They pick imperial or metric formats by reading SLAppPrefs.getImperialUnits()
 * on each call. Icon overrides live in static fields, so they last for the whole process and
 * affect every later lookup.
 */
package com.dranoren.slandroidresortinfo.info;

import android.content.Context;

import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidresortinfo.R;

@SuppressWarnings("WeakerAccess")
public class SLWeatherUtils {
    /**
     * Codes accepted by the icon methods; NONE has no icon of its own and is shown as sunny.
     */
    public static final int WEATHER_TYPE_NONE = 0;
    public static final int WEATHER_TYPE_SUNNY = 1;
    public static final int WEATHER_TYPE_RAIN = 2;
    public static final int WEATHER_TYPE_SNOW = 3;
    public static final int WEATHER_TYPE_WINDY = 4;
    public static final int WEATHER_TYPE_STORMY = 5;
    public static final int WEATHER_TYPE_CLOUDY = 6;
    public static final int WEATHER_TYPE_ICY = 7;
    public static final int WEATHER_TYPE_RAIN_SNOW = 8;
    public static final int WEATHER_TYPE_SUN_CLOUDS = 9;
    public static final int WEATHER_TYPE_SUN_RAIN = 10;
    public static final int WEATHER_TYPE_MOSTLY_SUNNY = 11;


    /**
     * Default drawables, one white and one blue per type; the override methods replace them for
     * the rest of the process.
     */
    private static int msSunnyWhite = R.drawable.icn_weather_sunny;
    private static int msSunnyBlue = R.drawable.icn_weather_sunny_blue;

    private static int msRainyWhite = R.drawable.icn_weather_rainy;
    private static int msRainyBlue = R.drawable.icn_weather_rainy_blue;

    private static int msStormyWhite = R.drawable.icn_weather_tstorms;
    private static int msStormyBlue = R.drawable.icn_weather_tstorms_blue;

    private static int msSnowWhite = R.drawable.icn_weather_snowy;
    private static int msSnowBlue = R.drawable.icn_weather_snowy_blue;

    private static int msWindyWhite = R.drawable.icn_weather_windy;
    private static int msWindyBlue = R.drawable.icn_weather_windy_blue;

    private static int msCloudyWhite = R.drawable.icn_weather_cloudy;
    private static int msCloudyBlue = R.drawable.icn_weather_cloudy_blue;

    private static int msIcyWhite = R.drawable.icn_weather_icy;
    private static int msIcyBlue = R.drawable.icn_weather_icy_blue;

    private static int msRainSnowWhite = R.drawable.icn_weather_rain_snow;
    private static int msRainSnowBlue = R.drawable.icn_weather_rain_snow_blue;

    private static int msSunCloudsWhite = R.drawable.icn_weather_sun_clouds;
    private static int msSunCloudsBlue = R.drawable.icn_weather_sun_clouds_blue;

    private static int msSunRainWhite = R.drawable.icn_weather_sun_rain;
    private static int msSunRainBlue = R.drawable.icn_weather_sun_rain_blue;

    private static int msMostlySunnyWhite = R.drawable.icn_weather_mostly_sunny;
    private static int msMostlySunnyBlue = R.drawable.icn_weather_mostly_sunny_blue;

    /**
     * Replaces the white icon for one type; NONE and unknown codes match no case and change
     * nothing.
     */
    public static void overrideWhiteWeatherImage(int weatherType, int resId)
    {
        switch (weatherType) {
            case WEATHER_TYPE_SUNNY:
                msSunnyWhite = resId;
                break;

            case WEATHER_TYPE_RAIN:
                msRainyWhite = resId;
                break;

            case WEATHER_TYPE_SNOW:
                msSnowWhite = resId;
                break;

            case WEATHER_TYPE_STORMY:
                msStormyWhite = resId;
                break;

            case WEATHER_TYPE_WINDY:
                msWindyWhite = resId;
                break;

            case WEATHER_TYPE_CLOUDY:
                msCloudyWhite = resId;
                break;

            case WEATHER_TYPE_ICY:
                msIcyWhite = resId;
                break;

            case WEATHER_TYPE_RAIN_SNOW:
                msRainSnowWhite = resId;
                break;

            case WEATHER_TYPE_SUN_CLOUDS:
                msSunCloudsWhite = resId;
                break;

            case WEATHER_TYPE_SUN_RAIN:
                msSunRainWhite = resId;
                break;

            case WEATHER_TYPE_MOSTLY_SUNNY:
                msMostlySunnyWhite = resId;
                break;
        }
    }

    /**
     * Blue counterpart of overrideWhiteWeatherImage; unknown codes are ignored in the same way.
     */
    public static void overrideBlueWeatherImage(int weatherType, int resId)
    {
        switch (weatherType) {
            case WEATHER_TYPE_SUNNY:
                msSunnyBlue = resId;
                break;

            case WEATHER_TYPE_RAIN:
                msRainyBlue = resId;
                break;

            case WEATHER_TYPE_SNOW:
                msSnowBlue = resId;
                break;

            case WEATHER_TYPE_STORMY:
                msStormyBlue = resId;
                break;

            case WEATHER_TYPE_WINDY:
                msWindyBlue = resId;
                break;

            case WEATHER_TYPE_CLOUDY:
                msCloudyBlue = resId;
                break;

            case WEATHER_TYPE_ICY:
                msIcyBlue = resId;
                break;

            case WEATHER_TYPE_RAIN_SNOW:
                msRainSnowBlue = resId;
                break;

            case WEATHER_TYPE_SUN_CLOUDS:
                msSunCloudsBlue = resId;
                break;

            case WEATHER_TYPE_SUN_RAIN:
                msSunRainBlue = resId;
                break;

            case WEATHER_TYPE_MOSTLY_SUNNY:
                msMostlySunnyBlue = resId;
                break;
        }
    }

    //
    // Icons
    //
    public static int getIconIdForWeatherType(int weatherType, boolean isBlue) {
        // Returns the current field value, so earlier overrides apply; NONE and any unknown code
        // reach default and get the sunny icon.
        switch (weatherType) {
            case WEATHER_TYPE_RAIN:
                return isBlue ? msRainyBlue : msRainyWhite;

            case WEATHER_TYPE_SNOW:
                return isBlue ? msSnowBlue : msSnowWhite;

            case WEATHER_TYPE_STORMY:
                return isBlue ? msStormyBlue : msStormyWhite;

            case WEATHER_TYPE_WINDY:
                return isBlue ? msWindyBlue : msWindyWhite;

            case WEATHER_TYPE_CLOUDY:
                return isBlue ? msCloudyBlue : msCloudyWhite;

            case WEATHER_TYPE_ICY:
                return isBlue ? msIcyBlue : msIcyWhite;

            case WEATHER_TYPE_RAIN_SNOW:
                return isBlue ? msRainSnowBlue : msRainSnowWhite;

            case WEATHER_TYPE_SUN_CLOUDS:
                return isBlue ? msSunCloudsBlue : msSunCloudsWhite;

            case WEATHER_TYPE_SUN_RAIN:
                return isBlue ? msSunRainBlue : msSunRainWhite;

            case WEATHER_TYPE_MOSTLY_SUNNY:
                return isBlue ? msMostlySunnyBlue : msMostlySunnyWhite;

            case WEATHER_TYPE_SUNNY:
            default:
                return isBlue ? msSunnyBlue : msSunnyWhite;
        }
    }

    //
    // Easy string conversions
    //
    private static String getWindDirString(int winddir)
    {
        String wind_status_string = "";

        // Sectors are about 45 degrees wide, and N spans both 337–359 and 0–21; for example, 370
        // becomes 10, which is N, and 300 is NW.
        int adjusted_wind_dir = winddir % 360;
        if ((adjusted_wind_dir >= 0 && adjusted_wind_dir < 22) ||
                (adjusted_wind_dir >= 337 && adjusted_wind_dir < 360)) {
            wind_status_string = "N";
        } else if (adjusted_wind_dir >= 22 && adjusted_wind_dir < 67) {
            wind_status_string = "NE";
        } else if (adjusted_wind_dir >= 67 && adjusted_wind_dir < 112) {
            wind_status_string = "E";
        } else if (adjusted_wind_dir >= 112 && adjusted_wind_dir < 157) {
            wind_status_string = "SE";
        } else if (adjusted_wind_dir >= 157 && adjusted_wind_dir < 202) {
            wind_status_string = "S";
        } else if (adjusted_wind_dir >= 202 && adjusted_wind_dir < 247) {
            wind_status_string = "SW";
        } else if (adjusted_wind_dir >= 247 && adjusted_wind_dir < 292) {
            wind_status_string = "W";
        } else {
            wind_status_string = "NW";
        }

        return wind_status_string;
    }


    //------------------------------------------------------------
    // Temperature
    //------------------------------------------------------------
    public static String getTemperatureString(Context context, float temp_in_farenheight) {
        String ret_string;

        // Any value above zero selects imperial units; zero or below selects metric.
        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            ret_string = context.getString(R.string.temperature_spec, Math.round(temp_in_farenheight));
        } else {
            // Converts Fahrenheit to Celsius and rounds; for example, 50 F gives (50 - 32) / 1.8 =
            // 10.
            ret_string = context.getString(R.string.temperature_spec, Math.round((temp_in_farenheight - 32.0f) / 1.8f));
        }

        return ret_string;
    }

    //------------------------------------------------------------
    // Physical Conversions
    //------------------------------------------------------------
    public static String getStringForInches(Context context, float aInches) {
        String ret_val = "";

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            ret_val = context.getString(R.string.inches_spec, Math.round(aInches));
        } else {
            // getConversionForInches reads the preference again and, on this metric path, rounds
            // inches × 2.54; for example, 10 in gives 25.4, shown as 25.
            double cm_val = getConversionForInches(aInches);
            ret_val = context.getString(R.string.centimeters_spec, (int) cm_val);
        }

        return ret_val;
    }

    public static String getStringForInchesNoUnits(Context context, float aInches) {
        String ret_val = "";

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            ret_val = context.getString(R.string.inches_spec_no_units, Math.round(aInches));
        } else {
            // Same conversion as getStringForInches, formatted without a unit label.
            double cm_val = getConversionForInches(aInches);
            ret_val = context.getString(R.string.centimeters_spec_no_units, (int) cm_val);
        }

        return ret_val;
    }

    /**
     * Equal ends show one value. In imperial mode a single value is rounded but range ends are cut
     * with (int), so 3.7 alone shows 4 while 3.7–6.2 shows 3 and 6. In metric mode each end is
     * converted on its own; 2–4 in gives 5.08 and 10.16, shown as 5 and 10.
     */
    public static String getStringForInchesRange(Context context, float aInches1, float aInches2) {
        String ret_val = "";

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            if (aInches1 == aInches2)
                ret_val = context.getString(R.string.inches_spec, Math.round(aInches2));
            else
                ret_val = context.getString(R.string.inches_range_spec, (int) aInches1, (int)aInches2);
        } else {
            if (aInches1 == aInches2) {
                double cm_val = getConversionForInches(aInches2);
                ret_val = context.getString(R.string.centimeters_spec, (int) cm_val);
            } else {
                double cm_val = getConversionForInches(aInches1);
                double cm_val2 = getConversionForInches(aInches2);
                ret_val = context.getString(R.string.centimeters_range_spec, (int) cm_val, (int)cm_val2);
            }
        }

        return ret_val;
    }



    //------------------------------------------------------------
    // Wind Status
    //------------------------------------------------------------
    public static String getWindStatusString(Context context, float wind_speed, int winddir) {
        // Puts the compass label in front of the speed; in metric mode mph × 1.60934 is rounded,
        // so 20 mph shows 32.
        String wind_status_string = getWindDirString(winddir);

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            wind_status_string = context.getString(R.string.winds_mph_spec, wind_status_string, Math.round(wind_speed));
        } else {
            wind_status_string = context.getString(R.string.winds_kph_spec, wind_status_string, (int) getConversionForMiles(wind_speed));
        }

        return wind_status_string;
    }

    /**
     * Speed without a direction, using the same conversion as the version that takes a direction.
     */
    public static String getWindStatusString(Context context, float wind_speed) {
        String wind_status_string;

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            wind_status_string = context.getString(R.string.winds_nodeg_mph_spec, Math.round(wind_speed));
        } else {
            wind_status_string = context.getString(R.string.winds_nodeg_kph_spec, (int) getConversionForMiles(wind_speed));
        }

        return wind_status_string;
    }


    /**
     * Gust speed, converted and rounded the same way as wind speed.
     */
    public static String getWindGustStatusString(Context context, float gust_speed) {
        String wind_status_string;

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            wind_status_string = context.getString(R.string.wind_gust_mph_spec, Math.round(gust_speed));
        } else {
            wind_status_string = context.getString(R.string.wind_gust_kph_spec, (int) getConversionForMiles(gust_speed));
        }

        return wind_status_string;
    }

    //------------------------------------------------------------
    // Elevation Info
    //------------------------------------------------------------
    public static String getCurrentWeatherTitleFromElevation(String aStationName, int aElevation) {
        // (STATION_NAME @ ELEVATIONm) (STATION_NAME @ ELEVATION')
        String temp_elevation_string = SLUnitUtil.verticalFeetToStringNoUnits(aElevation);

        // The number itself comes from SLUnitUtil.verticalFeetToStringNoUnits; this method appends
        // only the ' or m suffix that matches the preference.
        if (SLAppPrefs.getInstance().getImperialUnits() > 0)
            aStationName = aStationName + " @ " + temp_elevation_string + "\'";
        else
            aStationName = aStationName + " @ " + temp_elevation_string + "m";

        return aStationName;
    }

    //------------------------------------------------------------
    // Unit conversions
    //------------------------------------------------------------
    private static double getConversionForMiles(double miles_value) {
        // Returns a whole number held in a double, which callers cast to int; the shown callers
        // reach it only on the metric path.
        double ret_val = 0.0;

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            ret_val = Math.round(miles_value);
        } else {
            ret_val = Math.round(miles_value * 1.60934);
        }

        return ret_val;
    }

    /**
     * Same pattern as getConversionForMiles, using 2.54 centimetres per inch.
     */
    private static double getConversionForInches(double inches_value) {
        double ret_val = 0.0;

        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
            ret_val = Math.round(inches_value);
        } else {
            ret_val = Math.round(inches_value * 2.54);
        }

        return ret_val;
    }

}
