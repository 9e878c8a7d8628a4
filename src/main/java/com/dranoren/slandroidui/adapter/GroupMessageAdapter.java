/*
 * Shows the current group's chat history as message bubbles, with a time header only when it
 * changes. loadMessages copies every message of the current SLDataMgr group into the adapter's own
 * list and clears the group's unread count. addMessage appends one message. onBindViewHolder
 * compares each message's formatted time with the previous message's to decide whether to show a
 * header. It then shows either the "mine" or the "other" bubble and hides the second, because
 * holders are reused.
 */
package com.dranoren.slandroidui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.ListItemGroupMessageBinding;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageAdapter extends RecyclerView.Adapter<GroupMessageAdapter.GroupMessageItemVH> {
    private final Activity mActivity;
    /**
     * This is the adapter's own list, filled only by loadMessages and addMessage.
     */
    private final List<SLGroup.SLGroupMsg> mGroupMessages;

    public GroupMessageAdapter(Activity activity) {
        mActivity = activity;
        mGroupMessages = new ArrayList<>();
    }

    @Override
    public GroupMessageItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemGroupMessageBinding binding = ListItemGroupMessageBinding.inflate(inflater, parent, false);
        return new GroupMessageItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMessageItemVH holder, int position) {
        SLGroup.SLGroupMsg item = mGroupMessages.get(position);
        // The timestamp is turned into server-string form and then into device-local day-and-hour
        // text. The same string is displayed and used for the comparison below.
        String thisDate = SLTimeUtil.serverStringToDeviceDayHours(SLTimeUtil.dateToServerString(item.timestamp));

        boolean doSetupTimestamp = true;
        // The first row always shows its header. A later row shows one only when its text differs
        // from the previous row's, so two messages that format to the same day and hour share one
        // header.
        if (position > 0) {
            SLGroup.SLGroupMsg lastMsg = mGroupMessages.get(position - 1);
            String lastDate = SLTimeUtil.serverStringToDeviceDayHours(SLTimeUtil.dateToServerString(lastMsg.timestamp));
            if (thisDate.equals(lastDate)) {
                doSetupTimestamp = false;
            }
        }

        if (doSetupTimestamp) {
            holder.binding.tvTimestamp.setText(thisDate);
            holder.binding.tvTimestamp.setVisibility(View.VISIBLE);
        } else {
            // The header is hidden explicitly because a recycled holder may still have it visible
            // from an earlier row.
            holder.binding.tvTimestamp.setVisibility(View.GONE);
        }

        if (item.type == SLGroup.BubbleType.BubbleTypeMine) {
            holder.binding.tvMessageMine.setText(item.msg);
            holder.binding.tvMessageMine.setVisibility(View.VISIBLE);
            // The other bubble is hidden so that a reused holder never shows both bubbles at once.
            holder.binding.tvMessageOther.setVisibility(View.GONE);

            // Linkify runs after setText and turns web URLs, phone numbers, email addresses and
            // map addresses in that text into links. Links are white in the local user's bubble
            // and black in other users' bubbles.
            Linkify.addLinks(holder.binding.tvMessageMine, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            holder.binding.tvMessageMine.setLinkTextColor(Color.parseColor("#ffffff"));
            holder.binding.tvMessageMine.setTextIsSelectable(true);
        } else {
            // The sender is looked up by guid in the current group. The message_spec string
            // resource combines the sender's first name and the message text.
            SLUser user = SLDataMgr.getInstance().getCurGroup().getUserByGuid(item.userGuid);
            holder.binding.tvMessageOther.setText(mActivity.getString(R.string.message_spec, user.firstName, item.msg));
            holder.binding.tvMessageOther.setVisibility(View.VISIBLE);
            holder.binding.tvMessageMine.setVisibility(View.GONE);

            Linkify.addLinks(holder.binding.tvMessageOther, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            holder.binding.tvMessageOther.setLinkTextColor(Color.parseColor("#000000"));
            holder.binding.tvMessageOther.setTextIsSelectable(true);
        }
    }

    @Override
    public int getItemCount() {
        return mGroupMessages.size();
    }

    static class GroupMessageItemVH extends RecyclerView.ViewHolder {
        final ListItemGroupMessageBinding binding;

        GroupMessageItemVH(ListItemGroupMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.tvTimestamp.setTypeface(SLAndroidUI.getInstance().getFont());
            binding.tvMessageMine.setTypeface(SLAndroidUI.getInstance().getFont());
            binding.tvMessageOther.setTypeface(SLAndroidUI.getInstance().getFont());        }
    }

    public void loadMessages() {
        // The list is cleared first, so when there is no current group the view ends up empty.
        mGroupMessages.clear();
        SLDataMgr dataMgr = SLDataMgr.getInstance();
        SLGroup group = dataMgr.getCurGroup();
        if (group != null) {
            List<SLGroup.SLGroupMsg> allMessages = group.getAllGroupMessages();
            mGroupMessages.addAll(allMessages);
            // Loading the history counts as reading it, so the group's unread count is reset.
            group.clearNumUnreadMessages();
        }
        notifyDataSetChanged();
    }

    public void addMessage(SLGroup.SLGroupMsg groupMsg) {
        mGroupMessages.add(groupMsg);
        // The whole data set is notified, so every row rebinds and the time headers are worked out
        // again.
        notifyDataSetChanged();
    }
}
