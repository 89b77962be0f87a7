package com.ixdevel.yenibiris.modules.logic.listeners;

/**
 * Listener for deleting Cv
 */
public interface OnCvDeletedListener {
    /**
     * Callback when a Cv deleted
     *
     * @param cvId Id of Cv
     */
    void onCvDeleted(int cvId);
}
