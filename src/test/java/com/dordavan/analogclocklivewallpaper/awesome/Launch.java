package com.dordavan.analogclocklivewallpaper.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine, where Robolectric is the Android host: it does what the
 * launcher and the wallpaper chooser do and saves what they show as PNGs under target/launch/.
 * Started by the README's start command (mvn -B test -Dtest=Launch); the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws IOException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		save(main, "main.png");

		main.findViewById(R.id.Btn_Settings).performClick();
		Intent settingsIntent = shadowOf(main).getNextStartedActivity();
		Settings settings = Robolectric.buildActivity(Settings.class, settingsIntent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		save(settings, "settings.png");

		// The chooser's preview: the surface is the host's part, here a canvas over a bitmap.
		int width = ClockPrefs.getScreenWidth(main), height = ClockPrefs.getScreenHeight(main);
		Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		ClockWallpaperServiceTest.startEngine(new Canvas(frame));
		write(frame, "wallpaper.png");
	}

	private static void save(Activity activity, String name) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		write(bitmap, name);
	}

	private static void write(Bitmap bitmap, String name) throws IOException {
		File file = new File("target/launch", name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file.getAbsolutePath());
	}
}
