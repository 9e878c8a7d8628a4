/*
 * Groups empty marker classes, one for each destination that a menu page can open, from
 * notifications and leaderboard to maps, schedules, ticket purchase, local listings and emergency
 * info. None has fields or constructor arguments, so an instance signals only which destination
 * was chosen, and a receiver tells them apart by class alone.
 */
package com.dranoren.slandroidjacksonhole.events;

public class MorePageEvents
{
    public static class ShowNotificationsEvent
    {
    }
    public static class ShowPrivateLeaderboard
    {
    }

    public static class ShowAboutEvent
    {
    }

    public static class ShowResortInfoEvent
    {
    }

    public static class ShowSettingsEvent
    {

    }

    public static class ShowWeatherEvent
    {
    }

    public static class ShowFaqEvent
    {
    }

    public static class ShowLiftTrailEvent
    {

    }

    public static class ShowGroomingMapEvent
    {

    }

    public static class ShowVillageMapEvent
    {

    }

    public static class ShowParkingEvent
    {

    }

    public static class ShowBusSchedulesEvent
    {

    }

    public static class ShowPurchaseTicketsEvent
    {

    }

    public static class ShowPurchaseSummerTicketsEvent
    {
    }

    public static class ShowEventsEvent {

    }

    public static class ShowActivitiesEvent {

    }

    public static class ShowDiningEvent {

    }

    public static class ShowShoppingEvent {

    }

    public static class ShowLodgingEvent
    {
    }

    public static class ShowPartnersEvent
    {
    }

    public static class ShowEmergencyEvent {
    }


}
