/*
 * Main menu screen. On creation it restores saved progress and settings from a small text file
 * into GlobalSettings, and sends the player to GameComplete when the saved level is past
 * GlobalStats.levelsTotal. It also shows a banner ad and wires the Play, Options and How-to
 * buttons. A java.util.Timer alternates the menu picture every five seconds; its task runs on the
 * timer's own thread, so the swap is posted to the UI thread. onDestroy cancels the timer and
 * releases the ad view.
 */
package com.pritetec.pixpix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pritetec.pixelatedpics.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class MenuActivity extends Activity {
	private AdView adView;
	private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private int counter = 100;
	private int current_image = 1;
	private DisplayMetrics metrics = null;
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_menu);
		// Must run before the level check below, because it fills GlobalSettings.levelNumber from
		// the save file.
		loadSavedData();
		
		// Starting GameComplete does not end this activity, so the rest of the menu setup still
		// runs underneath it.
		if(GlobalSettings.levelNumber > GlobalStats.levelsTotal){
			Intent i = new Intent(this, GameComplete.class);
		     startActivity(i);
		}
		
		// Create an ad.
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
 
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.menu_layout);

        RelativeLayout.LayoutParams adsParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
                                        RelativeLayout.LayoutParams.FILL_PARENT);
        adsParams.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);
 
        // Add the adView to it
        adView.setGravity(Gravity.BOTTOM);
        layout.addView(adView, adsParams);
 
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
        
        // The first swap comes after 5000 ms and then every 5000 ms; scheduleAtFixedRate keeps
        // that cadence measured from the start rather than from each run's end.
        int delay = 5000; // delay for 5 sec.
    	int period = 5000; // repeat every 5 sec.
    	timer = new Timer();
    	timer.scheduleAtFixedRate(new TimerTask() {

          public void run() {
        	  updateMenuImage();
          }

    	}, delay, period); 
		
        //Click Button event
        ImageView img = (ImageView)findViewById(R.id.buttonPlay);
        img.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View arg0) {
            	Intent i = new Intent(getApplicationContext(), Main.class);
            	// Past the last level there is no picture to play, so the game-complete screen
            	// opens instead.
            	if(GlobalSettings.levelNumber > GlobalStats.levelsTotal)
            		i = new Intent(getApplicationContext(), GameComplete.class);
            	startActivity(i);
            }
        });
        
        ImageView options = (ImageView)findViewById(R.id.buttonOptions);
        options.setOnClickListener(new View.OnClickListener() {
 	 
            @Override
            public void onClick(View arg0) {
            	Intent i = new Intent(getApplicationContext(), OptionsActivity.class);
            	startActivity(i);
            }
        });
        
        ImageView howto = (ImageView)findViewById(R.id.buttonHowTo);
        howto.setOnClickListener(new View.OnClickListener() {
 	 
            @Override
            public void onClick(View arg0) {
            	Intent i = new Intent(getApplicationContext(), HowToActivity.class);
            	startActivity(i);
            }
        });
	}
	
	@Override
	protected void onDestroy() {
		// Stops the timer before teardown so no further image swaps are posted to this activity.
		timer.cancel();
		adView.destroy();
		super.onDestroy();
	}

	private void configureDeviceMetrics(){
		metrics = getResources().getDisplayMetrics();
		
		if (metrics.density == 120.0f) {
        	Log.i("WAI", "LOW");
            /* ldpi */
        } else if (metrics.density == 160.0f) {
        	Log.i("WAI", "MED");
            /* mdpi */
        } else if (metrics.density == 240.0f) {
        	Log.i("WAI", "HIGH");
            /* hdpi */
        }
	}
	
	
	/**
	 * Two steps share one path, filesDir/wai/waiSave.dat. The first writes the globals as
	 * levelNumber|shrinks|filteringType|difficultyType, but only when mkdirs reports it has just
	 * created the wai directory, so an existing save is not overwritten here. The second reads the
	 * file back into the globals. Each step has its own catch, so a failed write still lets the
	 * read try.
	 */
	private void loadSavedData(){
		String filename = "waiSave.dat";
		File myDir = getFilesDir();
		String outputString = GlobalSettings.levelNumber + "|" + GlobalSettings.shrinks + "|" + GlobalSettings.filteringType + "|" + GlobalSettings.difficultyType;
		
		//get the save data and load or create a save file if it doesn't exist
        try{  
            File saveFile = new File(myDir+"/wai/", filename);
            if(saveFile.getParentFile().mkdirs()){
                saveFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(saveFile);
                fos.write(outputString.getBytes());
                fos.flush();
                fos.close();
            }
        }catch (Exception e)  
        {  
            e.printStackTrace();  
        } 
        
        try{  
        	File saveFile = new File(myDir+"/wai/", filename);
        	InputStream in = new BufferedInputStream(new FileInputStream(saveFile));
        	
        	BufferedReader r = new BufferedReader(new InputStreamReader(in));
        	StringBuilder total = new StringBuilder();
        	String line;
        	// Lines are joined with no separator, so the record is expected to sit on one line.
        	while ((line = r.readLine()) != null) {
        	    total.append(line);
        	}
        	processSaveString(total.toString());
        	r.close();
        	in.close();
        	Log.d("WAI", "Contents: " + total);
        }catch (Exception e)  
        {  
            e.printStackTrace();  
        } 
		
	}
	
	/**
	 * Splits on a literal pipe (split takes a regex, hence the escape) and assigns the four fields
	 * in order; for example "3|2|1|0" sets level 3, shrinks 2, filter 1 and difficulty 0. Fewer
	 * than four parts, or a non-number, throws into the caller's catch after any earlier fields
	 * have already been set.
	 */
	private void processSaveString(String in){
		//levelNumber|shrinks|filteringType|difficultyType
		String[] parts = in.split("\\|");
		GlobalSettings.levelNumber = Integer.parseInt(parts[0]);//levelNumber;
		GlobalSettings.shrinks = Integer.parseInt(parts[1]);//shrinks;
		GlobalSettings.filteringType = Integer.parseInt(parts[2]);//filteringType;
		GlobalSettings.difficultyType = Integer.parseInt(parts[3]);//difficultyType;
	}
	
	private void updateMenuImage(){
		// Called from the timer thread, so the view work is posted here; current_image is read and
		// written only inside this runnable, on the UI thread.
		runOnUiThread(new Runnable() {
		    public void run() {
				// State 1 shows menu_img_2 and moves to 2; state 2 shows menu_img_1 and moves back
				// to 1; any other value changes nothing.
				switch (current_image){
				case 1:
					ImageView img = (ImageView)findViewById(R.id.menu_image);
					img.setImageDrawable(getResources().getDrawable(R.drawable.menu_img_2));
					current_image = 2;
					break;
				case 2:
					ImageView img2 = (ImageView)findViewById(R.id.menu_image);
					img2.setImageDrawable(getResources().getDrawable(R.drawable.menu_img_1));
					current_image = 1;
					break;
				}
		    }
		});//End Run on UIThread
	}
}
