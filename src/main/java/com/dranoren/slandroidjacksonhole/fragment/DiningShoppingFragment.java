/*
 * Shows one list page whose content is chosen by an integer page index. newInstance stores the
 * index in the arguments Bundle, and onViewCreated reads it back, gives it to
 * DiningShoppingAdapter together with this fragment, and logs a screen view named after the page.
 * The binding is created in onCreateView and used in onViewCreated, so that order of calls is
 * required.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.adapter.DiningShoppingAdapter;
import com.dranoren.slandroidjacksonhole.databinding.FragmentDiningShoppingBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

public class DiningShoppingFragment extends Fragment {

    private FragmentDiningShoppingBinding binding;

    /**
     * Keeping the index in the arguments rather than in a field lets it survive the fragment being
     * recreated, because the framework restores fragment arguments.
     */
    public static DiningShoppingFragment newInstance(int myPage) {
        DiningShoppingFragment fragment = new DiningShoppingFragment();
        Bundle args = new Bundle(1);
        args.putInt(AppIntents.EXTRA_INT_INDEX, myPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = FragmentDiningShoppingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int page = 0;
        Bundle args = getArguments();
        // Assumes the fragment was built through newInstance so that arguments exist. If the key
        // is absent, Bundle.getInt returns 0.
        page = args.getInt(AppIntents.EXTRA_INT_INDEX);
        DiningShoppingAdapter adapter = new DiningShoppingAdapter(this, page);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.vRecycler.setAdapter(adapter);
        binding.vRecycler.getItemAnimator().setChangeDuration(0);//set to 0 to prevent flashing of single item pressed in recyclerview to remove flasher animation

        // Only three indexes are logged: for example, page 2 records "Shopping", while page 0 or 3
        // records no screen view at all.
        if (page == 1)
            SLAndroidPlatform.getInstance().screenView("Dining");
        else if (page == 2)
            SLAndroidPlatform.getInstance().screenView("Shopping");
        else if (page == 4)
            SLAndroidPlatform.getInstance().screenView("Lodging");
    }
}
