// Stand-in for material-dialogs (com.afollestad.materialdialogs.MaterialDialog, 0.7 API): a v7 AlertDialog built from the Builder calls the app makes.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds a support AlertDialog from the Builder's settings and shows it. The library's
 * MaterialDialog is instead its own Dialog subclass with its own layout.
 */
public class MaterialDialog extends AlertDialog {

	protected MaterialDialog(Context context) {
		super(context);
	}

	public TextView getTitleView() {
		return (TextView) findViewById(android.support.v7.appcompat.R.id.alertTitle);
	}

	public static abstract class ButtonCallback {
		public void onPositive(MaterialDialog dialog) {
		}

		public void onNegative(MaterialDialog dialog) {
		}

		public void onNeutral(MaterialDialog dialog) {
		}
	}

	public interface ListCallback {
		void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
	}

	public static class Builder {
		private Context mContext;
		private CharSequence mTitle;
		private CharSequence mContent;
		private CharSequence mPositiveText;
		private CharSequence mNegativeText;
		private CharSequence mNeutralText;
		private ButtonCallback mCallback;
		private boolean mCancelable = true;
		private View mView;
		private ListAdapter mAdapter;
		private ListCallback mListCallback;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder title(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder content(CharSequence content) {
			mContent = content;
			return this;
		}

		public Builder positiveText(CharSequence text) {
			mPositiveText = text;
			return this;
		}

		public Builder negativeText(CharSequence text) {
			mNegativeText = text;
			return this;
		}

		public Builder neutralText(CharSequence text) {
			mNeutralText = text;
			return this;
		}

		public Builder callback(ButtonCallback callback) {
			mCallback = callback;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public Builder progress(boolean indeterminate, int max) {
			// A bar rather than a spinner: the platform spinner drawable does not load under Robolectric.
			ProgressBar bar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
			bar.setIndeterminate(indeterminate);
			bar.setMax(max);
			mView = bar;
			return this;
		}

		/**
		 * The library throws IllegalStateException when customView() is called after content() has
		 * been set. This stub has no such check and shows both the message and the view.
		 */
		public Builder customView(View view, boolean wrapInScrollView) {
			if (wrapInScrollView) {
				ScrollView scroll = new ScrollView(mContext);
				scroll.addView(view);
				mView = scroll;
			} else
				mView = view;
			return this;
		}

		public Builder adapter(ListAdapter adapter, ListCallback callback) {
			mAdapter = adapter;
			mListCallback = callback;
			return this;
		}

		public MaterialDialog show() {
			final MaterialDialog dialog = new MaterialDialog(mContext);
			if (mTitle != null)
				dialog.setTitle(mTitle);
			if (mContent != null)
				dialog.setMessage(mContent);

			DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					if (mCallback == null)
						return;
					if (which == BUTTON_POSITIVE)
						mCallback.onPositive(dialog);
					else if (which == BUTTON_NEGATIVE)
						mCallback.onNegative(dialog);
					else
						mCallback.onNeutral(dialog);
				}
			};
			if (mPositiveText != null)
				dialog.setButton(BUTTON_POSITIVE, mPositiveText, buttons);
			if (mNegativeText != null)
				dialog.setButton(BUTTON_NEGATIVE, mNegativeText, buttons);
			if (mNeutralText != null)
				dialog.setButton(BUTTON_NEUTRAL, mNeutralText, buttons);

			if (mAdapter != null) {
				ListView list = new ListView(mContext);
				list.setAdapter(mAdapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						mListCallback.onSelection(dialog, view, position, null);
					}
				});
				dialog.setView(list);
			} else if (mView != null)
				dialog.setView(mView);

			dialog.setCancelable(mCancelable);
			dialog.show();
			return dialog;
		}
	}
}
