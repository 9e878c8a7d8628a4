/*
 * Drives the notification preferences list: four toggle rows, each followed by a divider, read and
 * write notification flags in SLAndroidResortInfoPrefs. Flipping a switch stores the new flag,
 * sets the switch to match and then calls updateUserNotifications, which runs the server-comm pref
 * update and sends the prefs to Analytics. The adapter maps each row to a view type through
 * RowFactory, lets RowFactory create holders and hands binding to the row itself, so the order of
 * rows is the on-screen order.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.Analytics;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;

import java.util.ArrayList;
import java.util.List;

public class PrefsSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once in the constructor and not changed afterwards by this class, so item count and
     * positions stay stable.
     */
    private List<Row> rows = new ArrayList<>();

    /**
     * Extends ToggleRow's contract with a direct setter and resetToggle, which puts a switch back
     * to the stored value read through getValue.
     */
    abstract static class PrefToggleAction implements ToggleRow.ToggleAction {

        abstract void setValue(boolean value);

        void resetToggle(Switch toggle) {
            toggle.setChecked(getValue());
        }
    }

    public PrefsSettingsAdapter() {

        // Group messages toggle; its on and off actions write the flag, mirror it on the switch
        // and push the change.
        rows.add(new ToggleRow(R.string.settings_notifications_group_messages, new PrefToggleAction() {
            @Override
            public boolean getValue() {
                return SLAndroidResortInfoPrefs.getInstance().isNotificationGroupMessagesEnabled();
            }

            @Override
            public void onAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsGroupMessagesEnabled(true);
                // Setting the switch to the state it already has does not fire its change listener
                // again, so this does not loop back into onAction.
                toggle.setChecked(true);
                updateUserNotifications();
            }

            @Override
            public void offAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsGroupMessagesEnabled(false);
                toggle.setChecked(false);
                updateUserNotifications();
            }

            @Override
            void setValue(boolean value) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsGroupMessagesEnabled(value);
            }
        }));

        rows.add(new DividerRow());

        // Condition alert toggle, backed by the weather notification flag.
        rows.add(new ToggleRow(R.string.settings_notifications_condition_alert, new PrefToggleAction() {
            @Override
            void setValue(boolean value) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsWeatherEnabled(value);
            }

            @Override
            public boolean getValue() {
                return SLAndroidResortInfoPrefs.getInstance().isNotificationsWeatherEnabled();
            }

            @Override
            public void onAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsWeatherEnabled(true);
                toggle.setChecked(true);
                updateUserNotifications();
            }

            @Override
            public void offAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsWeatherEnabled(false);
                toggle.setChecked(false);
                updateUserNotifications();
            }

        }));

        rows.add(new DividerRow());

        // Resort information toggle, same pattern: store, mirror, push.
        rows.add(new ToggleRow(R.string.settings_notifications_resort_information, new PrefToggleAction() {
            @Override
            public boolean getValue() {
                return SLAndroidResortInfoPrefs.getInstance().isNotificationsResortInfoEnabled();
            }

            @Override
            public void onAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsResortInfoEnabled(true);
                toggle.setChecked(true);
                updateUserNotifications();
            }

            @Override
            public void offAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsResortInfoEnabled(false);
                toggle.setChecked(false);
                updateUserNotifications();
            }

            @Override
            void setValue(boolean value) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsResortInfoEnabled(value);
            }
        }));

        rows.add(new DividerRow());

        // Offers toggle, backed by the marketing notification flag.
        rows.add(new ToggleRow(R.string.settings_notifications_offers, new PrefToggleAction() {
            @Override
            public boolean getValue() {
                return SLAndroidResortInfoPrefs.getInstance().isNotificationsMarketingEnabled();
            }

            @Override
            void setValue(boolean value) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsMarketingEnabled(value);
            }

            @Override
            public void onAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsMarketingEnabled(true);
                toggle.setChecked(true);
                updateUserNotifications();
            }

            @Override
            public void offAction(Switch toggle) {
                SLAndroidResortInfoPrefs.getInstance().setNotificationsMarketingEnabled(false);
                toggle.setChecked(false);
                updateUserNotifications();
            }
        }));

        // A divider also ends the list, after the last toggle.
        rows.add(new DividerRow());
    }

    /**
     * Shared follow-up for all four toggles: runs the server-comm pref update, then sends the
     * OneSignal prefs through Analytics; it runs on each flip, so rapid toggling triggers one
     * update per change.
     */
    private void updateUserNotifications() {
        final SLUser currentUser = SLDataMgr.getInstance().userLocal;
        SLResortServerComm.getInstance().prefUpdate.doUpdate();
        Analytics.sendOneSignalPrefs();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creation goes by view type alone; the row at that position binds the holder afterwards.
        return RowFactory.newViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row does its own cast and binding, relying on getItemViewType having picked the
        // holder class that row expects.
        rows.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row class maps to one type, e.g. ToggleRow gives 3 and DividerRow gives 1; only an
        // unmapped row class falls back to the default type.
        int type = RowFactory.getType(rows.get(position));
        if (type != RowFactory.TYPE_UNDEFINED) {
            return type;
        }
        return super.getItemViewType(position);
    }
}
