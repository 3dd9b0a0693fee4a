/*
 * Paints an analog clock onto a given Canvas, with optional day, date and digital time text and a
 * battery reading. It reads every option from ClockPrefs at the start of each draw, so a settings
 * change shows on the next frame. The constructor sets up the paints and registers a battery
 * receiver that keeps batteryLevel current. draw then decodes and scales the face and hand
 * bitmaps, shifts the canvas vertically, and draws the face, the text and the hands rotated about
 * the center. The second hand is drawn only when its stored state is 0.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ClockRenderer {

	private Context context;
	protected Options decodeOptions;
	
	Paint textPaint,handPaint, redPaint;
	 
	Bitmap secondHand,hourHand,minuteHand;
	Bitmap faceBitmap;
	int batteryLevel;
	/**
	 * Indexed by the stored clock type 0..2, matching the three choices in the Settings dialog; a
	 * stored value outside that range makes draw throw ArrayIndexOutOfBoundsException.
	 */
	int faceResIds[]={R.drawable.b_number,R.drawable.b_roman,R.drawable.b};
	String dayNames[]={"SUN","MON","TUS","WED","THU","FRI","SAT"};
	String shortDayNames[]={"SUN","MON","TUS","WED","THU","FRI","SAT"};
	int cachedSecond = 0, cachedHour = 0, cachedMinute = 0;
	private int canvasHeight, canvasWidth;
	
	@SuppressLint("NewApi")
	public ClockRenderer(Context ctx) {
		context = ctx;
		decodeOptions = new Options();

		textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);
		textPaint.setDither(true);

		handPaint = new Paint();
		redPaint = new Paint();
		// handPaint copies textPaint's antialias, filtering, dithering, shadow and alignment; draw
		// then adds a color filter to it.
		handPaint.set(textPaint);
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level. Until
		// onReceive runs, batteryLevel stays 0 and shows as 0%. Registered once, here.
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		context. registerReceiver(mBatteryInfoReceiver, ifilter);
	}
	
	/**
	 * Takes the height as y and the width as x. The bitmaps are placed from these values, while
	 * the text is placed from the canvas's own getWidth and getHeight.
	 */
	@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
	public final void draw(Canvas c, int y, int x) 
	{
		canvasWidth= x;
		canvasHeight= y;
		
		c.drawColor(ClockPrefs.getBackgroundColor(context));
				
		// MULTIPLY scales each channel of every hand pixel by the clock color, so the hands take
		// on that tint.
		handPaint.setColorFilter(new PorterDuffColorFilter(ClockPrefs.getClockColor(context),PorterDuff.Mode.MULTIPLY));
			
		
		int halfScreenWidth = ClockPrefs.getScreenWidth(context) / 2;
		// Example: a screen width of 1080 and a stored size of 200 give 540 + 200 = 740 px.
		// Settings caps the size at width/2, so the face spans half to full screen width. Text
		// size is 740 / 17 = 43 by integer division.
		int faceSize = ClockPrefs.getClockSize(context) + halfScreenWidth;
		
		textPaint.setTextSize(faceSize/17);
		textPaint.setColor(ClockPrefs.getClockColor(context));
		// Every bitmap is decoded and rescaled again on each draw, so a changed clock type or size
		// shows on the next frame.
		faceBitmap = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), faceResIds[ClockPrefs.getClockType(context)]), faceSize,faceSize);	
		hourHand = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.hor), faceSize, faceSize);
		minuteHand = scaleBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.min), faceSize, faceSize);
		
		if(ClockPrefs.getSecondHandState(context) == 0)
			secondHand = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sec), faceSize, faceSize); 
	
		// Example: a height of 1920 with offset 0 moves everything 480 px down, and the Settings
		// maximum offset of 768 moves it 288 px up. The shift stays on the canvas for the rest of
		// this call.
		c.translate(0,ClockPrefs.getScreenHeight(context) / 4 - ClockPrefs.getClockOffset(context));
		
		c.drawBitmap(faceBitmap, (canvasWidth / 2) - (faceSize / 2),(canvasHeight / 2) - (faceSize / 2), textPaint);
		
		Calendar time = Calendar.getInstance();
		// HOUR runs 0..11, so at noon and midnight the hour term is 0 and the rotation is only
		// minutes/2.
		int hours = time.get(Calendar.HOUR);
		int minutes = time.get(Calendar.MINUTE);
		int seconds = time.get(Calendar.SECOND);
			
		if(ClockPrefs.getDayState(context) == 0)
	    {
			SimpleDateFormat format = new SimpleDateFormat("EEE"); 
			Date date = new Date();
			String dayName = format.format(date).toUpperCase();
			c.drawText(dayName,(float) (c.getWidth() / 2 - faceSize / 3.8),c.getHeight() / 2 + faceSize / 40, textPaint);
				 //display day	 
	    }
		if(ClockPrefs.getDateState(context) == 0)
		{
		c.drawText(time.get(Calendar.DAY_OF_MONTH)
				+ " "
				+ ((String)DateFormat.format("MMM", new Date())).toUpperCase(),
				c.getWidth() / 2 + faceSize / 4, c.getHeight() / 2 + faceSize / 40, textPaint); 
		}
		
		String am_pm = time.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
		if(ClockPrefs.getDigitalTimeState(context) == 0)
		{
			String digitalTime = new SimpleDateFormat("hh:mm").format(new Date());
			c.drawText(digitalTime + " " + am_pm, c.getWidth() / 2, c.getHeight() / 2 + faceSize / 40 + faceSize / 4, textPaint); //display digital time
		}
		// The battery text has no on/off setting and sits faceSize/4 above the center.
		c.drawText(batteryLevel + "%", c.getWidth() / 2, c.getHeight() / 2 - faceSize / 4, textPaint); //display battery percentage
			
			 

		
	  	c.save();
		// Example: 3:45 gives 3*30 + 45/2 = 90 + 22 = 112 degrees. Because of integer division,
		// the hour hand moves one degree every two minutes. Rotation pivots on the center taken
		// from x and y.
		c.rotate((hours * 30) + (minutes / 2), x / 2, y / 2);
		c.drawBitmap(hourHand, (canvasWidth / 2) - (faceSize / 2), (canvasHeight / 2) - (faceSize / 2), handPaint);
		c.restore(); 

		c.save();
		// Six degrees per minute, so 45 minutes gives 270 degrees.
		c.rotate(minutes * 6, x / 2, y / 2);
		c.drawBitmap(minuteHand, (canvasWidth / 2) - (faceSize / 2), (canvasHeight / 2) - (faceSize / 2), handPaint);
		// restore removes the minute rotation, so the second hand turns by the seconds alone.
		c.restore();
		
		// redPaint copies textPaint on each draw and then takes a red MULTIPLY filter for the
		// second hand.
		redPaint.set(textPaint);
		redPaint.setColorFilter(new PorterDuffColorFilter(Color.RED,
				PorterDuff.Mode.MULTIPLY));
		
		if (ClockPrefs.getSecondHandState(context) == 0) {
		// This rotation is not undone with restore, because drawing the second hand is the last
		// step of the call.
		c.rotate(seconds * 6, x / 2, y / 2);
		      c.drawBitmap(secondHand, (canvasWidth / 2) - (faceSize / 2), (canvasHeight / 2) - (faceSize / 2), redPaint);
		}

	}
	
	//for batteryPercentage
	BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// Example: level 57 and scale 100 give 57. The float division keeps the fraction until
			// the final cast, so 1 of 3 gives 33.
			batteryLevel = (int) (((float) level / scale) * 100.0f);
		}
	};

	/**
	 * Scales to exactly maxWidth x maxHeight without keeping the aspect ratio. For example, a
	 * 200x300 source scaled to 740x740 uses factors 3.7 and about 2.47. The result is the scaled
	 * bitmap, taken back out of the BitmapDrawable that wraps it.
	 */
	private Bitmap scaleBitmap(Bitmap sourceBitmap, int maxWidth, int maxHeight) {
		decodeOptions.inJustDecodeBounds = false;
		
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        
        Matrix matrix = new Matrix();
        
        matrix.postScale((float) maxWidth / sourceWidth, (float) maxHeight / sourceHeight);
    
        Bitmap scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, matrix, false);
        
        Drawable drawable = new BitmapDrawable(context.getResources(), scaledBitmap); 
        drawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP );
        return ((BitmapDrawable) drawable).getBitmap();
	}
}
