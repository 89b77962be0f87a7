package com.ixdevel.yenibiris.modules.logic.listeners;

/**
 * Callback for end of page event
 */
public interface OnPageEndListener {
    /**
     * Callback when end of page is reached
     */
    void onPageEnd();
}
