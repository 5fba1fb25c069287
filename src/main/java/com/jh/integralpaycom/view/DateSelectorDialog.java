/*
 * Modal date picker with a title and cancel and confirm buttons. onCreate reads mTitle and mWidth,
 * so setTitle and setDisplayWidth only take effect if they are called before the dialog is first
 * shown.
 */
package com.jh.integralpaycom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jh.integralpaycom.R;

/**
 * 日期选择对话框。确定时交出年、月(1-12)、日，均不补零；对话框由调用者关闭。
 */
public class DateSelectorDialog extends Dialog implements View.OnClickListener {

	public interface OnChangedListener {
		void onCanceled();

		void onConfirmed(String year, String month, String day);
	}

	private OnChangedListener mListener;
	private String mTitle;
	private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private DatePicker date_selector_picker;

	public DateSelectorDialog(Context context) {
		super(context);
		// The title bar is removed before any content is set, as requestWindowFeature requires;
		// the layout supplies its own title view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_inte_date_selector);
		((TextView) findViewById(R.id.date_selector_title)).setText(mTitle);
		date_selector_picker = (DatePicker) findViewById(R.id.date_selector_picker);
		findViewById(R.id.date_selector_cancel).setOnClickListener(this);
		findViewById(R.id.date_selector_confirm).setOnClickListener(this);
		// The width is applied after setContentView, so the window uses mWidth, for example a
		// pixel width from the caller, instead of the theme default.
		getWindow().setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setDisplayWidth(int width) {
		mWidth = width;
	}

	public void setOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, both buttons do nothing.
		if (mListener == null) {
			return;
		}
		if (v.getId() == R.id.date_selector_confirm) {
			// DatePicker months run 0-11, so the +1 turns 0 into "1" for January.
			mListener.onConfirmed(String.valueOf(date_selector_picker.getYear()),
					String.valueOf(date_selector_picker.getMonth() + 1),
					String.valueOf(date_selector_picker.getDayOfMonth()));
		} else {
			// Any other clicked view counts as cancel; here the only other view is the cancel
			// button.
			mListener.onCanceled();
		}
	}
}
