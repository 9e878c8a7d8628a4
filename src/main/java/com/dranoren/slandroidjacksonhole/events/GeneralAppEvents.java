/*
 * Empty marker classes, one per tab or screen selection. They carry no data, so a receiver tells
 * them apart by type alone.
 */
package com.dranoren.slandroidjacksonhole.events;

public class GeneralAppEvents
{
    public static class ACTION_SELECT_TRACKING_TAB
    {
    }

    public static class ACTION_SELECT_STATS_TAB
    {
    }

    public static class ACTION_SELECT_SHOW_DAY_DETAIL_STATS
    {
    }

    public static class ACTION_SELECT_SHOP_TAB
    {
    }

    public static class ACTION_SELECT_WEBCAMS_TAB
    {
    }
}
