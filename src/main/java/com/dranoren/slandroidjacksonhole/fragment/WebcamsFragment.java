/*
 * Lists webcams in a vertical RecyclerView and opens a detail screen when a
 * ShowResortWebcamDetailEvent arrives on the default EventBus. The adapter receives this fragment.
 * The subscription lasts from view creation to view destruction.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.activity.Webcam360DetailActivity;
import com.dranoren.slandroidjacksonhole.activity.WebcamDetailActivity;
import com.dranoren.slandroidjacksonhole.adapter.WebcamsAdapter;
import com.dranoren.slandroidjacksonhole.databinding.FragmentWebcamsBinding;
import com.dranoren.slandroidjacksonhole.events.ShowResortWebcamDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebcamsFragment extends Fragment {

    private FragmentWebcamsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWebcamsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebcamsAdapter adapter = new WebcamsAdapter(this);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.vRecycler.setAdapter(adapter);

        // disable change animations to avoid blinking
        binding.vRecycler.getItemAnimator().setChangeDuration(0);
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime. This keeps exactly one registration per view, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onShowResortWebcamDetail(ShowResortWebcamDetailEvent event) {
        if (event.getIsPano()) {
            Webcam360DetailActivity.startNewActivity(getActivity(), event.getGlideSignature(), event.getUrl(), event.getWebCamIndex());
        } else {
            WebcamDetailActivity.startNewActivity(getActivity(), event.getGlideSignature(), event.getUrl(), "", event.getWebCamIndex());
        }
    }
}
