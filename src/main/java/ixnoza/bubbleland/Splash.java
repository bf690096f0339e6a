/*
 * Main menu screen: it sets up a fullscreen, keep-screen-on window with styled buttons and sends
 * players on to the puzzle or arcade screens. It shows a bottom banner that uses the image cached
 * in Ads, or a bundled drawable when there is none, and swaps the banner every ten seconds: a
 * Timer thread starts a new thread, which posts the update to the UI handler. On create it also
 * raises the stored unlocked level to at least the saved level and initialises the config and
 * score singletons. The back key opens a custom exit dialog with three choices.
 */
package ixnoza.bubbleland;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity implements OnClickListener
{
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it may
	 * safely touch views.
	 */
	private Handler handler = new Handler();
	String defaultUrl = Defaultdata.defaultUrl;
	WebView mwebView ;
	private String UserAgent;
	AudioManager audio;	
	Timer myTimer;
	private int unLockLevel;
	private SharedPreferences sp;
	ImageView imgAdsBottom ;
	Button Arcade,puzzle,more;
	public static String gameMode;
	/**
	 * Records whether the banner now shows the Ads image; BottomAdsClick uses it to choose between
	 * the ad's click URL and the default URL.
	 */
	boolean isDBottomTarget=false;
	Ads objAds=Ads.getInstance();

	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set main menu view
		setContentView(R.layout.splash);
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		imgAdsBottom = (ImageView)findViewById(R.id.bottomads);
		mwebView = (WebView)findViewById(R.id.webView1);
	
		// The WebView exists only to read the device's browser user agent, which is published to
		// Ads before the first banner load.
		UserAgent= mwebView.getSettings().getUserAgentString();
		Ads.AppUserAgent=UserAgent;
		loadAds();
	
		 Typeface tf = Typeface.createFromAsset(getAssets(),"FancyPantsNF.otf");
		  
		 Arcade=(Button)findViewById(R.id.btnArcade);
		 puzzle=(Button)findViewById(R.id.puzzle);
		 more=(Button)findViewById(R.id.moreAppButton);
		 
		 Arcade.setTypeface(tf);
		 puzzle.setTypeface(tf);
		 more.setTypeface(tf);
		 
		//Help Button
		findViewById(R.id.help).setOnClickListener(this);
			
		//About Button
		findViewById(R.id.About).setOnClickListener(this);	
					
		sp = getSharedPreferences("frozenbubble",MODE_PRIVATE);
		
		// Keeps Unlock_level at least as high as level. For example, Unlock_level 3 and level 5
		// stores 5, while level 2 leaves 3 unchanged.
		unLockLevel = sp.getInt("Unlock_level", 0);
		int level = sp.getInt("level", 0);
		if (level > unLockLevel) {
			unLockLevel = level;
			sp.edit().putInt("Unlock_level", unLockLevel).commit();
		}
		
		GameConfig.getInstance().init(this);
		ScoreManager.getInstance().init(this);				
	  
	}
	
	//Add onclick Listener
		public void onClick(View v)
		{
			Intent intent = null;
			boolean mStartActivity = false; 
			switch(v.getId())
			{
			
			//help
			case R.id.help:
					System.out.println("help clicked");
					// Shows the help layout in an untitled dialog; the About case below does the
					// same with its own layout.
					final Dialog dialog1=new Dialog(this);
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.help);
					dialog1.show();
					break;
				
				//about
			case R.id.About:
				System.out.println("about clicked");
				final Dialog about=new Dialog(this);
				about.requestWindowFeature(Window.FEATURE_NO_TITLE);
				about.setContentView(R.layout.about);
				about.show();
				break;
				
				
			}
			if(mStartActivity == true) {
				startActivity(intent);
			}
		}
		
		
	public void loadAds()
	{
		
		if(Ads.bottomImage!=null)
		{
			System.out.println("inside true");
			isDBottomTarget=true;
			imgAdsBottom.setImageBitmap(Ads.bottomImage);
		}
		else
		{
			System.out.println("inside false");
			imgAdsBottom.setImageResource(R.drawable.addimagebottom);
			isDBottomTarget=false;
		}
			// Any exception from scheduling is swallowed, so the menu still opens, just without
			// periodic banner refresh.
			try{runNewTimer();}catch(Exception re){};
			
	}
	/**
	 * The first tick fires at once and then every 10000 ms on the Timer's own thread. View work is
	 * not done there but handed on through MainProcessing.
	 */
	public void runNewTimer(){

		   myTimer = new Timer();
		   myTimer.schedule(new TimerTask() 
		   {
		          @Override
		          public void run() 
		          {
		        	  MainProcessing();
		          }
		   }, 0, 10000);
		}
	/**
	 * The fallback banner links to defaultUrl; a downloaded banner links to Ads.bottomAdsClickUrl.
	 */
	public void BottomAdsClick(View v)
	{
		if(!isDBottomTarget)
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(defaultUrl));
			startActivity(browserIntent);
		}
		else
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.bottomAdsClickUrl));
			startActivity(browserIntent);
		} 
    }
	private void MainProcessing()
	{
	 // Each timer tick creates a fresh thread whose only job is to post doUpdateAds to the
	 // main-thread handler.
	 Thread thread =  new Thread(null, doBackGroundProcessing, "Background");
	 thread.start(); 
	}

	private Runnable doBackGroundProcessing = new Runnable() 
	{ 
	   public void run()
	   {
		   backgroundThreadProcessing();
	   }
	};

	private void backgroundThreadProcessing() 
	{
	    handler.post(doUpdateAds);
	}

	/**
	 * Runs on the main thread and repeats loadAds' choice, keeping isDBottomTarget in step with
	 * the image actually shown.
	 */
	private Runnable doUpdateAds = new Runnable() 
	{
		public void run() 
		{  	    	
	    	if(Ads.bottomImage!=null)
	    	{
	    		isDBottomTarget=true;
	    		imgAdsBottom.setImageBitmap(Ads.bottomImage);
        	  }
	    	  else
	    	  {
	    		  imgAdsBottom.setImageResource(R.drawable.addimagebottom);
	    		  isDBottomTarget=false;
	    	  }
	    }
	};
		
	public void Puzzleclick(View v)
	{
		// The mode is kept in a static field, so it stays set for the process after this activity
		// is gone.
		gameMode="Puzzle";
		Intent i =new Intent(this,LevelSelectorActivity.class);
		startActivity(i);
	}
	public void Arcadeclick(View v)
	{
		gameMode="Arcade";
		Intent i =new Intent(this,BubbleArcadeActivity.class);
		startActivity(i);
		
	}
	public void Moreclick(View v)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl));
		startActivity(browserIntent);
	}
	public void helpclick(View v)
	{
	}


  

	@Override
	public void finish() {

		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ten-second banner ticks started in runNewTimer.
		myTimer.cancel();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking the repeat count opens the dialog only on the first press, so holding back does
		// not stack dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			final Dialog dialog = new Dialog(this);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);
			// Not cancelable, so the dialog closes only through its three buttons.
			dialog.setCancelable(false);

			final TextView tv = (TextView) dialog.findViewById(R.id.textView);
			tv.setText(R.string.WantExit);
			Button btnCancel = (Button) dialog
			.findViewById(R.id.Button01);
			btnCancel.getBackground().setAlpha(200);
			Button btnNew = (Button) dialog.findViewById(R.id.Button02);
			btnNew.getBackground().setAlpha(200);
			Button btnRate = (Button) dialog.findViewById(R.id.Button03);
			btnRate.getBackground().setAlpha(200);
			// Button01 quits the whole app through exit(), Button02 only closes the dialog, and
			// Button03 finishes this activity and opens the rating page.
			btnCancel.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) {				
					exit();
					dialog.cancel();
					dialog.dismiss();
				}
				
			});
			btnNew.setOnClickListener(new OnClickListener() {
				public void onClick(View v) { 
					dialog.cancel();
					dialog.dismiss();
				}
			});
				
			btnRate.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
					finish();
					dialog.cancel();
					dialog.dismiss();
						
					//Rate community web page..
					Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl));
					startActivity(browserintent);
					
					}
				});
			dialog.show();
			
		}
	else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
		// Volume keys are handled by hand because this method consumes every key; they change the
		// music stream and show the system volume UI.
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}
		// Returning true for every key keeps any key from default handling, so back never closes
		// the activity on its own.
		return true;
	}
	
	public void exit() {	
		// Stops the Ads timer that onResume starts, then ends the activity and calls
		// System.exit(0) to kill the process.
		objAds.stopTimer();
		try
		{
			this.finalize();
		}
		catch(Throwable r)
		{
			r.printStackTrace();
		}
		finish();
		System.exit(0);
	};		
	@Override
	protected void onResume() {    
		super.onResume();		
			// Restarts the Ads timer each time the menu returns to the foreground, pairing with
			// stopTimer in exit().
			objAds.startTimer();		
	}
	
}
