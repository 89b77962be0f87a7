package com.ixdevel.yenibiris.modules.logic.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Something that can return a Drawable
 */
public interface Iconable {
    /**
     * Returns Drawable
     *
     * @param isSelected Is it selected
     *
     * @return Drawable
     */
    Drawable getIcon(Boolean isSelected);
}
