/*
 * Shows a red list backed by MoreSectionedAdapter. Everything is set up in onCreateView from a
 * local binding that is not kept, so afterwards the fragment holds only the row list and the
 * adapter.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.MoreSectionedAdapter;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.LayoutRecyclerViewBinding;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends Fragment {

    private List<Row> rows;
    private MoreSectionedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutRecyclerViewBinding vBinding = LayoutRecyclerViewBinding.inflate(inflater, container, false);
        vBinding.vRecycler.setBackgroundColor(getResources().getColor(R.color.app_red));
        // A new empty row list is created each time the view is created and is handed to the
        // adapter; this class adds no rows to it.
        rows = new ArrayList<Row>();

        adapter = new MoreSectionedAdapter(rows);

        vBinding.vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        vBinding.vRecycler.setAdapter(adapter);

        return vBinding.getRoot();
    }

}
