/*
 * Two-second timer shared through a lazily created instance. isTimedOut is true once more than
 * 2000 ms have passed since clock, unless the timer is stopped.
 */
package com.evberel.mobileflow_plugin.service.impl;

import com.evberel.mobileflow_plugin.service.TimeoutSynchronizationService;

public class TimeoutSynchronizationServiceImpl implements TimeoutSynchronizationService {

    public static final long TIME_OUT = 2000;
    public static TimeoutSynchronizationServiceImpl instance;
    public long clock = System.currentTimeMillis();
    public boolean isStopped = false;

    public static TimeoutSynchronizationServiceImpl getInstance() {
        if (instance == null) {
            instance = new TimeoutSynchronizationServiceImpl();
        }
        return instance;
    }

    @Override
    public boolean isTimedOut() {
        return (System.currentTimeMillis() - clock > TIME_OUT) && !isStopped;
    }

    @Override
    public void startTimer() {
        // Only a stopped timer restarts. Calling this while the timer runs keeps the old clock;
        // for example, a timer running since t=0 that gets startTimer at t=1500 still reports
        // isTimedOut true at t=2100.
        if (isStopped) {
            clock = System.currentTimeMillis();
            isStopped = false;
        }
    }

    @Override
    public void stopTimer() {
        isStopped = true;
    }
}
