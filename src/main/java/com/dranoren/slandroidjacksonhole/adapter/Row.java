/*
 * Contract for a row that binds its own data to a view holder.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface Row {
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder);
}
