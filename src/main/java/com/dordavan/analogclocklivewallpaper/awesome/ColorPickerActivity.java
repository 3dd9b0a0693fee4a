package com.dordavan.analogclocklivewallpaper.awesome;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

/**
 * Colour swatches. A tapped swatch's colour becomes the clock colour when the stored colour target
 * is 1, or the background colour when it is 2, and the screen closes.
 */
public class ColorPickerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorpicker);
		OnClickListener pick = new OnClickListener() {
			@Override
			public void onClick(View swatch) {
				int color = ((ColorDrawable) swatch.getBackground()).getColor();
				if (ClockPrefs.getColorTarget(ColorPickerActivity.this) == 1)
					ClockPrefs.setClockColor(ColorPickerActivity.this, color);
				else
					ClockPrefs.setBackgroundColor(ColorPickerActivity.this, color);
				finish();
			}
		};
		ViewGroup swatches = findViewById(R.id.Swatches);
		for (int i = 0; i < swatches.getChildCount(); i++)
			swatches.getChildAt(i).setOnClickListener(pick);
	}
}
