/*
 * Runnable that, when run, posts a show-coachmarks event carrying the stats adapter's coach-mark
 * container view, and posts nothing while that view is null.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import org.greenrobot.eventbus.EventBus;

class CoachMarkRunnable implements Runnable {
    final SLStatsViewFragment fragment;
    CoachMarkRunnable(SLStatsViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mAdapter.vCoachMarkContainer != null)
        EventBus.getDefault().post( new SLStatsViewFragment.SL_EVENT_SHOW_STATS_PAGE_COACHMARKS(fragment.mAdapter.vCoachMarkContainer));
    }
}
