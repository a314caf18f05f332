/*
 * The Builder collects the parts, then create() inflates the layout by resource name and shows or
 * hides each part depending on whether it was set. The dialog comes back unshown, so the caller
 * must call show().
 */
package com.cyvitec.easygame.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.easygame.utils.MyApplication;

/**
 * The store's dialog (layout easygame_custom_dialog): icon, title, message or a view of the
 * caller's, and up to two buttons; a button click calls its listener, then closes the dialog.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// The no-title feature must be requested before setContentView, which create() calls next,
		// because requesting it afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private Context context;
		private String title;
		private int icon;
		private String message;
		private View contentView;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setIcon(int icon) {
			this.icon = icon;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setContentView(MyApplication.getNewId("layout", "easygame_custom_dialog"));
			((TextView) dialog.findViewById(MyApplication.getNewId("id", "easygame_dialog_title"))).setText(title);
			ImageView iconView = (ImageView) dialog.findViewById(MyApplication.getNewId("id", "easygame_dialog_icon"));
			// The int field stays 0 when setIcon was never called, and that case removes the icon
			// view with GONE.
			if (icon != 0) {
				iconView.setImageResource(icon);
			} else {
				iconView.setVisibility(View.GONE);
			}
			TextView messageView = (TextView) dialog.findViewById(MyApplication.getNewId("id", "easygame_dialog_message"));
			// A content view takes the place of the message. Because it is added to the
			// easygame_dialog_content group, a view can go into only one built dialog, since a
			// view that already has a parent cannot be added again.
			if (contentView != null) {
				messageView.setVisibility(View.GONE);
				((ViewGroup) dialog.findViewById(MyApplication.getNewId("id", "easygame_dialog_content"))).addView(contentView);
			} else {
				messageView.setText(message);
			}
			button(dialog, "easygame_dialog_positive", positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			button(dialog, "easygame_dialog_negative", negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		/**
		 * Used for both buttons. A null text means the button was never set, so it is hidden,
		 * while an empty string still shows it.
		 */
		private static void button(final CustomDialog dialog, String id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) dialog.findViewById(MyApplication.getNewId("id", id));
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can tell
						// the two buttons apart.
						listener.onClick(dialog, which);
					}
					// Runs after the listener, even when the listener is null, so the listener
					// still sees the open dialog and its views.
					dialog.dismiss();
				}
			});
		}
	}
}
