/*
 * Runs the clock as a live wallpaper: the service makes one ClockRenderer in onCreate, and every
 * engine draws with it. A surface change draws at once. Becoming visible draws and starts a chain
 * in which each frame posts the next one a second later on the main looper. Becoming hidden,
 * losing the surface or being destroyed removes the pending frame.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: its engine draws ClockRenderer's frame when the surface changes and, while
 * visible, again every second.
 */
public class ClockWallpaperService extends WallpaperService {
	ClockRenderer renderer;

	@Override
	public void onCreate() {
		super.onCreate();
		renderer = new ClockRenderer(this);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(renderer.mBatteryInfoReceiver);
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private final Paint gradientPaint = new Paint();
		private SurfaceHolder holder;
		private int width, height;
		private boolean visible;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			this.width = width;
			this.height = height;
			drawFrame();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible)
				drawFrame();
			else
				handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			onVisibilityChanged(false);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			onVisibilityChanged(false);
		}

		void drawFrame() {
			// Dropping any queued frame first keeps at most one pending, so a redraw from a
			// surface or visibility change does not start a second once-a-second chain.
			handler.removeCallbacks(drawRunner);
			// Before the first onSurfaceChanged the holder is null; then, as when lockCanvas()
			// returns null, nothing is drawn, but the next frame is still scheduled while visible.
			Canvas canvas = holder == null ? null : holder.lockCanvas();
			if (canvas != null) {
				canvas.save();
				renderer.draw(canvas, height, width);
				canvas.restore();
				if (ClockPrefs.getGradientState(ClockWallpaperService.this) == 0) {
					// the clock colour at quarter opacity at the top, fading out towards the bottom
					int top = (ClockPrefs.getClockColor(ClockWallpaperService.this) & 0x00FFFFFF) | 0x40000000;
					// For a white clock the top colour is 0x40FFFFFF at y = 0, fading to fully
					// transparent at y = height.
					gradientPaint.setShader(new LinearGradient(0, 0, 0, height, top, Color.TRANSPARENT, Shader.TileMode.CLAMP));
					canvas.drawRect(0, 0, width, height, gradientPaint);
				}
				holder.unlockCanvasAndPost(canvas);
			}
			if (visible)
				handler.postDelayed(drawRunner, 1000);
		}
	}
}
