/*
 * Lists the saved quick messages as buttons. Tapping one sends it to the current group and closes
 * the activity. loadOrReloadMessages must run before the RecyclerView asks for items, because
 * mCurrentMessages is set only there. On a tap, the row builds a message from the local user and
 * adds it to the current group. It then sends the text through SLServerComm, records an analytics
 * event, posts a local-message event on EventBus and finishes the activity.
 */
package com.dranoren.slandroidui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.ItemQuickMessageBinding;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuickMessageAdapter extends RecyclerView.Adapter<QuickMessageAdapter.QuickMessageItemVH> {
    private final Activity mActivity;
    /**
     * Stays null until loadOrReloadMessages runs, and each reload replaces the whole list.
     */
    private List<String> mCurrentMessages;

    public QuickMessageAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reads the messages from preferences again, for example after they were edited and saved, and
     * rebinds every row.
     */
    public void loadOrReloadMessages() {
        mCurrentMessages = SLAppPrefs.getInstance().getQuickMessages();
        notifyDataSetChanged();
    }

    @Override
    public QuickMessageItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemQuickMessageBinding binding = ItemQuickMessageBinding.inflate(inflater, parent, false);
        return new QuickMessageItemVH(binding, mActivity);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickMessageItemVH holder, int position) {
        String message = mCurrentMessages.get(position);
        holder.binding.tvMessage.setText(message);
    }

    @Override
    public int getItemCount() {
        return mCurrentMessages.size();
    }

    class QuickMessageItemVH extends RecyclerView.ViewHolder {
        final ItemQuickMessageBinding binding;

        public QuickMessageItemVH(ItemQuickMessageBinding binding, Activity activity) {
            super(binding.getRoot());
            this.binding = binding;

            binding.tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickQuickMessage(activity);
                }
            });

            binding.tvMessage.setTypeface(SLAndroidUI.getInstance().getFont());
            // The text and background colours come from the general button settings in
            // SLAndroidUI.
            binding.tvMessage.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);
            binding.tvMessage.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        }

        private void onClickQuickMessage(Activity activity) {
            SLGroup group = SLDataMgr.getInstance().getCurGroup();
            // With no current group, a tap does nothing and the activity stays open.
            if (group == null) {
                return;
            }

            // getAdapterPosition reads the message this row shows at the moment of the tap.
            String rawMsg = mCurrentMessages.get(getAdapterPosition());
            SLGroup.SLGroupMsg msg = new SLGroup.SLGroupMsg();
            msg.msg = rawMsg;
            msg.aux = SLDataMgr.getInstance().userLocal.firstName;
            msg.timestamp = new Date();
            // BubbleTypeMine makes GroupMessageAdapter draw this message in the local user's
            // bubble.
            msg.type = SLGroup.BubbleType.BubbleTypeMine;
            msg.userGuid = SLDataMgr.getInstance().userLocal.guid.guid;
            // Called only after msg.msg is set, since the parse works on the message text.
            msg.parseForHashtag();

            // The message is added to the local group before its text goes to the server.
            group.addGroupMessage(msg);
            SLServerComm.getInstance().messageUpdate.doMessageUpdate(msg.msg);

            Hashtable<String, String> props = new Hashtable<>();
            props.put("Group", group.guid.guid);
            SLAndroidPlatform.getInstance().trackEvent("Sent Quick Message", props);

            // The event is posted before finish, so listeners can refresh while this screen
            // closes.
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCAL_MESSAGE_TRIGGER());
            activity.finish();
        }
    }
}
