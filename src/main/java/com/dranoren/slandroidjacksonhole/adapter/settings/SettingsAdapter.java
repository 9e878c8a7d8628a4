/*
 * Builds the main settings list: a settings header with units, username, notification and privacy
 * links and the season picker, then a contact header with social and email rows, dividers between
 * rows, plus three developer rows when the build enables dev options. Rows fix their content and
 * actions at construction; tapping a text or icon row posts its SettingsPageEvents object to
 * EventBus for whatever screen listens. Type mapping, holder creation and binding go through
 * RowFactory and the rows, as in the notifications adapter.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.BuildConfig;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.events.SettingsPageEvents;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order here is display order; it is fixed once the constructor finishes.
     */
    private List<Row> rows = new ArrayList<>();

    public SettingsAdapter() {

        rows.add(new HeaderRow(R.string.settings_settings));

        rows.add(new UnitsDisplayRow());

        rows.add(new DividerRow());

        rows.add(new UsernameRow());

        rows.add(new DividerRow());

        // The caret string resource is shown in the row's action text view.
        TextActionRow textNotificationRow = new TextActionRow(R.string.settings_notifications,
                R.string.settings_action_caret, new SettingsPageEvents.ChangeNotificationSettingsEvent());

        rows.add(textNotificationRow);

        rows.add(new DividerRow());

        TextActionRow textPrivacyRow = new TextActionRow(R.string.settings_edit_privacy,
                R.string.settings_action_caret, new SettingsPageEvents.ChangePrivacySettingsEvent());

        rows.add(textPrivacyRow);

        rows.add(new DividerRow());

        rows.add(new SeasonDisplayRow());

        rows.add(new DividerRow());

        rows.add(new HeaderRow(R.string.settings_contact));

        rows.add(new DividerRow());

        // Each icon row gets an event instance created here, and that one instance is posted on
        // every tap of the row.
        IconActionRow facebookRow = new IconActionRow(R.string.settings_facebook,
                R.drawable.facebook, new SettingsPageEvents.FacebookLikeEvent());

        rows.add(facebookRow);

        rows.add(new DividerRow());

        IconActionRow twitterRow = new IconActionRow(R.string.settings_twitter,
                R.drawable.twitter, new SettingsPageEvents.TwitterFollowEvent());

        rows.add(twitterRow);

        rows.add(new DividerRow());

        IconActionRow instagramRow = new IconActionRow(R.string.settings_instagram,
                R.drawable.instagram, new SettingsPageEvents.InstagramFollowEvent());

        rows.add(instagramRow);

        rows.add(new DividerRow());

        IconActionRow youtubeRow = new IconActionRow(R.string.settings_youtube,
                R.drawable.youtube, new SettingsPageEvents.YouTubeFollowEvent());

        rows.add(youtubeRow);

        rows.add(new DividerRow());

        IconActionRow emailUsRow = new IconActionRow(R.string.settings_email,
                R.drawable.ic_envelope, new SettingsPageEvents.EmailUsEvent());

        rows.add(emailUsRow);

        rows.add(new DividerRow());

        // Developer screens, only in builds with dev options.
        if (BuildConfig.WL_DEV_OPTIONS) {
            // These rows use the two-argument constructor, so their action id is 0 and
            // TextActionRow shows no action text.
            rows.add(new TextActionRow(R.string.title_dev_campaigns, new SettingsPageEvents.DevCampaignsDetailEvent()));
            rows.add(new DividerRow());
            rows.add(new TextActionRow(R.string.title_dev_replays, new SettingsPageEvents.DevReplaysDetailEvent()));
            rows.add(new DividerRow());
            rows.add(new TextActionRow(R.string.title_dev_log, new SettingsPageEvents.DevLogEvent()));
            rows.add(new DividerRow());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder class is picked by view type only; see getItemViewType.
        return RowFactory.newViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rows.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row class added above has a mapping, so the fallback to the default type is not
        // reached for this list.
        int type = RowFactory.getType(rows.get(position));
        if (type != RowFactory.TYPE_UNDEFINED) {
            return type;
        }
        return super.getItemViewType(position);
    }
}
