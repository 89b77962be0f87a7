/*
 * Grid cell that shows a gallery image by its MediaStore id. bind looks up the small MINI_KIND
 * thumbnail through the content resolver and puts it into the inflated ImageView.
 */
package com.ixdevel.yenibiris.modules.photo.views;

import android.content.Context;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class ImageItem extends FrameLayout implements Bindable<Integer> {

    @InjectView(R.id.image)
    ImageView image;

    private Context mContext;

    public ImageItem(Context context) {
        super(context);
        inflate(context, R.layout.view_image, this);
        ButterKnife.inject(this);
        mContext = context;
    }

    @Override
    public void bind(Integer object) {
        // The thumbnail lookup runs synchronously on the calling thread each time the cell is
        // bound.
        image.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(), object, MediaStore.Images.Thumbnails.MINI_KIND, null));
    }
}
