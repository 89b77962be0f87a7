package com.ixdevel.yenibiris.modules.photo.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.ixdevel.yenibiris.modules.photo.views.ImageItem;

/**
 * Grid adapter over a MediaStore images cursor. Each cell is an ImageItem showing the thumbnail
 * of the row's image id.
 */
public class GalleryAdapter extends CursorAdapter {

    public GalleryAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new ImageItem(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((ImageItem) view).bind(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
    }

    /**
     * The MediaStore id of the image at this position; CursorAdapter reads it from the _id column.
     */
    public Integer getImageId(int position) {
        return (int) getItemId(position);
    }
}
