/*
 * A titled section of the CV detail screen that lists one kind of CvItem as tappable rows.
 * setItems first registers a whole-section fragment in chooserItems. It then either hides the
 * section and bumps the counter for an empty list, or adds rows that each open a fragment for
 * their own index.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.models.CvItem;
import com.ixdevel.yenibiris.modules.logic.Counter;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.TitleView;

import java.util.HashMap;
import java.util.List;

public class SectionView extends FrameLayout {

    @InjectView(R.id.title_main)
    TitleView title;

    @InjectView(R.id.items)
    LinearLayout items;

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_cv_section, this);
        ButterKnife.inject(this);
        // The title comes from the raw android:text attribute in the XML that declares this
        // section.
        title.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
    }

    public <I extends CvItem> void setItems(Cv cv, Tuple<String, Iconify.IconValue> emptyItem, HashMap<Tuple<String, Iconify.IconValue>, CvDetailFragment> chooserItems, Counter counter, List<I> list, Class<I> objectClass, Class<? extends CvDetailFragment<I>> detailClass) {
        // Index -1 builds a fragment for the section as a whole; this is the fragment put into
        // chooserItems and attached to the title.
        CvDetailFragment fragment = CvDetailFragment.withListAndIndex(cv, list, -1, objectClass, detailClass);
        // Clearing first keeps a repeated call from stacking new rows on top of rows from an
        // earlier list.
        items.removeAllViews();
        chooserItems.put(emptyItem, fragment);

        // An empty section hides itself and bumps the counter; its fragment stays registered in
        // chooserItems.
        if (list.size() == 0) {
            setVisibility(GONE);
            counter.plus();
        } else {
            title.setFragment(fragment);

            for (int i = 0; i < list.size(); i++) {
                CvItem item = list.get(i);
                CvDetailItemView view = new CvDetailItemView(getContext());
                view.bind(item);
                // Only the final row gets the rounded background: with three items, rows 0 and 1
                // get the bottom border and row 2 the rounded one.
                view.setBackground(i == list.size() - 1);
                view.setFragment(CvDetailFragment.withListAndIndex(cv, list, i, objectClass, detailClass));
                items.addView(view);
            }
            setVisibility(VISIBLE);
        }
    }
}
