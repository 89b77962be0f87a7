package com.ixdevel.yenibiris.modules.logic.interfaces;

/**
 * Something that can bind
 *
 * @param <T> Bind type
 */
public interface Bindable<T> {
    /**
     * Bind to object
     *
     * @param data Object to bind
     */
    void bind(T data);
}
