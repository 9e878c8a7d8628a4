/*
 * Hosts one content fragment under a toolbar, chosen by a mode int from the launching intent:
 * weather, resort info, or a DiningShoppingFragment for dining, shopping or lodging. onCreate
 * reads the title and mode, sets up the toolbar, and adds the fragment only on first creation.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityResortTabsBinding;
import com.dranoren.slandroidjacksonhole.fragment.DiningShoppingFragment;
import com.dranoren.slandroidjacksonhole.fragment.ResortInfoFragment;
import com.dranoren.slandroidjacksonhole.fragment.WeatherFragment;

public class TabbedResortActivity extends BaseActivity {

    /**
     * Mode values read from EXTRA_INT_MODE; a missing extra falls back to MODE_WEATHER.
     */
    public static final int MODE_WEATHER = 0;
    public static final int MODE_RESORT_INFO = 1;
    public static final int MODE_DINING = 2;
    public static final int MODE_SHOPPING = 3;
    public static final int MODE_LODGING = 4;

    private int mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityResortTabsBinding binding = ActivityResortTabsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        Intent intent = getIntent();
        String title = intent.getStringExtra(AppIntents.EXTRA_STRING_TITLE);
        mMode = intent.getIntExtra(AppIntents.EXTRA_INT_MODE, MODE_WEATHER);

        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.container.setPadding(0, 0, 0, 0);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            Fragment fragment = getFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private Fragment getFragment() {

        // Dining, shopping and lodging share DiningShoppingFragment with arguments 1, 2 and 4. A
        // mode outside 0 to 4 returns null.
        switch (mMode) {
            case MODE_WEATHER:
                return WeatherFragment.newInstance();

            case MODE_RESORT_INFO:
                return ResortInfoFragment.newInstance();

            case MODE_DINING:
                return DiningShoppingFragment.newInstance(1);

            case MODE_SHOPPING:
                return DiningShoppingFragment.newInstance(2);

            case MODE_LODGING:
                return DiningShoppingFragment.newInstance(4);
        }
        return null;
    }
}
