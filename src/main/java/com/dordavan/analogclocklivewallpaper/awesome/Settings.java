/*
 * Lets the user toggle and adjust the clock options that ClockRenderer reads, storing them in
 * ClockPrefs. For each toggle, a stored 0 means shown with a checked icon, and each click flips
 * both the value and the icon. Some directions of some toggles, and some clock-type picks, also
 * ask the shared AdManager for an interstitial. Two seek bars set the clock size and the vertical
 * offset, writing only when a drag ends. The two color buttons record which color is being edited
 * before opening the color picker activity.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class Settings extends  Activity {
	RelativeLayout secondHandToggle,dateToggle,digitToggle,dayToggle,gradientToggle;
	ImageView  secondHandCheck,dateCheck,digitCheck,dayCheck,gradientCheck;
	SeekBar clockSizeSeekBar,alignSeekBar;
	TextView clockTypeButton,clockColorButton,backgroundColorButton;
    Animation bounceAnimation;
    /**
     * settingsContext and activityContext both refer to this activity; the first is passed to
     * ClockPrefs and the second to showInterstitial.
     */
    Context settingsContext=this;
    String[] clockTypeNames={"Numaric Clock","Roman Clock","Without Dial"};
	 Context activityContext = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		      requestWindowFeature(Window.FEATURE_NO_TITLE);
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 
			  
			setContentView(R.layout.settings);
			// MainActivity.adManager must be set before this activity starts. The Ads_Layout view
			// must be a RelativeLayout, because the generic findViewById result is cast to
			// showBanner's parameter type.
			MainActivity.adManager.showBanner(findViewById(R.id.Ads_Layout));
			bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
			
		    clockSizeSeekBar=findViewById(R.id.Clock_Size_SeekBar);	 
			alignSeekBar=findViewById(R.id.Clock_Align);
			
			clockTypeButton = findViewById(R.id.Btn_Clock_Type);
			clockColorButton = findViewById(R.id.Btn_color);
			backgroundColorButton = findViewById(R.id.Btn_color1);
			
			
			secondHandToggle = findViewById(R.id.Show_Second_Hand);
			secondHandCheck = findViewById(R.id.imageView7);
			
			
			// a stored state of 0 means the item is shown
			if (ClockPrefs.getSecondHandState(settingsContext) == 0)
				secondHandCheck.setImageResource(R.drawable.checked);
			else
				secondHandCheck.setImageResource(R.drawable.un_checked);
			// Only turning the second hand back on shows an interstitial; turning it off does not.
			secondHandToggle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					secondHandToggle.startAnimation(bounceAnimation);
					if (ClockPrefs.getSecondHandState(settingsContext) == 0) {
						ClockPrefs.setSecondHandState(settingsContext, 1);
						secondHandCheck.setImageResource(R.drawable.un_checked);
		               }
					else {
						ClockPrefs.setSecondHandState(settingsContext, 0);
						secondHandCheck.setImageResource(R.drawable.checked);
						 MainActivity.adManager.showInterstitial(activityContext);
					}
				}
			});
			
			dateToggle = findViewById(R.id.Show_Date);
			dateCheck = findViewById(R.id.imageView8);
			
			if (ClockPrefs.getDateState(settingsContext) == 0)
				dateCheck.setImageResource(R.drawable.checked);
			else
				dateCheck.setImageResource(R.drawable.un_checked);
			// Here the interstitial comes when the date is hidden, the opposite direction to the
			// second-hand toggle.
			dateToggle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dateToggle.startAnimation(bounceAnimation);
					if (ClockPrefs.getDateState(settingsContext) == 0) {
						ClockPrefs.setDateState(settingsContext, 1);
						dateCheck.setImageResource(R.drawable.un_checked);
						MainActivity.adManager.showInterstitial(activityContext);
		             }
					else {
						ClockPrefs.setDateState(settingsContext, 0);
						dateCheck.setImageResource(R.drawable.checked);
					}
				}
			});
			
			digitToggle = findViewById(R.id.Show_Digit);
			digitCheck = findViewById(R.id.imageView9);
			
			if (ClockPrefs.getDigitalTimeState(settingsContext) == 0)
				digitCheck.setImageResource(R.drawable.checked);
			else
				digitCheck.setImageResource(R.drawable.un_checked);
			// Showing the digital time again triggers an interstitial; hiding it does not.
			digitToggle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					digitToggle.startAnimation(bounceAnimation);
					if (ClockPrefs.getDigitalTimeState(settingsContext) == 0) {
						ClockPrefs.setDigitalTimeState(settingsContext, 1);
						digitCheck.setImageResource(R.drawable.un_checked);
					}
					else {
						ClockPrefs.setDigitalTimeState(settingsContext, 0);
						digitCheck.setImageResource(R.drawable.checked);
						 MainActivity.adManager.showInterstitial(activityContext);
					}
				}
			});
			
			dayToggle = findViewById(R.id.Show_Day);
			dayCheck = findViewById(R.id.imageView10);
			
			if (ClockPrefs.getDayState(settingsContext) == 0)
				dayCheck.setImageResource(R.drawable.checked);
			else
				dayCheck.setImageResource(R.drawable.un_checked);
			// Hiding the day name triggers an interstitial; showing it does not.
			dayToggle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dayToggle.startAnimation(bounceAnimation);
					if (ClockPrefs.getDayState(settingsContext) == 0) {
						ClockPrefs.setDayState(settingsContext, 1);
						dayCheck.setImageResource(R.drawable.un_checked);
						MainActivity.adManager.showInterstitial(activityContext);
						
		               }
					else {
						ClockPrefs.setDayState(settingsContext, 0);
						dayCheck.setImageResource(R.drawable.checked);
					}
				}
			});
			gradientToggle = findViewById(R.id.Show_Gradiant);
			gradientCheck = findViewById(R.id.imageView11);
			
			if (ClockPrefs.getGradientState(settingsContext) == 0)
				gradientCheck.setImageResource(R.drawable.checked);
			else
				gradientCheck.setImageResource(R.drawable.un_checked);
			// Turning the gradient option back on triggers an interstitial.
			gradientToggle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					gradientToggle.startAnimation(bounceAnimation);
					if (ClockPrefs.getGradientState(settingsContext) == 0) {
						ClockPrefs.setGradientState(settingsContext, 1);
						gradientCheck.setImageResource(R.drawable.un_checked);
		             }
					else {
						ClockPrefs.setGradientState(settingsContext, 0);
						gradientCheck.setImageResource(R.drawable.checked);
						MainActivity.adManager.showInterstitial(activityContext);
					}
				}
			});
			
			// The bar's range of 0..screenWidth/2 is the amount ClockRenderer adds to half the
			// screen width. On a 1080 px screen, for example, the face runs from 540 to 1080 px.
			int oldSize = ClockPrefs.getClockSize(settingsContext);
			clockSizeSeekBar.setMax((ClockPrefs.getScreenWidth(settingsContext) / 2));
			// setProgress runs before the listener is attached, so it fires no callback. If the
			// stored value is above the max, the bar shows the clamped position, but
			// selectedProgress keeps the stored value until the thumb moves.
			clockSizeSeekBar.setProgress(oldSize);
			clockSizeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				// This starts at the stored value and holds the latest value from onProgressChanged.
				// It is written to prefs only when the touch ends, so a drag does not commit on every step.
				int selectedProgress = oldSize;
				@Override
				public void onStopTrackingTouch(SeekBar arg0) {
					ClockPrefs.setClockSize(settingsContext, selectedProgress);
				}
				@Override
				public void onStartTrackingTouch(SeekBar arg0) {
				}
				@Override
				public void onProgressChanged(SeekBar arg0, int progress,
						boolean arg2) {
					
					selectedProgress = progress;
				}
			});
			
			// ClockRenderer shifts the clock by screenHeight/4 minus this offset, so a larger
			// value raises it. On a 1920 px screen the max is 1920 / 2.5 = 768.
			int oldOffset = ClockPrefs.getClockOffset(settingsContext);
			alignSeekBar.setMax((int) (ClockPrefs.getScreenHeight(settingsContext) / 2.5));
			alignSeekBar.setProgress(oldOffset);
			alignSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				int selectedProgress = oldOffset;
				@Override
				public void onStopTrackingTouch(SeekBar arg0) {
					ClockPrefs.setClockOffset(settingsContext, selectedProgress);
				}
				@Override
				public void onStartTrackingTouch(SeekBar arg0) {
				}
				@Override
				public void onProgressChanged(SeekBar arg0, int progress,
						boolean arg2) {
					
					selectedProgress = progress;
				}
			});
			
			
			
			// Each click builds a new dialog in which an image and its label set the same type, 0,
			// 1 or 2. ClockRenderer uses this type as an index into its face drawables.
			clockTypeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					clockTypeButton.startAnimation(bounceAnimation);
					
					final Dialog dialog = new Dialog(Settings.this);
					
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// The window background is fully transparent, so only the layout's own shapes show
					// around the dialog.
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));				
				    dialog.setContentView(R.layout.selectclock);
				
				    ImageView image1 = dialog.findViewById(R.id.imageView1);
				    ImageView image2 = dialog.findViewById(R.id.imageView2);
				    ImageView image3 = dialog.findViewById(R.id.imageView3);
				    
				    TextView tv1 = dialog.findViewById(R.id.textView1);
				    TextView tv2 = dialog.findViewById(R.id.textView2);
				    TextView tv3 = dialog.findViewById(R.id.textView3);
				    
				    // Of the six choices, only image1, image3 and tv2 also show an interstitial.
				    image1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							ClockPrefs.setClockType(settingsContext, 0);
							dialog.dismiss();
							 MainActivity.adManager.showInterstitial(activityContext);
						}
					});
				    
				    image2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ClockPrefs.setClockType(settingsContext, 1);
							dialog.dismiss();
		            	
						}
					});	
				    
				    image3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ClockPrefs.setClockType(settingsContext, 2);
							dialog.dismiss();
							 MainActivity.adManager.showInterstitial(activityContext);
						}
					});
				    
				    tv1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							ClockPrefs.setClockType(settingsContext, 0);
							dialog.dismiss();
						}
					});
				    
				    tv2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ClockPrefs.setClockType(settingsContext, 1);
							dialog.dismiss();
							MainActivity.adManager.showInterstitial(activityContext);
						
						}
					});	
				    
				    tv3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ClockPrefs.setClockType(settingsContext, 2);
							dialog.dismiss();
						}
					});
				    
					// Being cancelable lets the back key close the dialog without changing the
					// stored type.
					dialog.setCancelable(true);
					dialog.show();
					
				}
			});
			clockColorButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					clockColorButton.startAnimation(bounceAnimation);
					// Target 1 goes with the clock color button and 2 with the background button,
					// and it is stored before the picker activity starts.
					ClockPrefs.setColorTarget(settingsContext,1);
					startActivity(new Intent(Settings.this,ColorPickerActivity.class));
					
				}
			});
			backgroundColorButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					backgroundColorButton.startAnimation(bounceAnimation);
					ClockPrefs.setColorTarget(settingsContext,2);
					startActivity(new Intent(Settings.this,ColorPickerActivity.class));
					
				}
			});
			
			
			
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		
	}
	}
