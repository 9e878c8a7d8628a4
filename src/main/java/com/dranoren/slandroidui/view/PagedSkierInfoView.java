/*
 * Holds a two-page swipe pager with a skiers page and a performance page. A step indicator tracks
 * the selected page. The adapter records each fragment as it is instantiated, so that `update` and
 * `hideSpeedView` can reach the pages. A hide request made before the performance page exists is
 * stored and applied once that page is created. `setFragmentManager` must be called to attach the
 * adapter, otherwise the pager stays empty.
 */
package com.dranoren.slandroidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranoren.slandroidui.databinding.ViewPagedSkierInfoBinding;
import com.dranoren.slandroidui.fragment.GroupSkiersFragment;
import com.dranoren.slandroidui.fragment.GroupStatusFragment;

public class PagedSkierInfoView extends RelativeLayout
{
    private static final int TAB_CT = 2;
    private static final int TAB_SKIERS = 0;
    private static final int TAB_PERFORMANCE = 1;
    private final ViewPagedSkierInfoBinding binding;
    /**
     * Remembers a hide request so it can be applied to a status fragment created later.
     */
    private boolean mShouldHideSpeedView = false;

    public PagedSkierInfoView( Context context )
    {
        this( context, null );
    }

    public PagedSkierInfoView( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public PagedSkierInfoView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );

        binding = ViewPagedSkierInfoBinding.inflate( LayoutInflater.from( getContext()), this, true );

    }

    public void setFragmentManager( FragmentManager childFragmentManager )
    {
        binding.vStepIndicator.setIndicatorColor( Color.BLACK );
        // Starts with the first dot active before any page change is reported.
        binding.vStepIndicator.setStepValue( 0, TAB_CT );
        FragmentActivity parentActivity = (FragmentActivity) getContext();
        SkierInfoPagerAdapter adapter = new SkierInfoPagerAdapter( childFragmentManager );
        binding.vPager.setAdapter( adapter );
        // A limit of 2 keeps both pages alive, so the recorded fragment references stay in use
        // while swiping.
        binding.vPager.setOffscreenPageLimit( TAB_CT );
        binding.vPager.addOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected( int position )
            {
                binding.vStepIndicator.setStepValue( position, TAB_CT );
            }
        } );
    }

    private GroupSkiersFragment mGroupSkiersFragment;
    private GroupStatusFragment mGroupStatusFragment;

    /**
     * The flag is set first, so a status page that is instantiated later still hides its speed
     * view.
     */
    public void hideSpeedView()
    {
        mShouldHideSpeedView = true;
        if( mGroupStatusFragment != null )
        {
            GroupStatusFragment.hideSpeedView();
        }
    }

    class SkierInfoPagerAdapter extends FragmentPagerAdapter
    {
        public SkierInfoPagerAdapter( FragmentManager fm )
        {
            super( fm );
        }

        @Override
        public Fragment getItem( int position )
        {
            switch( position )
            {
                case TAB_PERFORMANCE:
                    return new GroupStatusFragment();
                // Any position other than the performance tab falls back to the skiers page.
                case TAB_SKIERS:
                default:
                    return new GroupSkiersFragment();
            }
        }

        @Override
        public int getCount()
        {
            return TAB_CT;
        }

        /**
         * The base method can return a fragment the manager already holds instead of calling
         * `getItem`. Capturing the result here keeps the fields pointing at the fragments actually
         * shown.
         */
        @Override
        public Object instantiateItem( ViewGroup container, int position )
        {
            Fragment fragment = ( Fragment )super.instantiateItem(container, position);
            switch(position)
            {
                case 0:
                {
                    mGroupSkiersFragment = (GroupSkiersFragment) fragment;
                    break;
                }
                case 1:
                {
                    mGroupStatusFragment = (GroupStatusFragment) fragment;
                    if( mShouldHideSpeedView )
                    {
                        GroupStatusFragment.hideSpeedView();
                    }
                    break;
                }
            }

            return fragment;
        }
    }

    /**
     * Refreshes only the skiers page, and only after it has been instantiated.
     */
    public void update()
    {
        if( mGroupSkiersFragment != null )
        {
            mGroupSkiersFragment.update();
        }
    }

}
