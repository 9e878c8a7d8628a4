/*
 * Lists the replay file names reported by SLReplayMgr; a tap loads the chosen file and opens
 * Replay2DActivity. Each name is split into the two parts shown in the row. A name that doesn't
 * fit that shape gets a blank row with no click handler. The loaded data reaches the replay screen
 * through the static Replay2DActivity.setReplayDay rather than the intent, so it is set before
 * startActivity.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.databinding.ItemDevReplayBinding;
import com.dranoren.slandroidjacksonhole.statsview.Replay2DActivity;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;

import java.util.Arrays;
import java.util.List;

public class DevReplaySettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not final because reloadReplayList swaps in a new list.
     */
    private List<String> mLstReplays;
    private final Activity mActivity;

    public DevReplaySettingAdapter(Activity activity) {
        mActivity = activity;
        mLstReplays = SLReplayMgr.getInstance().devReplayList();
    }

    /**
     * This only replaces the reference and does not notify observers, so the rows on screen change
     * only after a notify call or rebind.
     */
    public void reloadReplayList() {
        mLstReplays = SLReplayMgr.getInstance().devReplayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDevReplayBinding binding =  ItemDevReplayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DevReplayItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String filename = mLstReplays.get(position);

            // File names are "<userGuid>_<groupGuid>.<ext>"
            List<String> lstSegments = Arrays.asList(filename.split("_"));
             // Example: "u1_g2.dat" splits into ["u1", "g2.dat"]. A name with no underscore gives
             // one segment and the row is cleared. So does "abc_", because split drops the
             // trailing empty piece.
             if (lstSegments.size() < 2) { clearRow((DevReplayItemViewHolder) holder); return; }
            String time = lstSegments.get(1);
             List<String> lstSubSegments = Arrays.asList(time.split("\\."));
             // "g2.dat" gives ["g2", "dat"]. For "a_b_c.x", get(1) is "b", which has no dot, so
             // there is one piece and the row is cleared.
             if (lstSubSegments.size() < 2) { clearRow((DevReplayItemViewHolder) holder); return; }
            final DevReplayItemViewHolder vh = (DevReplayItemViewHolder) holder;

            vh.binding.tvUserGuid.setText(lstSegments.get(0));
            vh.binding.tvGroupGuid.setText(lstSubSegments.get(0));
            vh.binding.relLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SLReplayMgr.SLReplayData replayData = SLReplayMgr.getInstance().loadReplayDevData(filename);
                    // If loading returns null, the tap does nothing and the user stays on this
                    // screen.
                    if (replayData == null) { return; }

                    Intent i = new Intent(mActivity, Replay2DActivity.class);
                    Replay2DActivity.setReplayDay(replayData);
                    mActivity.startActivity(i);
                }
            });
    }

    @Override
    public int getItemCount() {
        return mLstReplays.size();
    }

    /**
     * Resets a recycled row so it shows no text from a previous file and ignores taps.
     */
    private static void clearRow(DevReplayItemViewHolder vh) {
        vh.binding.tvUserGuid.setText("");
        vh.binding.tvGroupGuid.setText("");
        vh.binding.relLayout.setOnClickListener(null);
    }

    public static class DevReplayItemViewHolder extends RecyclerView.ViewHolder {

        final ItemDevReplayBinding binding;
        public DevReplayItemViewHolder(ItemDevReplayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
