/*
 * Developer screen for choosing among campaigns. Before the list is shown, it makes sure the
 * resort info campaign list starts with a "None" placeholder. It then points the active campaign
 * in SLResortCampaignMgr at the matching entry, or at "None" when nothing is active, and replaces
 * the manager's campaign list with this one. The recycler adapter is attached afterwards, once the
 * lists have been synced.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.DevCampaignSettingAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivityDevCampaignsBinding;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignMgr;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class DevCampaignActivity extends AppCompatActivity
{
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);

        ActivityDevCampaignsBinding binding = ActivityDevCampaignsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.title_dev_campaigns);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toolbar's up arrow simply finishes this activity.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // make sure that there is a title and guid for none in the campaign
        if(SLResortInfoMgr.getInstance().isResortInfoValid()) {
            List<SLResortCampaignObj> campaignList = SLResortInfoMgr.getInstance().resortInfo.info.campaignList;
            if(campaignList != null && campaignList.size() > 0) {
                // The placeholder is inserted into the shared resort info list itself, so this
                // check keeps a second "None" from being added when the screen is opened again.
                if(!campaignList.get(0).title.equals("None")){
                    SLResortCampaignObj none = new SLResortCampaignObj();
                    none.title = "None";
                    none.guid = "None";
                    none.version = 1;
                    none.active = "0";
                    none.bannerType = "0";
                    none.isUrl = "0";
                    none.url = "";
                    campaignList.add(0, none);
                    // make sure that active is no longer none
                    if(SLResortCampaignMgr.getInstance().getActive()!=null) {
                        // The active campaign is matched by title and set again by that entry's
                        // guid; if several titles match, the last one wins.
                        for(int i = 0; i < campaignList.size(); i++){
                            if(campaignList.get(i).title.equals(SLResortCampaignMgr.getInstance().getActive().title))
                                SLResortCampaignMgr.getInstance().setActive(campaignList.get(i).guid);
                        }
                    }
                    // no active is found so set the default to none
                    else {
                        // Index 0 is the placeholder just inserted, so the active guid becomes
                        // "None".
                        SLResortCampaignMgr.getInstance().setActive(campaignList.get(0).guid);
                    }
                }
                // This runs whether or not the placeholder was added: the manager's existing
                // collection is cleared, then the resort info list is handed to it.
                if (SLResortCampaignMgr.getInstance().getAllResortCampaigns() != null) {
                    SLResortCampaignMgr.getInstance().getAllResortCampaigns().clear();
                }
                SLResortCampaignMgr.getInstance().setCampaignList(campaignList);
            }

        }

        // create items
        LinearLayoutManager ll = new LinearLayoutManager(this);
        DevCampaignSettingAdapter adapter = new DevCampaignSettingAdapter();
        binding.recyclerView.setLayoutManager(ll);
        binding.recyclerView.setAdapter(adapter);
    }


}
