package com.valrevio.wheel;

/**
 * Receives start and end notices around each scroll of a wheel.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the WheelView that starts scrolling
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the WheelView that finishes scrolling
     */
    void onScrollingFinished(WheelView wheel);
}
