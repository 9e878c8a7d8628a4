/*
 * Shows past invites stored in preferences, each as its contact names plus a local date and time.
 * Tapping a row posts that invite's contacts on EventBus and closes the activity. The constructor
 * reads the list from SLAppPrefs once. onBindViewHolder stores each row's contact list on its
 * ContactVH, so the click listener, which is created only once, sends the invite the holder shows
 * at the time of the tap.
 */
package com.dranoren.slandroidui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.databinding.ItemInviteBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentInvitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<SLAppPrefs.SLRecentInvite> maRecentInvites;
    private final Activity mActivity;

    public RecentInvitesAdapter(Activity activity) {
        // Read once, so later changes in preferences show only in a newly created adapter.
        maRecentInvites = SLAppPrefs.getInstance().getRecentInvites();
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemInviteBinding binding = ItemInviteBinding.inflate(inflater, parent, false);
        return new ContactVH(binding, mActivity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SLAppPrefs.SLRecentInvite invite = maRecentInvites.get(position);
        List<SLAppPrefs.SLRecentContact> contactList = invite.maContacts;

        List<String> contactNames = new ArrayList<>();
        for (SLAppPrefs.SLRecentContact contact : contactList) {
            contactNames.add(contact.mDisplay);
        }
        // Contacts named A and B give "A, B", and an invite with no contacts gives an empty
        // string.
        String allContactNames = TextUtils.join(", ", contactNames);

        ContactVH cvh = (ContactVH) holder;
        // This must be set on each bind because the click listener, created once per holder, reads
        // this field when tapped.
        cvh.contacts = contactList;
        Date date = SLTimeUtil.serverStringToDate(invite.mTimestamp);
        SimpleDateFormat formatter;
        // With European formatting the day comes before the month; otherwise the month comes
        // first. Both patterns use a two-digit year and a 12-hour clock with AM/PM.
        if (SLTimeUtil.isEuropeanFormatting()) {
            formatter = new SimpleDateFormat("d/M/yy, h:mm a");

        } else {
            formatter = new SimpleDateFormat("M/d/yy, h:mm a");
        }
        // The formatter uses the device's current time zone, so the stored timestamp is shown in
        // local time.
        formatter.setTimeZone(Calendar.getInstance().getTimeZone());

        cvh.binding.tvTimestamp.setText(formatter.format(date));
        cvh.binding.tvName.setText(allContactNames);
    }

    @Override
    public int getItemCount() {
        return maRecentInvites.size();
    }

    public static class ContactVH extends RecyclerView.ViewHolder {
        final ItemInviteBinding binding;
        /**
         * Holds the contacts of the invite most recently bound to this holder, and is null until
         * the first bind.
         */
        List<SLAppPrefs.SLRecentContact> contacts;

        public ContactVH(ItemInviteBinding binding, Activity activity) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the contacts of whichever invite is bound right now, then closes the
                    // screen.
                    EventBus.getDefault().post(new SLUtils.ACTION_CONTACTS_FROM_INVITE(contacts));
                    activity.finish();
                }
            });

            binding.tvTimestamp.setTypeface(SLAndroidUI.getInstance().getFont());
            binding.tvName.setTypeface(SLAndroidUI.getInstance().getFont());
        }
    }
}
