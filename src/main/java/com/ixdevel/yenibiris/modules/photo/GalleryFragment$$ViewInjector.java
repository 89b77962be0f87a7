/*
 * Wires the GalleryFragment layout. The grid is stored in gallery and its item clicks pass the
 * clicked position to onSelected, and the cancel button calls onCancel through a debouncing
 * listener. reset clears only the gallery field.
 */
package com.ixdevel.yenibiris.modules.photo;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class GalleryFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.photo
        .GalleryFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gallery, "field " +
                "'gallery' and method 'onSelected'");
        target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onSelected(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.gallery = null;
    }
}
