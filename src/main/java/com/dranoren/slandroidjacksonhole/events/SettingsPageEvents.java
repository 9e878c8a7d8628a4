/*
 * Empty marker classes for settings page actions: following or rating the app on outside services,
 * editing the username, privacy and notification options, clearing cached or coachmark state, and
 * developer screens. None carries data, so any detail an action needs must be gathered by whoever
 * handles it.
 */
package com.dranoren.slandroidjacksonhole.events;

public class SettingsPageEvents {
    public static class InstagramFollowEvent {
    }

    public static class ChangeNotificationSettingsEvent {
    }

    public static class ChangePrivacySettingsEvent {
    }

    public static class EditUsernameEvent {
    }

    public static class ClearProfilePhotoEvent {
    }

    public static class TwitterFollowEvent {
    }

    public static class YouTubeFollowEvent {
    }

    public static class EmailUsEvent {
    }

    public static class RateEvent {
    }

    public static class SettingsPageClearCoachmarksEvent {
    }

    public static class AddRunsLiftsEvent {
    }

    public static class ClearResortCacheEvent {
    }

    public static class FacebookLikeEvent {
    }

    public static class DevCampaignsDetailEvent {
    }

    public static class DevReplaysDetailEvent {
    }

    public static class DevLogEvent {
    }
}
