/*
 * Builds a full-screen, non-cancelable loading dialog showing two images, each drawn by an
 * indeterminate WaveDrawable, plus an optional title. The dialog is returned unshown, so the
 * caller must call show() and later dismiss() it.
 */
package com.renriza.niji.Helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriza.niji.R;
import com.renriza.niji.Utilities.WaveDrawable;

public class CustomProgressDialog
{
	static int splashTime;

	/**
	 * Delegates with a null title, which leaves txtTitle with the layout's own text.
	 */
	public static Dialog showCustomDialog(Context context)
	{
		return showCustomDialog(context, null);
	}

	public static Dialog showCustomDialog(Context context, String title)
	{
		Dialog dialog = new Dialog(context);
		Window window = dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_progress_bar);
		// Back press and outside taps cannot close the dialog; only the caller's dismiss() can.
		dialog.setCancelable(false);

		ImageView mImageView = dialog.findViewById(R.id.mImageView);
		ImageView mImageView2 = dialog.findViewById(R.id.mImageView2);
		TextView txtTitle = dialog.findViewById(R.id.txtTitle);

		WaveDrawable waveDrawable1 = new WaveDrawable(context, R.drawable.app_icon);
		WaveDrawable waveDrawable2 = new WaveDrawable(context, R.drawable.ic_robot);

		mImageView.setImageDrawable(waveDrawable1);
		mImageView2.setImageDrawable(waveDrawable2);

		// Both drawables get the same level, amplitude, wavelength, speed and indeterminate flag,
		// so changing the look means changing both blocks.
		waveDrawable1.setLevel(100);
		waveDrawable1.setWaveAmplitude(10);
		waveDrawable1.setWaveLength(200);
		waveDrawable1.setWaveSpeed(15);
		waveDrawable1.setIndeterminate(true);

		waveDrawable2.setLevel(100);
		waveDrawable2.setWaveAmplitude(10);
		waveDrawable2.setWaveLength(200);
		waveDrawable2.setWaveSpeed(15);
		waveDrawable2.setIndeterminate(true);

		if (title != null)
		{
			txtTitle.setText(title);
		}

		//layout attributes
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(window.getAttributes());
		// Matching the parent in both directions stretches the transparent window over the whole
		// screen, so the layout alone decides what is visible.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		return dialog;
	}

}
