/*
 * A full-screen screen where the player picks one of four weapons and hears its sound. The weapon
 * buttons set weapon_num and change the background picture of linLayout, and the Play button plays
 * that weapon's clip from a SoundPool filled in init. The ID, picture and sound arrays run in
 * parallel by index, so one weapon uses the same position in each. onCreate has to set the content
 * view through the ad library before add_banner and init look up views.
 */
package com.sysarel.attackthezombie;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.am.adlib.Ad;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Index i here matches weapon_pic_ID[i] and sound_ID[i]; all three arrays must stay the same
	 * length and order.
	 */
	int [] button_weapon_ID = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};	
	int [] weapon_pic_ID = {R.drawable.arbalet, R.drawable.drobovik, R.drawable.topor, R.drawable.granata};
	Button [] button_weapon = new Button[button_weapon_ID.length];	
	Button buttonPlay;
	LinearLayout linLayout;
	
	int sound_ID [] = {R.raw.bow, R.raw.gunshot, R.raw.axe1, R.raw.explosion};
	int sound [] = new int [sound_ID.length];
	int weapon_num;
	
	SoundPool sp;

	private RelativeLayout adBannerLayout;	
	private Ad adBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// requestWindowFeature has to run before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* ..........Banner Start.......... */
		adBannerLayout = new RelativeLayout(this);
		adBanner = Ad.start(this, adBannerLayout);
		// The layout is set through adBanner, and every later findViewById depends on it.
		adBanner.setContentView(R.layout.activity_main);
		add_banner();
		init();
	}
	
	@Override		
	protected void onStop() {					
		Ad.onStop(this);	
		super.onStop();					
	}		
	 		
	@Override	
	protected void onStart() {
		Ad.onStart(this);	
		super.onStart();				
	}			
		 		
	@Override	
	protected void onResume() {	
		super.onResume();	
		adBanner.createBannerWebView(this, adBannerLayout).start();						
	}
	
	@Override
	protected void onDestroy() {
		sp.release();
		super.onDestroy();
	}
	
	private void init () {		
		for (int i = 0; i < button_weapon.length; i++) {
			button_weapon[i] = findViewById(button_weapon_ID[i]);
	    }		
		buttonPlay = findViewById(R.id.buttonPlay);
		
		for (int i = 0; i < button_weapon.length; i++) {
			button_weapon[i].setOnClickListener(this);
	    }		
		buttonPlay.setOnClickListener(this);		
		weapon_num = 0;
		
		linLayout = findViewById (R.id.linLayout);
		linLayout.setBackgroundResource(weapon_pic_ID[weapon_num]);
		
		// With one stream at most, only one clip sounds at a time.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			for (int i = 0; i < sound.length; i++) {
				sound[i] = sp.load(getApplicationContext(), sound_ID[i], 1);
			}
			}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < button_weapon.length; i++) {
			// Button IDs are distinct, so at most one index matches.
			if (v.getId() == button_weapon_ID[i]) {
				weapon_num = i;				
				selectWeapon(weapon_num);
			}
		}
		// ----- Select Play Button --------
		if (v.getId() == R.id.buttonPlay) {			
			soundWeapon ();
		}		
	}
		
	// ---- Select Weapon ---------
	private void selectWeapon(int k) {
			for (int i = 0; i < button_weapon.length; i++) {
				if (i == k) {
					linLayout.setBackgroundResource(weapon_pic_ID[i]);					
				}				
			}		
	}
	
	private void soundWeapon() {
		for (int i = 0; i < button_weapon.length; i++) {
			if (i == weapon_num) {
				// Both volumes 1, priority 1, loop 0 (no repeat), rate 1 (normal speed).
				sp.play(sound[i], 1, 1, 1, 0, 1);
			}
		}
	}
	
	// ------------ Banner ------------
	private void add_banner () {
		DisplayMetrics displayMetrics = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	      
		int screen_width = displayMetrics.widthPixels;
		int screen_height = displayMetrics.heightPixels;		
		int width,bannerHeight, height = 0;
		// The banner scales from a 320x50 base on the shorter side. For 1080x1920: width 1080,
		// scale 3.375, bannerHeight 168 after truncation, height 1752.
		if (screen_height < screen_width) width = screen_height; else width = screen_width;		
		float scale = width/320.0F;	        
		bannerHeight=(int)(50*scale);
		height = screen_height - bannerHeight;
		
		/* --- Banner frame scaled from 320x50 to the shorter screen side, main frame gets the rest --- */			
		FrameLayout mainFrame = findViewById (R.id.main_layout);
		// The height is 0 with a weight, so the parent LinearLayout splits its space in the ratio
		// height:bannerHeight, which gives the banner about bannerHeight pixels on a full-screen
		// parent.
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, height);
		mainFrame.setLayoutParams(mainParams);
		
		FrameLayout bannerFrame = findViewById (R.id.banner_layout);
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, bannerHeight);
		bannerFrame.setLayoutParams(bannerParams);
	}

}
