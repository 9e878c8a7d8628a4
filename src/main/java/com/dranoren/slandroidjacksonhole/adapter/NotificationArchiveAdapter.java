/*
 * Shows an archive of notifications as a list grouped under date headings, each heading followed
 * by its notifications. setNotificationList sorts the given notifications into up to four day
 * buckets, measured from the start of tomorrow, and stores the non-empty ones in order.
 * getItemCount, getItemViewType and onBindViewHolder all read that same section list and must
 * agree on its flattened layout: one header row, then that section's items. Item rows show an icon
 * chosen by type and season, a relative age, an optional title and thumbnail, and the message with
 * any link underlined. Tapping an item that has a link opens it through the activity.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ListItemNotificationBinding;
import com.dranoren.slandroidjacksonhole.databinding.ListItemNotificationHeaderBinding;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.info.SLNotificationMgr;
import com.dranoren.slandroidresortinfo.info.SLNotificationMgr.SLNotificationMgrObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class ClNotifSection {
        String title = "";
        ArrayList<SLNotificationMgr.SLNotificationMgrObj> notifications = new ArrayList<>();
    }
    /**
     * Replaced as a whole by setNotificationList; it is empty until then, so the list has no rows.
     */
    private ArrayList<ClNotifSection> mpSections = new ArrayList<>();

    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    private final Activity mActivity;

    public NotificationArchiveAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Age is measured back from midnight at the start of tomorrow, so whole-day counts follow
     * calendar days. Taking today's midnight as T, a notification at 10:00 today is 14 h before
     * T+24h and truncates to 0. One at 00:30 yesterday is 47.5 h back and gives 1, and one at
     * 10:00 two days back is 62 h and gives 2. Sections are added in the order today, yesterday,
     * few days ago, last week, empty buckets get no header, and input order is kept within a
     * bucket.
     */
    public void setNotificationList(ArrayList<SLNotificationMgrObj> notifications) {
        ArrayList<SLNotificationMgr.SLNotificationMgrObj> today = new ArrayList<>();
        ArrayList<SLNotificationMgr.SLNotificationMgrObj> yesterday = new ArrayList<>();
        ArrayList<SLNotificationMgr.SLNotificationMgrObj> few_days_ago = new ArrayList<>();
        ArrayList<SLNotificationMgr.SLNotificationMgrObj> last_week = new ArrayList<>();

        // Formatting and then parsing the current date drops the time of day, which gives local
        // midnight today. If parsing fails the current time is kept, so every day boundary moves
        // to 24 h from now.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = df.format(System.currentTimeMillis());

        Date today_date = new Date();
        try {
            today_date = df.parse(dateString);
        }
        catch (ParseException p) {
            // fall back to the current time
        }

        final long DAY_MS = 86400000;

        Date tomorrow_date = new Date(today_date.getTime() + DAY_MS);

        for(SLNotificationMgrObj notification : notifications) {

            Date notificationDate = SLTimeUtil.serverStringToDate(notification.created);

            // The cast truncates toward zero. A timestamp up to a day past tomorrow's midnight
            // therefore also gives 0 and lands in today, while one further ahead gives a negative
            // count that falls into few days ago.
            int daysAgo = (int)((tomorrow_date.getTime() - notificationDate.getTime()) / (double)DAY_MS);

            if(daysAgo == 0) {
                today.add(notification); // 0=today
            }
            else if(daysAgo == 1) {
                yesterday.add(notification); // 1=yesterday
            }
            else if(daysAgo < 7) {
                few_days_ago.add(notification); // 2-6=few days ago
            }
            else {
                // 7+ series of dates ~1 week old
                last_week.add(notification);
            }
        }

        // Capacity of four, one for each possible bucket.
        mpSections = new ArrayList<>(4);

        if(today.size() > 0) {
            ClNotifSection todaySection = new ClNotifSection();
            todaySection.title = "TODAY";
            todaySection.notifications = today;

            mpSections.add(todaySection);
        }
        if(yesterday.size() > 0) {
            ClNotifSection yesterdaySection = new ClNotifSection();
            yesterdaySection.title = "YESTERDAY";
            yesterdaySection.notifications = yesterday;

            mpSections.add(yesterdaySection);
        }
        if(few_days_ago.size() > 0) {
            ClNotifSection fewDaysAgoSection = new ClNotifSection();
            fewDaysAgoSection.title = "FEW DAYS AGO";
            fewDaysAgoSection.notifications = few_days_ago;

            mpSections.add(fewDaysAgoSection);
        }
        if(last_week.size() > 0) {
            ClNotifSection lastWeekSection = new ClNotifSection();
            lastWeekSection.title = "LAST WEEK";
            lastWeekSection.notifications = last_week;

            mpSections.add(lastWeekSection);
        }
    }

    // Notification Header = "YESTERDAY" and Notification data

    // Notification header
    public static class NotificationHeaderVH extends RecyclerView.ViewHolder {
        final ListItemNotificationHeaderBinding binding;

        public NotificationHeaderVH(ListItemNotificationHeaderBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    // notifications
    public static class NotificationVH extends RecyclerView.ViewHolder {
        final ListItemNotificationBinding binding;

        /**
         * Set on each bind so that the listener, created once in the constructor, acts on the
         * notification this recycled holder is showing now.
         */
        public SLNotificationMgrObj notifObj;

        public NotificationVH(ListItemNotificationBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;

            // capture click if there's a URL attached to this notification
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Only a non-empty link opens anything; the URL goes to whatever activity
                    // handles ACTION_VIEW for it.
                    if(notifObj.url.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notifObj.url));
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Null or empty input returns "--". Under an hour it counts whole minutes, with 0 and 1 both
     * reading 1 min, and under a day it counts whole hours, so 90 minutes reads 1 hour. Older
     * times use the same tomorrow-midnight day count as the section grouping. A future timestamp
     * has negative age and reads 1 min ago.
     */
    private String stringToPastTime(String szDateTime)
    {
        String szPastTime = "--";
        if((szDateTime != null) && (szDateTime.length() > 0))
        {
            Date notificationDate = SLTimeUtil.serverStringToDate(szDateTime);

            double timeFromString = notificationDate.getTime();

            double timeNowMs = System.currentTimeMillis();
            double ageMs = timeNowMs-timeFromString;
            double ageSeconds = ageMs / 1000.0;
            if (ageSeconds < 24*60*60)
            {
                if (ageSeconds < 60*60)
                {
                    int ageMinutes = (int)(ageSeconds / 60);
                    szPastTime = (ageMinutes <= 1)? ("1 min ago") : (ageMinutes + " mins ago");
                }
                else
                {
                    int ageHours = (int)(ageSeconds / (60*60));
                    szPastTime = (ageHours <= 1)? ("1 hour ago") : (ageHours + " hours ago");
                }
            }
            else {
                // similar logic used to set notification category title

                final long DAY_MS = 86400000;

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = df.format(System.currentTimeMillis());

                Date today_date = new Date();
                try {
                    today_date = df.parse(dateString);
                }
                catch (ParseException p) {
                    // fall back to the current time
                }

                Date tomorrow_date = new Date(today_date.getTime() + DAY_MS);

                // Any age past 24 h gives at least 1 here. Seven days reads 1 week, and from eight
                // days on the weeks round up: 8 days gives ceil(8/7)=2 weeks, and 15 days gives 3.
                int daysAgo = (int)((tomorrow_date.getTime() - notificationDate.getTime()) / (double)DAY_MS);

                if(daysAgo == 1) {
                    szPastTime = "1 day ago";
                }
                else if(daysAgo < 7) {
                    szPastTime = daysAgo + " days ago"; // 2-6
                }
                else if(daysAgo == 7) {
                    szPastTime = "1 week ago";
                }
                else {
                    int weeks = (int)Math.ceil((double)daysAgo / 7.0);
                    szPastTime = weeks + " weeks ago";
                }

            }
        }

        // The label is returned in upper case, like the section titles.
        return szPastTime.toUpperCase();
    }

    /**
     * Headers and items inflate different layouts chosen by getItemViewType. Both holders receive
     * the activity, and the item holder uses it to start link intents.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            var inflater = LayoutInflater.from(parent.getContext());
            var binding = ListItemNotificationHeaderBinding.inflate(inflater, parent, false);
            return new NotificationArchiveAdapter.NotificationHeaderVH(binding, mActivity);
        }
        var inflater = LayoutInflater.from(parent.getContext());
        var binding = ListItemNotificationBinding.inflate(inflater, parent, false);
        return new NotificationArchiveAdapter.NotificationVH(binding, mActivity);
    }

    /**
     * Walks the sections, using one position for each header and then one per notification, until
     * the position lands. With TODAY holding 2 and YESTERDAY holding 1, position 3 is down to 0 on
     * reaching YESTERDAY and binds its header. Position 4 is down to 0 after that header and binds
     * yesterday's first item. notifSection ends as the last section visited, so it names the
     * header when no notification was picked.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClNotifSection notifSection = null;
        SLNotificationMgrObj notifObj = null;

        int finished = 0;
        for(int s_id = 0; (s_id < mpSections.size()) && (finished == 0); s_id++) {
            notifSection = mpSections.get(s_id);
            if(position == 0) {
                finished = 1; // header
            }
            else {
                position--; // subtract offset for first header
                if(position < notifSection.notifications.size()) {
                    notifObj = notifSection.notifications.get(position);
                    finished = 1;
                }
                position -= notifSection.notifications.size();
            }
        }

        // Both stay null only when there are no sections.
        if(notifObj == null && notifSection == null)
        {
            // nothing to display
            NotificationHeaderVH headerVH = (NotificationHeaderVH) holder;

            headerVH.binding.tvTimestamp.setText("---");
            return;
        }
        else if(notifObj == null) {
            NotificationHeaderVH headerVH = (NotificationHeaderVH) holder;

            headerVH.binding.tvTimestamp.setText(notifSection.title);
            return;
        }
        // The cast relies on getItemViewType having classified this position the same way as the
        // walk above.
        NotificationVH notifVH = (NotificationVH) holder;
        notifVH.notifObj = notifObj;

        // Set Notification content
        if(notifObj.type == SLNotificationMgr.eNotificationWeather) {
            // Weather notifications follow the season: snow in winter, sun otherwise. Any
            // unrecognised type also gets the snow icon.
            if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
                notifVH.binding.ivIcon.setImageResource(R.drawable.notif_snow);
            }
            else {
                notifVH.binding.ivIcon.setImageResource(R.drawable.notif_sun);
            }
        }
        else if(notifObj.type == SLNotificationMgr.eNotificationResortInfo) {
            notifVH.binding.ivIcon.setImageResource(R.drawable.notif_lift);
        }
        else if(notifObj.type == SLNotificationMgr.eNotificationMarketing) {
            notifVH.binding.ivIcon.setImageResource(R.drawable.notif_offers);
        }
        else {
            notifVH.binding.ivIcon.setImageResource(R.drawable.notif_snow);
        }

        notifVH.binding.tvTimestamp.setText(stringToPastTime(notifObj.created));

        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // state; the thumbnail below works the same way.
        if(notifObj.title.isEmpty() || notifObj.title.equalsIgnoreCase("Jackson Hole")) {
            notifVH.binding.tvTitle.setVisibility(View.GONE); // hide title if not useful
        }
        else {
            notifVH.binding.tvTitle.setVisibility(View.VISIBLE); // use the custom title in place
            notifVH.binding.tvTitle.setText(notifObj.title);
        }

        // Image
        if(notifObj.imageUrl.isEmpty()) {
            notifVH.binding.ivThumb.setVisibility(View.GONE);
        }
        else {
            notifVH.binding.ivThumb.setVisibility(View.VISIBLE);
            // Glide ties the image load to the activity's lifecycle.
            Glide.with(mActivity).load(notifObj.imageUrl).into(notifVH.binding.ivThumb);
        }

        if(notifObj.url.isEmpty()) {
            notifVH.binding.tvMessage.setText(notifObj.msg);
        }
        else {
            String szModified = notifObj.msg + "\n" + notifObj.url; // add URL on second line

            SpannableString content = new SpannableString(szModified);

            // The link starts one character past the message because of the newline. For message
            // Hi and link x.co the text is Hi\nx.co, and the underline spans characters 3 to 7.
            int offset = notifObj.msg.length() + 1;
            content.setSpan(new UnderlineSpan(), offset, offset + notifObj.url.length(), 0);

            notifVH.binding.tvMessage.setText(content);
        }

    }

    /**
     * One row per section header plus one per notification, which is 0 until setNotificationList
     * fills the sections.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for(ClNotifSection notifSection : mpSections) {
            count++; // header
            count += notifSection.notifications.size();
        }
        return count;
    }

    /**
     * Header positions are running totals of the earlier sections' headers and items. With
     * sections of 2 and 1, headers sit at 0 and 3 and every other position is an item. Positions
     * past the end also return TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        int handledCount = 0;
        for(ClNotifSection notifSection : mpSections) {

            if(position == handledCount) {
                return TYPE_HEADER;
            }

            handledCount++;

            // skip over all notifications for this header
            handledCount += notifSection.notifications.size();
        }

        return TYPE_ITEM;
    }

}
