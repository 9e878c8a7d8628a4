/*
 * Empty marker signalling that an update of notification settings failed; it carries no details.
 */
package com.dranoren.slandroidjacksonhole.events;

public class NotificationsSettingsUpdateFailedEvent
{
    public NotificationsSettingsUpdateFailedEvent()
    {
    }
}
