/*
 * Binds the item_stats_day_detail_friends layout, whose LinearLayout root must hold a LinearLayout
 * with id v_friends_cell and a RecyclerView with id v_recycler_friends. The inflate overloads
 * inflate the layout and pass its root to bind, which finds both children before building an
 * instance, so neither field is ever null; a missing child throws with the id's resource name.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsDayDetailFriendsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout vFriendsCell;

    @NonNull
    public final RecyclerView vRecyclerFriends;

    private ItemStatsDayDetailFriendsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout vFriendsCell, @NonNull RecyclerView vRecyclerFriends) {
        this.rootView = rootView;
        this.vFriendsCell = vFriendsCell;
        this.vRecyclerFriends = vRecyclerFriends;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsDayDetailFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsDayDetailFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind rather than parent;
        // parent still decides the root's LayoutParams.
        View root = inflater.inflate(R.layout.item_stats_day_detail_friends, parent, false);
        // Only this overload can attach, and it needs a non-null parent when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatsDayDetailFriendsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        // vFriendsCell is checked first, so with both children absent the message names
        // v_friends_cell.
        missingId: {
            id = R.id.v_friends_cell;
            LinearLayout vFriendsCell = ViewBindings.findChildViewById(rootView, id);
            if (vFriendsCell == null) {
                break missingId;
            }

            id = R.id.v_recycler_friends;
            RecyclerView vRecyclerFriends = ViewBindings.findChildViewById(rootView, id);
            if (vRecyclerFriends == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout, else ClassCastException.
            return new ItemStatsDayDetailFriendsBinding((LinearLayout) rootView, vFriendsCell,
                    vRecyclerFriends);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
