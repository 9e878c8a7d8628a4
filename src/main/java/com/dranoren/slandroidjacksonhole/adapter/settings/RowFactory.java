/*
 * Maps settings row classes to RecyclerView view type numbers and those numbers to freshly
 * inflated holders. getType checks the row's class with instanceof and returns its constant, and
 * newViewHolder switches on that number to call the matching row's static onCreateViewHolder, so
 * the two methods must agree for every type.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.adapter.Row;

class RowFactory {

    /**
     * Type numbers only need to differ between row classes; 5 is skipped, and RecyclerView does
     * not require view types to be contiguous.
     */
    private static final int TYPE_UNITS_DISPLAY = 0;
    private static final int TYPE_DIVIDER = 1;
    private static final int TYPE_USERNAME = 2;
    private static final int TYPE_TOGGLE = 3;
    private static final int TYPE_HEADER = 4;
    private static final int TYPE_ICON_ACTION = 6;
    private static final int TYPE_TEXT_ACTION = 7;
    private static final int TYPE_SEASON_DISPLAY = 8;

    /**
     * Sentinel for a row class with no mapping; adapters compare against it and then use their
     * default type.
     */
    static final int TYPE_UNDEFINED = Integer.MAX_VALUE;

    static RecyclerView.ViewHolder newViewHolder(int viewType, ViewGroup parent) {
        switch (viewType) {
            case TYPE_UNITS_DISPLAY:
                return UnitsDisplayRow.onCreateViewHolder(parent);
            case TYPE_DIVIDER:
                return DividerRow.onCreateViewHolder(parent);
            case TYPE_USERNAME:
                return UsernameRow.onCreateViewHolder(parent);
            case TYPE_TOGGLE:
                return ToggleRow.onCreateViewHolder(parent);
            case TYPE_HEADER:
                return HeaderRow.onCreateViewHolder(parent);
            case TYPE_ICON_ACTION:
                return IconActionRow.onCreateViewHolder(parent);
            case TYPE_TEXT_ACTION:
                return TextActionRow.onCreateViewHolder(parent);
            case TYPE_SEASON_DISPLAY:
                return SeasonDisplayRow.onCreateViewHolder(parent);
            default:
                // An unknown type yields null instead of a holder.
                return null;
        }
    }

    /**
     * Checks run in order, so a row class extending another mapped class would get whichever type
     * is tested first.
     */
    static int getType(Row row) {
        if (row instanceof UnitsDisplayRow) {
            return TYPE_UNITS_DISPLAY;
        }
        if (row instanceof DividerRow) {
            return TYPE_DIVIDER;
        }
        if (row instanceof UsernameRow) {
            return TYPE_USERNAME;
        }

        if (row instanceof ToggleRow) {
            return TYPE_TOGGLE;
        }
        if (row instanceof HeaderRow) {
            return TYPE_HEADER;
        }
        if (row instanceof IconActionRow) {
            return TYPE_ICON_ACTION;
        }
        if (row instanceof TextActionRow) {
            return TYPE_TEXT_ACTION;
        }
        if (row instanceof SeasonDisplayRow) {
            return TYPE_SEASON_DISPLAY;
        }
        return TYPE_UNDEFINED;
    }
}
