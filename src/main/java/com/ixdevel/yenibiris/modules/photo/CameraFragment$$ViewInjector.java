/*
 * Wires the CameraFragment layout. The camera holder is stored in cameraHolder and its touches go
 * to onTouch, while the change, done and cancel buttons call onChange, onDone and onCancel through
 * debouncing listeners that drop rapid repeat clicks. reset clears only cameraHolder and leaves
 * the listeners on the views.
 */
package com.ixdevel.yenibiris.modules.photo;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class CameraFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.photo
        .CameraFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.camera_holder, "field " +
                "'cameraHolder' and method 'onTouch'");
        target.cameraHolder = finder.castView(view, R.id.camera_holder, "field " +
                "'cameraHolder'");
        // The boolean from onTouch is returned to the system as is; CameraFragment returns false,
        // so the touch is not consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch();
            }
        });
        view = finder.findRequiredView(source, R.id.change, "method 'onChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChange();
            }
        });
        view = finder.findRequiredView(source, R.id.done, "method 'onDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDone();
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
        target.cameraHolder = null;
    }
}
