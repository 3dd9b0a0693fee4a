package com.dordavan.analogclocklivewallpaper.awesome;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The launcher screen. It creates the AdManager that Settings uses and leads to the system's
 * live-wallpaper chooser and to Settings.
 */
public class MainActivity extends Activity {
	static AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Placeholder ids, in the order of the constructor's parameter names.
		adManager = new AdManager(this, "app-id-1", "app-id-2", "interstitial-id-1", "interstitial-id-2",
				"banner-id-1", "banner-id-2");

		findViewById(R.id.Btn_Set_Wallpaper).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(MainActivity.this, ClockWallpaperService.class));
				startActivity(intent);
			}
		});
		findViewById(R.id.Btn_Settings).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Settings.class));
			}
		});
	}
}
