package com.evberel.mobileflow_plugin.service;

/**
 * One timer: start it with startTimer, stop it with stopTimer, and ask isTimedOut whether it has
 * run out.
 */
public interface TimeoutSynchronizationService {

    /**
     * This method will start the timer.
     */
    void startTimer();

    /**
     * This method will stop the timer.
     */
    void stopTimer();

    /**
     * Returns if time is out or not.
     *
     * @return true when time out, otherwise false
     */
    boolean isTimedOut();

}
