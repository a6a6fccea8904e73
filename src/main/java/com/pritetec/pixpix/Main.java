/*
 * Runs one screen of a picture-guessing game. It shows the current level's picture through a
 * chosen filter, offers 18 letter tiles that include the answer's letters, and checks the spelled
 * guess. Level, shrink count, filter and difficulty live in the static GlobalSettings, which
 * loadSavedData writes to and reads back from a private file at startup. A correct guess advances
 * the level and opens GreatGuess; its result loads the next picture through setPixelImage, or
 * opens GameComplete after the last level. Tapping the picture spends shrinks to re-render it at
 * the next size step, and the share button either logs in to Facebook or posts a screenshot of the
 * screen.
 */
package com.pritetec.pixpix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pritetec.pixelatedpics.R;
import com.jabistudio.androidjhlabs.filter.BlockFilter;
import com.jabistudio.androidjhlabs.filter.MarbleFilter;
import com.jabistudio.androidjhlabs.filter.PointillizeFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Main extends Activity 
{
	// Facebook
	private ImageView image;
	/**
	 * A single callback instance, so onStart and onStop add and remove the same object; it is also
	 * passed to every session open request.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * Publish permission that publishStory requires; when the session lacks it, a permission
	 * request is made instead of a post.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
    private boolean pendingPublishReauthorization = false;
	
	// Scores
	private final int MEGA_SCORE = 100;
	/**
	 * Together with MEGA_SCORE, these are the values handed to setCurrentGuessScore at each image
	 * size step.
	 */
	private final int MEDI_SCORE = 50;
	private final int SMAL_SCORE = 25;
	private final int ORIG_SCORE = 0;
	// Images
	private final int IMAGE_SIZE_MEGA = 3;
	/**
	 * Image size steps counted down by taps on the picture: a level starts at MEGA (3), and each
	 * tap moves one step toward ORIG (0).
	 */
	private final int IMAGE_SIZE_MEDI = 2;
	private final int IMAGE_SIZE_SMAL = 1;
	private final int IMAGE_SIZE_ORIG = 0;
	// filtering 
	private final int IMAGE_FILTER_MEGA = 18;
	private final int IMAGE_FILTER_MEDI = 14;
	private final int IMAGE_FILTER_SMAL = 10;
	private DisplayMetrics metrics = null;
	private int metricsToUse = 0;
	private final int METRICS_TO_USE_LOW = 0;
	private final int METRICS_TO_USE_MED = 1;
	private final int METRICS_TO_USE_HIG = 2;

	/**
	 * Correct guesses in a row needed before checkWonShrinks awards one shrink.
	 */
	private final int GUESSES_TO_WIN_SHRINK = 3;
	// Globals
	private int currentImageSize = IMAGE_SIZE_MEGA;
	private GlobalStats globalStats = new GlobalStats();
	private ImageItems imageNames = new ImageItems();
	private int levelNumber = 1;
	/**
	 * Streak of correct guesses; checkGuessedText raises it, and it drops to 0 when a shrink is
	 * awarded or when the second shrink on a picture is used.
	 */
	private int numberConsequtiveGuesses = 0;
	
	/**
	 * Number of tile views, letter_1 to letter_18, that setupLetters fills, so lettersToUse must
	 * hold exactly this many entries.
	 */
	private final int MAX_LETTERS = 18;
	/**
	 * One Letter per alphabet entry at the same index, 0 for A and 25 for Z; setPixelImage looks
	 * tiles up by that index.
	 */
	private Letter[] letters = new Letter[26];
	/**
	 * Tiles for the current level: the answer's letters plus random fillers, shuffled, and rebuilt
	 * by each setPixelImage.
	 */
	private Letter[] lettersToUse = new Letter[MAX_LETTERS];
	private int lastElementsUsed[];
	/**
	 * Time the current picture was shown, set by setPixelImage; checkGuessedText subtracts it to
	 * get the solve time.
	 */
	private long startTimer = 0;
	private long endTimer = 0;
	private char alphabet[] = {
		'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 
		'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 
		'W', 'X', 'Y', 'Z'
	};
	/**
	 * Holds the PixelImage from the last zoom-filter render so onBackPressed can recycle it; it
	 * stays null until that filter is used.
	 */
	private PixelImage pixImg;
	/** Sets up the layout of the activity, sets up the AdView, and sets up the button click handlers
	 * 
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // load saved data
		loadSavedData(savedInstanceState == null);

	    // Reuses the process-wide active session if there is one. Otherwise it restores the
	    // session from the bundle written by onSaveInstanceState, or creates a fresh one, and
	    // makes it active.
	    Session session = Session.getActiveSession();
	    if (session == null) 
	    {
	        if (savedInstanceState != null) 
	        {
	            session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
	        }
	        if (session == null) 
	        {
	            session = new Session(this);
	        }
	        Session.setActiveSession(session);
	        // A session created with a cached token is opened for reading right away with the
	        // status callback, so updateView sees it open.
	        if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) 
	        {
	            session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
	        }
	    }
	    
        // log level number
        Log.d("WAI", "" + GlobalSettings.levelNumber);
       
        // create letters
        createLetters();
        
        // set contentview
        setContentView(R.layout.activity_main);
        
        /*
		 *  Setup admob ad
		 */
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
        // Lookup the main RelativeLayout
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.main_layout);
        // Add the adView to it
        RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.FILL_PARENT,
        		RelativeLayout.LayoutParams.FILL_PARENT);
        // Pins the banner to the bottom of the main layout, centered horizontally.
        adsParams.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);
        adView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layout.addView(adView, adsParams);
        // Initiate a generic request to load it with an ad
        AdRequest request = new AdRequest();
        adView.loadAd(request);
              
		// END ADMOB CLIENT
        try {
        	// Loads the AsyncTask class here, on the main thread, before any RequestAsyncTask is
        	// created; a missing class is only printed.
        	Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
        	e.printStackTrace();
        }
                
        // set up initial ui information
        setUIInformation();
        
		// update image
        setPixelImage(GlobalSettings.levelNumber);
        // setPixelImage, just above, needs the tiles built by createLetters and the views from
        // setContentView, so it runs after both.
        image = (ImageView) findViewById(R.id.whatAmIPic);
        // Each tap lowers currentImageSize by one before the switch. From the starting 3, the
        // first tap renders size 2, the next size 1, and the next reaches 0 and changes nothing;
        // later taps go below every case.
        image.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				currentImageSize--;
				
				switch(currentImageSize){
					case IMAGE_SIZE_ORIG:
	
					break;
					case IMAGE_SIZE_SMAL:
						// Spending a shrink needs at least one; the streak resets here, only for
						// the second shrink at size 1.
						if (GlobalSettings.shrinks > 0){
							numberConsequtiveGuesses = 0;
							// create the new image (increase difficulty)
							setCurrentGuessScore(SMAL_SCORE);
							int resId = getResourceId(GlobalSettings.levelNumber);
							image.setImageBitmap(filterImage(resId, IMAGE_SIZE_SMAL));
							
							// update intances
							GlobalSettings.shrinks--;
							
							// Queues a refresh so the shrink count just decremented is shown.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									updateUIInformation();
								}
							});
						} else {
							Toast.makeText(getApplicationContext(), "Oh no! You're all out of Shrinks!", Toast.LENGTH_SHORT).show();
						}
					break;
					case IMAGE_SIZE_MEDI:
						if (GlobalSettings.shrinks > 0){
							// create the new image (increase difficulty)
							setCurrentGuessScore(MEDI_SCORE);
							int resId = getResourceId(GlobalSettings.levelNumber);
							image.setImageBitmap(filterImage(resId, IMAGE_SIZE_MEDI));
							
							// update intances
							GlobalSettings.shrinks--;
							
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									updateUIInformation();
								}
							});
						} else {
							Toast.makeText(getApplicationContext(), "Oh no! You're all out of Shrinks!", Toast.LENGTH_SHORT).show();
						}
					break;
					case IMAGE_SIZE_MEGA:
						// Re-renders at the starting size without spending a shrink.
						setCurrentGuessScore(MEGA_SCORE);
						int resId = getResourceId(GlobalSettings.levelNumber);
						image.setImageBitmap(filterImage(resId, IMAGE_SIZE_MEGA));

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateUIInformation();
							}
						});
					
					break;
				}					
			}
        });
        
            
        // undo button, remove last letter on click
        ImageView i = (ImageView) findViewById(R.id.undoButton);
        i.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				removeLastCharFromGuessContainer();
			}
		
        });
        // guess(check) button
        ImageView g = (ImageView) findViewById(R.id.buttonGuess);
        g.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				checkGuessedText();
			}
		
        });
        
        // get the facebook share button and create a new on click listener
        // that captures the main view and saves it for sharing
        ImageView f = (ImageView) findViewById(R.id.facebook_share);
        // Snapshots the whole main view through its drawing cache and hands the bitmap to
        // saveImage. updateView at the end of onCreate replaces this listener with one chosen by
        // session state.
        f.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				View content = findViewById(R.id.whatAmIMainView);
				content.refreshDrawableState();
				content.setDrawingCacheEnabled(true);

				Bitmap b = content.getDrawingCache();
				saveImage(b);
			}
		
        });
        
        TextView t = (TextView)findViewById(R.id.guessContainer);
        t.setText("");
        // Sets the share button's action from the current session: share when it is open, log in
        // otherwise.
        updateView();
    }
    
    @Override 
    public void onDestroy() {
       // Destroy the AdView.
       if (adView != null) {
         // Releases the banner before the activity goes away.
         adView.destroy();
       }
       super.onDestroy();
    }
    
    /**
     * Writes the bitmap as a full-quality JPEG under saved_images on external storage, then posts
     * that file through publishStory. The name takes a random number below 10000, for example
     * wai-image-4821.jpg, and an older file with the same name is deleted first. If the file
     * cannot be opened, the error is printed and nothing is posted.
     */
    private void saveImage(Bitmap b){
		Toast.makeText(getApplicationContext(), "Creating your help request! Please wait...", Toast.LENGTH_LONG).show();
		Log.d("WAI", "Saving BMP");
		File myDir = new File(Environment.getExternalStorageDirectory() + "/saved_images");
		Log.d("WAI", Environment.getExternalStorageDirectory() + "/saved_images");
		
		myDir.mkdirs();							
		Random generator = new Random();
		int n = 10000;
		n = generator.nextInt(n);
		String fname = "wai-image-"+ n +".jpg";
		File file = new File (myDir, fname);
		if (file.exists ()) file.delete (); 
		try {
			FileOutputStream out = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			publishStory(myDir + "/" + fname);
			out.flush();
			out.close();
		   
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Posts the saved image as a photo through an asynchronous Graph request to me/photos. It does
     * nothing without an active session. Without the publish permission it only starts a
     * permission request and returns, so no post is sent on that call.
     */
    private void publishStory(String file) {
    	Log.i("WAI", "PUBLISHSTORY: " + file);
    	Session session = Session.getActiveSession();

    	if (session != null){

    		// Check for publish permissions
    		List<String> permissions = session.getPermissions();
    		// isSubsetOf checks every entry of PERMISSIONS against the permissions the session
    		// already holds.
    		if (!isSubsetOf(PERMISSIONS, permissions)) {
    			pendingPublishReauthorization = true;
    			Session.NewPermissionsRequest newPermissionsRequest = new Session
    					.NewPermissionsRequest(this, PERMISSIONS);
    			session.requestNewPublishPermissions(newPermissionsRequest);
    			return;
    		}

    		Bundle postParams = new Bundle();
    		postParams.putString("name", "Help! I'm stuck on Level " + GlobalSettings.levelNumber);
    		postParams.putString("caption", "Sam testing shiz...");
    		postParams.putString("description", "some description");
    		postParams.putString("link", "www.google.co.uk");
    		// The JPEG is decoded and compressed again into the bytes sent in the picture
    		// parameter.
    		Bitmap bi = BitmapFactory.decodeFile(file);
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	    bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    	    byte[] data = baos.toByteArray();
    	    postParams.putByteArray("picture", data);

    		// Runs when the request finishes. A response with an error shows its message in a
    		// toast; otherwise a success toast appears. The returned id is read, and only a parse
    		// failure is logged.
    		Request.Callback callback= new Request.Callback() {
    			@Override
    			public void onCompleted(Response response) {
    				// a failed request has no graph object
    				if (response.getGraphObject() != null) {
    					JSONObject graphResponse = response
    							.getGraphObject()
    							.getInnerJSONObject();
    					try {
    						graphResponse.getString("id");
    					} catch (JSONException e) {
    						Log.i("WAI", "JSONError: " + e.getMessage());
    					}
    				}
    				FacebookRequestError error = response.getError();
    				if (error != null) {
    					Toast.makeText(getApplicationContext(),
    							error.getErrorMessage(),
    							Toast.LENGTH_SHORT).show();
    				} else {
    					Toast.makeText(getApplicationContext(), 
    							"Help request sent to facebook!",
    							Toast.LENGTH_SHORT).show();
    				}
    			}
    		};

    		Request request = new Request(session, "me/photos", postParams, 
    				HttpMethod.POST, callback);

    		// Runs the request off the main thread; the callback above reports the outcome.
    		RequestAsyncTask task = new RequestAsyncTask(request);
    		task.execute();
    	}

    }
        
    
    
    /** Removes the last character from the guessContainer textview
     * 
     * 
     */
    private void removeLastCharFromGuessContainer(){
    	// Example: CAT becomes CA; an empty guess is left as it is.
    	TextView t = (TextView)findViewById(R.id.guessContainer);
    	if(t.getText().toString().length() > 0){
    		String newString = t.getText().toString();
    		
    		newString = newString.substring(0, newString.length()-1);
    		t.setText(newString);
    	}
    }   

    /**
     * Appends the Character code to the guessContainer text view.
     * @param c as Char to add to the end of the TextView
     */
    private void appendToGuessContainer(char c){
    	// Letters are added in uppercase, matching the uppercase form checkGuessedText compares
    	// against.
    	TextView t = (TextView)findViewById(R.id.guessContainer);
        String currentText = t.getText().toString();
        t.setText(currentText+String.format("%s", Character.toUpperCase(c)));
    }
    /**
     * Creates a new array of images for the ascii characters
     */	
    private void createLetters(){
    	// loop for a - z
    	try {
	    	Resources res = getResources();
	    	for(int i = 0; i < alphabet.length; i++){
	    		// Looks up a drawable named after the lowercase letter, so 'A' gives drawable a;
	    		// index i of letters matches index i of alphabet.
	    		int resId = res.getIdentifier(String.format("%s", Character.toLowerCase(alphabet[i])), "drawable", getApplicationContext().getPackageName());
	    		letters[i] = new Letter(BitmapFactory.decodeResource(res, resId), alphabet[i]);
	    	}
    	} catch(NullPointerException e) {
    		// Logs the failure; entries after the failing letter stay null.
    		Log.e("WAI",e.getMessage());
    	} 
    	
    }   
    
  
    /**
     * Sets the score for the current guess; currently does nothing.
     */
    private void setCurrentGuessScore(int score){
	}

    /**
     * Sets the initial values of the ui elements (preference based data)
     */
    private void setUIInformation(){
    	// get the current player shrinks and display
    	try{
	    	
	    	TextView shrinks = (TextView)findViewById(R.id.shrinksText);
	    	// Shows the shrink count and the level as level/total, for example 3/40 when
	    	// getLevelsTotal returns 40.
	    	shrinks.setText(""+GlobalSettings.shrinks);
	    	
	    	TextView levels = (TextView)findViewById(R.id.picNumText);
	    	levels.setText(GlobalSettings.levelNumber + "/" + globalStats.getLevelsTotal());
	    	TextView copyRight = (TextView)findViewById(R.id.copyrightText);
	    	copyRight.setText("Image © " +imageNames.copyRights[GlobalSettings.levelNumber-1]);
	
	    	TextView t = (TextView)findViewById(R.id.numberOfLettersText);
	    	t.setText("This word is " + imageNames.getItemAt(GlobalSettings.levelNumber-1).length() + " letters long");
    	} catch(ArrayIndexOutOfBoundsException e){
   			e.printStackTrace();
    	}
    }

    /**
     * Update method updates the ui elements on a change (ran in the UI thread)
     */
    private void updateUIInformation(){
    	// get the current player shrinks and display
    	try{
	    	
	    	// Same refresh as setUIInformation, queued through runOnUiThread after the shrinks or
	    	// the level change.
	    	TextView shrinks = (TextView)findViewById(R.id.shrinksText);
	    	shrinks.setText(""+GlobalSettings.shrinks);
	    	
	    	TextView levels = (TextView)findViewById(R.id.picNumText);
	    	levels.setText(GlobalSettings.levelNumber+"/"+globalStats.getLevelsTotal());
	    	TextView copyRight = (TextView)findViewById(R.id.copyrightText);
	    	copyRight.setText("Image © " +imageNames.copyRights[GlobalSettings.levelNumber-1]);
	    	
	    	TextView t = (TextView)findViewById(R.id.numberOfLettersText);
	    	t.setText("This word is " + imageNames.getItemAt(GlobalSettings.levelNumber-1).length() + " letters long");
    	} catch(ArrayIndexOutOfBoundsException e){
    		e.printStackTrace();
    	}
    }
    
    
    /**
     * Maps a level to its picture drawable through padLeft, so level 7 looks up i0007; the result
     * is 0 when no such drawable exists.
     */
    private int getResourceId(int lNumber)
    {
    	Resources res = getResources();
		int resId = res.getIdentifier("i"+padLeft(lNumber), "drawable", getPackageName());
		return resId;
    }
    /**
     * Sets the current image to show and set up and creates a 
     * new Letter instance for each of those characters, adding
     * them to the letters array ready
     * @param levelNumber as int to get the correct image
     */
    private void setPixelImage(final int levelNumber)
    {
		// Queues a refresh of the labels for the level held in GlobalSettings, which this method
		// reads throughout.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateUIInformation();
			}
		});
		int resId = getResourceId(GlobalSettings.levelNumber);

    	// get correct solution from text array
		String imageSolution = imageNames.getItemAt(GlobalSettings.levelNumber -1);
		
		//MAX 18 letters on screen
		// Randomize them and put into array of Letter, check for duplicates
		// initialise variables
		Random rand = new Random();
		int lettersInName[] =  new int[imageSolution.length()];
		lettersToUse = new Letter[MAX_LETTERS];
		int nameLen = imageSolution.length();
		lastElementsUsed = new int[nameLen];
		
		// loop for each letter in name of solution, assign the correct place in lettersToUse to the alphabet position
		for(int x = 0; x < alphabet.length; x++){
			// For each position of the solution, records the alphabet index of its character. The
			// solution must be uppercase to match, so CAT gives 2, 0, 19.
			for(int i = 0; i < nameLen; i++){
				if(imageSolution.charAt(i) == alphabet[x]){
					lettersInName[i] = x;
				}
			}	
		}
		
		// place correct letters in lettersToUse
		int letterCounter = 0;
		// The answer's tiles fill the last nameLen slots in order; for CAT, slots 15, 16 and 17
		// get C, A and T.
		for(int i = MAX_LETTERS - nameLen; i < MAX_LETTERS; i++){
			lettersToUse[i] = letters[lettersInName[letterCounter]];
			letterCounter++;
		}
		
		// get remaining letters
		for(int i = 0; i < (MAX_LETTERS-nameLen); i++){
			// Remaining slots, from 0 upward, get random letters, drawn again while in_array finds
			// the letter already in lettersToUse.
			int r = rand.nextInt(25);
			while (in_array(lettersToUse, letters[r].getLetter()))
			{
		       r = rand.nextInt(25);
			}
			// add the letter to array if nopt in array
			lettersToUse[i] = letters[r];
		}
		
		// shuffle the lettersToUse array
		shuffle(lettersToUse);
		
		// After the shuffle, setupLetters binds each slot to its tile view; an index error there
		// is printed and the level still loads.
		try{
			setupLetters();
		} catch(ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
				
		setCurrentGuessScore(MEGA_SCORE);
		
		image = (ImageView) findViewById(R.id.whatAmIPic);
		// Every new level starts again at the largest size, so taps on the picture count down from
		// here.
		currentImageSize = IMAGE_SIZE_MEGA;
		image.setImageBitmap(filterImage(resId, IMAGE_SIZE_MEGA));
		
		// check for shrinks won
		checkWonShrinks();
		
		// The solve timer starts only after the picture has been rendered.
		startTimer = System.currentTimeMillis();
    }
    
    /**
     * Decodes the level's drawable and renders it with the filter in GlobalSettings.filteringType,
     * at a strength from GlobalStats picked by difficulty and size. The pointillize, mosaic and
     * marble filters work on an ARGB int array that is turned back into an ARGB_8888 bitmap. The
     * zoom filter returns PixelImage's bitmap directly.
     */
    private Bitmap filterImage(int resId, int scale)
    {
    	Bitmap artWork = BitmapFactory.decodeResource(getResources(), resId);
    	int width = artWork.getWidth();
		int height = artWork.getHeight();
		int src[] = null;

		// Stays 0 when the size is not one of the three filtered sizes, for example size 0.
		int scaleValue = 0;
		
		switch (GlobalSettings.difficultyType) {
		case GlobalStats.DIFF_EASY:
			switch(scale){
				case IMAGE_SIZE_SMAL:
					scaleValue = GlobalStats.EASY_IMAGE_SMAL;
					break;
				case IMAGE_SIZE_MEDI:
					scaleValue = GlobalStats.EASY_IMAGE_MEDI;
					break;
				case IMAGE_SIZE_MEGA:
					scaleValue = GlobalStats.EASY_IMAGE_MEGA;
					break;
			}
		    break;
		case GlobalStats.DIFF_NORMAL:
			switch(scale){
				case IMAGE_SIZE_SMAL:
					scaleValue = GlobalStats.NORMAL_IMAGE_SMAL;
					break;
				case IMAGE_SIZE_MEDI:
					scaleValue = GlobalStats.NORMAL_IMAGE_MEDI;
					break;
				case IMAGE_SIZE_MEGA:
					scaleValue = GlobalStats.NORMAL_IMAGE_MEGA;
					break;
			}
		    break;
		case GlobalStats.DIFF_HARD:
			switch(scale){
				case IMAGE_SIZE_SMAL:
					scaleValue = GlobalStats.HARD_IMAGE_SMAL;
					break;
				case IMAGE_SIZE_MEDI:
					scaleValue = GlobalStats.HARD_IMAGE_MEDI;
					break;
				case IMAGE_SIZE_MEGA:
					scaleValue = GlobalStats.HARD_IMAGE_MEGA;
					break;
			}
		    break;
		}
		
		
		Bitmap bitmap;
    	
    	switch (GlobalSettings.filteringType) {
    		case GlobalStats.IMAGE_FILTER_POINT:
    			PointillizeFilter filter = new PointillizeFilter();
			    filter.setEdgeColor(0xff000000);
			    filter.setScale(scaleValue);
			    filter.setRandomness(0.5f);
			    filter.setAmount(4.0f);
			    filter.setFuzziness(0.1f);
			    filter.setTurbulence(10.0f);
			    filter.setGridType(1);
			    src = AndroidUtils.bitmapToIntArray(artWork);
			    src = filter.filter(src, width, height);
			    break;
    		case GlobalStats.IMAGE_FILTER_MOSAIC:
    			BlockFilter blockFilter = new BlockFilter();
    			// Block size is the scale value, so a larger value gives coarser blocks.
    			blockFilter.setBlockSize(scaleValue);
			    src = AndroidUtils.bitmapToIntArray(artWork);
    			src = blockFilter.filter(src, width, height);
			    break;
    		case GlobalStats.IMAGE_FILTER_ZOOM:
    			// Decodes the drawable again for PixelImage, then recycles it after taking the
    			// bitmap for the requested size.
    			pixImg = new PixelImage(BitmapFactory.decodeResource(getResources(), resId));
    			bitmap = null;
    			
    			switch (scale) {
	    			case IMAGE_SIZE_MEGA:
	    				bitmap = pixImg.getMegaPixelImage();
	    				pixImg.recycle();
	    				break;
	        		case IMAGE_SIZE_MEDI:
	        			bitmap = pixImg.getMediumPixelImage();
	        			pixImg.recycle();
	        			break;
	        		case IMAGE_SIZE_SMAL:
	        			bitmap = pixImg.getSmallPixelImage();
	        			pixImg.recycle();
	        			break;
    			}
    			return bitmap;
    		case GlobalStats.IMAGE_FILTER_MARBLE:
    			MarbleFilter mFilter = new MarbleFilter();
    			
    			// Marble scales are five below the scale value; for example, 18 becomes 13.
    			mFilter.setXScale(scaleValue - 5);
    			mFilter.setYScale(scaleValue - 5);
    			mFilter.setAmount(15);
    			mFilter.setTurbulence(0.4f);
    			src = AndroidUtils.bitmapToIntArray(artWork);
    			src = mFilter.filter(src, width, height);
    			
    	}
    	
    	bitmap = Bitmap.createBitmap(src, width, height, Bitmap.Config.ARGB_8888);
    	return bitmap;
    }
    
    /**
     * Swaps each position with a random position from the whole array, in place.
     */
    private void shuffle(Letter array[])
    {
    	// creating a new random number generator 
		Random rgen = new Random();
	    for (int i=0; i<array.length; i++) 
	    {
            int randomPosition = rgen.nextInt(array.length);
            Letter temp = array[i];
            array[i] = array[randomPosition];
            array[randomPosition] = temp;
        }
    }
    
    /**
     * Called as each picture loads, so after three correct guesses in a row the shrink is awarded
     * when the next level appears. It resets the streak, adds the shrink to both globalStats and
     * GlobalSettings, and plays the enlarge animation on the count. The enlarge listener then
     * chains the shrink animation.
     */
    private void checkWonShrinks()
    {
		if (numberConsequtiveGuesses >= GUESSES_TO_WIN_SHRINK){
			Toast.makeText(getApplicationContext(), "You've gained a Shrink for " +
					"3 correct guesses in a row!", Toast.LENGTH_LONG).show();
			
			numberConsequtiveGuesses = 0;
			globalStats.setShrinksLeft(1);
			GlobalSettings.shrinks++;
			
			// shrinks earned! animation (GOTTA ANIMATE BABY!)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// animations
					final TextView text = (TextView)findViewById(R.id.shrinksText);
					// animate!
					animEnlarge = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enlarge);
					animShrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink);
					
					// load animations
					animEnlarge.setAnimationListener( animationEnlargeListener);
					animShrink.setAnimationListener( animationShrinkListener);
					
					// start animations
					text.startAnimation(animEnlarge);
					updateUIInformation();
				}
			});
		}
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any running enlarge or shrink animation on the shrink count while the screen is
		// paused.
		TextView text = (TextView)findViewById(R.id.shrinksText);
		text.clearAnimation();
	}

   private Animation animEnlarge, animShrink;
   
   /**
    * When the enlarge animation ends, starts animShrink on the same view, so the count grows and
    * then returns.
    */
   Animation.AnimationListener animationEnlargeListener = new Animation.AnimationListener() {
	        // If enlarge is complete, start shrink
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	TextView text = (TextView)findViewById(R.id.shrinksText);
		    	text.startAnimation(animShrink);
		    }

		    @Override
		    public void onAnimationRepeat(Animation animation) {}

		    @Override
		    public void onAnimationStart(Animation animation) {}
   };
   
   Animation.AnimationListener animationShrinkListener = new Animation.AnimationListener() {
	        // If shrink is complete, end
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    }

		    @Override
		    public void onAnimationRepeat(Animation animation) {}

		    @Override
		    public void onAnimationStart(Animation animation) {}
   };
   
    /**
     * Writes the current settings to the save file when save is true, then reads it back and processes it
     */
    private void loadSavedData(boolean save){
		// When saving, the file is rewritten from the current GlobalSettings before it is read, so
		// the read returns those same values, with processSaveString applying the level floor. A
		// restored activity may run in a new process, where GlobalSettings hold only their
		// defaults, so it only reads the file.
		// Example content: "3|2|1|0" is level 3, 2 shrinks, filtering 1, difficulty 0.
		String filename = "waiSave.dat";
		// format: levelNumber|shrinks|filteringType|difficultyType
		String outputString = GlobalSettings.levelNumber+"|"+GlobalSettings.shrinks+"|"+GlobalSettings.filteringType+"|"+GlobalSettings.difficultyType;

		File myDir = getFilesDir();

		if (save) {
			try {	
			    File saveFile = new File(myDir + "/wai/", filename);
 			    // mkdirs returns true only when the folder was just made; the FileOutputStream
 			    // below creates the file whenever the folder exists.
 			    if (saveFile.getParentFile().mkdirs()) {
			    	saveFile.createNewFile();
			    }
			    FileOutputStream fos = new FileOutputStream(saveFile);
			    fos.write(outputString.getBytes());
			    fos.flush();
			    fos.close();
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		
    	// load the saved data back and process
    	// read from file
		try 
		{
		    File saveFile = new File(myDir + "/wai/", filename);
    		// Lines are joined without separators, so the one-line save format reads back
    		// unchanged.
    		InputStream in = new BufferedInputStream (new FileInputStream(saveFile));
    		BufferedReader r = new BufferedReader(new InputStreamReader(in));
    		StringBuilder total = new StringBuilder();
    		String line;
    		while ((line = r.readLine()) != null) {
    		    total.append(line);
    		}
    			
    		// Any read or parse error, including a missing file, is printed by the catch below and
    		// leaves GlobalSettings as they were up to that point.
    		processSaveString(total.toString());
    			
    		r.close();
    		in.close();
    		Log.d("WAI", "Contents: " + total);
    			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}	
    }
      
   /**
    * Splits on the literal bar and assigns the four fields in order; a level of 0 or below becomes
    * 1. Too few parts or a non-number throws, leaving the fields assigned before that point
    * changed, and loadSavedData's catch prints it.
    */
   private void processSaveString(String in){
	   String [] parts = in.split("\\|"); 
	   GlobalSettings.levelNumber = Integer.parseInt(parts[0]);
	   
	   if(GlobalSettings.levelNumber <= 0)
		   GlobalSettings.levelNumber = 1;
	   GlobalSettings.shrinks = Integer.parseInt(parts[1]);
	   GlobalSettings.filteringType = Integer.parseInt(parts[2]);
	   GlobalSettings.difficultyType = Integer.parseInt(parts[3]);
   }
   
   @Override
   public void onBackPressed() {
	   super.onBackPressed();
	   try{
		   // pixImg is null until the zoom filter has rendered; the NullPointerException in that
		   // case is printed and ignored.
		   pixImg.recycle();
	  } catch(NullPointerException ex) {
		  ex.printStackTrace();
	  }
   }
  
   /**
    * Linear search; returns false for an empty array.
    */
   private boolean in_array(int[] array, int value) {
	    for (int i = 0; i < array.length; i++) {
	       if (array[i] == value) return true;
	    }
	    return false;
   }  
   
   /**
    * For a partly built array, only the slots before the first null are compared.
    */
   private boolean in_array(Letter[] array, char value)
   {
	   try{
		   for (int i = 0; i < array.length; i++) {
			   if (array[i].getLetter() == value) return true;
		   }
	   } catch(NullPointerException e){
		  // unfilled slots end the search
	   }
	  return false; 
   }
   
   /**
    * Creates the letter images on the UI and sets up the click handlers
    */
   private void setupLetters()
   {
	   // L1
		LetterView l1 = (LetterView)findViewById(R.id.letter_1);
		l1.setImageBitmap(lettersToUse[0].getLetterImg());
		l1.setLetter(lettersToUse[0]);
		// The listener reads the view's stored Letter at click time, so the tile set by the latest
		// setupLetters call is the one appended.
		l1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l1 = (LetterView)findViewById(R.id.letter_1);
				Log.d("WAI", "Letter: " + l1.getLetter().getLetter());
				appendToGuessContainer(l1.getLetter().getLetter());
			}
		});
		// END L1
		
		// L2
		LetterView l2 = (LetterView)findViewById(R.id.letter_2);
		l2.setImageBitmap(lettersToUse[1].getLetterImg());
		l2.setLetter(lettersToUse[1]);
		l2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l2 = (LetterView)findViewById(R.id.letter_2);
				Log.d("WAI", "Letter: " + l2.getLetter().getLetter());
				appendToGuessContainer(l2.getLetter().getLetter());
			}
		});
		// END L2
		
		// L3
		LetterView l3 = (LetterView)findViewById(R.id.letter_3);
		l3.setImageBitmap(lettersToUse[2].getLetterImg());
		l3.setLetter(lettersToUse[2]);
		l3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l3 = (LetterView)findViewById(R.id.letter_3);
				Log.d("WAI", "Letter: " + l3.getLetter().getLetter());
				appendToGuessContainer(l3.getLetter().getLetter());
			}
		});
		// END L3
		
		// L4
		LetterView l4 = (LetterView)findViewById(R.id.letter_4);
		l4.setImageBitmap(lettersToUse[3].getLetterImg());
		l4.setLetter(lettersToUse[3]);
		l4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l4 = (LetterView)findViewById(R.id.letter_4);
				Log.d("WAI", "Letter: " + l4.getLetter().getLetter());
				appendToGuessContainer(l4.getLetter().getLetter());
			}
		});
		// END L4
		
		// L5
		LetterView l5 = (LetterView)findViewById(R.id.letter_5);
		l5.setImageBitmap(lettersToUse[4].getLetterImg());
		l5.setLetter(lettersToUse[4]);
		l5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l5 = (LetterView)findViewById(R.id.letter_5);
				Log.d("WAI", "Letter: " + l5.getLetter().getLetter());
				appendToGuessContainer(l5.getLetter().getLetter());
			}
		});
		// END L5
		
		// L6
		LetterView l6 = (LetterView)findViewById(R.id.letter_6);
		l6.setImageBitmap(lettersToUse[5].getLetterImg());
		l6.setLetter(lettersToUse[5]);
		l6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l6 = (LetterView)findViewById(R.id.letter_6);
				Log.d("WAI", "Letter: " + l6.getLetter().getLetter());
				appendToGuessContainer(l6.getLetter().getLetter());
			}
		});
		// END L6

		// L7
		LetterView l7 = (LetterView)findViewById(R.id.letter_7);
		l7.setImageBitmap(lettersToUse[6].getLetterImg());
		l7.setLetter(lettersToUse[6]);
		l7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l7 = (LetterView)findViewById(R.id.letter_7);
				Log.d("WAI", "Letter: " + l7.getLetter().getLetter());
				appendToGuessContainer(l7.getLetter().getLetter());
			}
		});
		// END L7
		
		// L8
		LetterView l8 = (LetterView)findViewById(R.id.letter_8);
		l8.setImageBitmap(lettersToUse[7].getLetterImg());
		l8.setLetter(lettersToUse[7]);
		l8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l8 = (LetterView)findViewById(R.id.letter_8);
				Log.d("WAI", "Letter: " + l8.getLetter().getLetter());
				appendToGuessContainer(l8.getLetter().getLetter());
			}
		});
		// END L8
		
		// l9
		LetterView l9 = (LetterView)findViewById(R.id.letter_9);
		l9.setImageBitmap(lettersToUse[8].getLetterImg());
		l9.setLetter(lettersToUse[8]);
		l9.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l9 = (LetterView)findViewById(R.id.letter_9);
				Log.d("WAI", "Letter: " + l9.getLetter().getLetter());
				appendToGuessContainer(l9.getLetter().getLetter());
			}
		});
		// END l9

		// l10
		LetterView l10 = (LetterView)findViewById(R.id.letter_10);
		l10.setImageBitmap(lettersToUse[9].getLetterImg());
		l10.setLetter(lettersToUse[9]);
		l10.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l10 = (LetterView)findViewById(R.id.letter_10);
				Log.d("WAI", "Letter: " + l10.getLetter().getLetter());
				appendToGuessContainer(l10.getLetter().getLetter());
			}
		});
		// END l10
		
		// l11
		LetterView l11 = (LetterView)findViewById(R.id.letter_11);
		l11.setImageBitmap(lettersToUse[10].getLetterImg());
		l11.setLetter(lettersToUse[10]);
		l11.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l11 = (LetterView)findViewById(R.id.letter_11);
				Log.d("WAI", "Letter: " + l11.getLetter().getLetter());
				appendToGuessContainer(l11.getLetter().getLetter());
			}
		});
		// END l11
		
		// l12
		LetterView l12 = (LetterView)findViewById(R.id.letter_12);
		l12.setImageBitmap(lettersToUse[11].getLetterImg());
		l12.setLetter(lettersToUse[11]);
		l12.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l12 = (LetterView)findViewById(R.id.letter_12);
				Log.d("WAI", "Letter: " + l12.getLetter().getLetter());
				appendToGuessContainer(l12.getLetter().getLetter());
			}
		});
		// END l12
		
		// l13
		LetterView l13 = (LetterView)findViewById(R.id.letter_13);
		l13.setImageBitmap(lettersToUse[12].getLetterImg());
		l13.setLetter(lettersToUse[12]);
		l13.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l13 = (LetterView)findViewById(R.id.letter_13);
				Log.d("WAI", "Letter: " + l13.getLetter().getLetter());
				appendToGuessContainer(l13.getLetter().getLetter());
			}
		});
		// END l13
		
		// l14
		LetterView l14 = (LetterView)findViewById(R.id.letter_14);
		l14.setImageBitmap(lettersToUse[13].getLetterImg());
		l14.setLetter(lettersToUse[13]);
		l14.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l14 = (LetterView)findViewById(R.id.letter_14);
				Log.d("WAI", "Letter: " + l14.getLetter().getLetter());
				appendToGuessContainer(l14.getLetter().getLetter());
			}
		});
		// END l14
		
		// l15
		LetterView l15 = (LetterView)findViewById(R.id.letter_15);
		l15.setImageBitmap(lettersToUse[14].getLetterImg());
		l15.setLetter(lettersToUse[14]);
		l15.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l15 = (LetterView)findViewById(R.id.letter_15);
				Log.d("WAI", "Letter: " + l15.getLetter().getLetter());
				appendToGuessContainer(l15.getLetter().getLetter());
			}
		});
		// END l15
		
		// l16
		LetterView l16 = (LetterView)findViewById(R.id.letter_16);
		l16.setImageBitmap(lettersToUse[15].getLetterImg());
		l16.setLetter(lettersToUse[15]);
		l16.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l16 = (LetterView)findViewById(R.id.letter_16);
				Log.d("WAI", "Letter: " + l16.getLetter().getLetter());
				appendToGuessContainer(l16.getLetter().getLetter());
			}
		});
		// END l16
		
		// l17
		LetterView l17 = (LetterView)findViewById(R.id.letter_17);
		l17.setImageBitmap(lettersToUse[16].getLetterImg());
		l17.setLetter(lettersToUse[16]);
		l17.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l17 = (LetterView)findViewById(R.id.letter_17);
				Log.d("WAI", "Letter: " + l17.getLetter().getLetter());
				appendToGuessContainer(l17.getLetter().getLetter());
			}
		});
		// END l17
		
		// l18
		LetterView l18 = (LetterView)findViewById(R.id.letter_18);
		l18.setImageBitmap(lettersToUse[17].getLetterImg());
		l18.setLetter(lettersToUse[17]);
		l18.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				LetterView l18 = (LetterView)findViewById(R.id.letter_18);
				Log.d("WAI", "Letter: " + l18.getLetter().getLetter());
				appendToGuessContainer(l18.getLetter().getLetter());
			}
		});
		// END l18
   }
        
    /**
     * Zero-pads to four digits: 7 gives 0007 and 123 gives 0123; 10000 or more keeps all its
     * digits.
     */
    private String padLeft(int in) 
    {
        return String.format("%04d", in);
    }
   /** Checks the guessed text against the solution for the current level
    * and moves on to the next level on a correct guess
    */
    
   private void checkGuessedText(){
	   TextView e = (TextView)findViewById(R.id.guessContainer);
	   String txt = e.getText().toString();
	   Log.i("WAI", txt.toUpperCase() + " / " + imageNames.getItemAt(GlobalSettings.levelNumber -1));
	   // The guess is uppercased before it is compared with the solution for levelNumber-1.
	   if(txt.toUpperCase().equals(imageNames.getItemAt(GlobalSettings.levelNumber -1))){
		    numberConsequtiveGuesses++;
		    
		    // Solve time in seconds; for example, 12500 ms gives 12.5.
		    endTimer = System.currentTimeMillis() - startTimer;
		    float totalTime = (float)endTimer/ 1000;
		    
		    	    
			Resources res = getResources();
			// The solved picture's id is taken before levelNumber is increased, so GreatGuess gets
			// the level just solved.
			int resId = res.getIdentifier("i"+padLeft(GlobalSettings.levelNumber), "drawable", getPackageName());
		   Log.i("WAI", "Correct guess!");
		   GlobalSettings.levelNumber++;
		   Intent intent = new Intent(this, GreatGuess.class);
		   intent.putExtra("imageRes", resId);
		   intent.putExtra("guessTime", totalTime);
		   
		   // Request code 1 is what onActivityResult checks before loading the next level.
		   startActivityForResult(intent, 1);
		   e.setText("");
	   } else {
		   // if the guess is part of the answer, give the player a hint else say try again
		   if(imageNames.getItemAt(GlobalSettings.levelNumber -1).contains(txt.toUpperCase())){
				   // contains is true for any part of the answer, such as CA in CAT, and also for
				   // an empty guess.
				   Toast.makeText(getApplicationContext(), "Ooooh! Almost. Keep going!", Toast.LENGTH_LONG).show();
		   } else {
		   	
			   Toast.makeText(getBaseContext(), "Oops! Try again!", Toast.LENGTH_LONG).show();
		   }
		   
	   }
   }
   

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
    		// if the game is complete
    		if (requestCode == 1) {
    			// GreatGuess returns RESULT_OK however it is left, so the next image loads after
    			// back as well.
    			if (resultCode == Activity.RESULT_OK) 
    			{
    				// Passing the last level opens GameComplete instead of loading another image,
    				// and closes this screen, which has no level left to play.
    				if(GlobalSettings.levelNumber > GlobalStats.levelsTotal)
    				{
        				Intent i = new Intent(this, GameComplete.class);
        				startActivity(i);
        				finish();
    				} else {
    					setPixelImage(GlobalSettings.levelNumber);
    				}
    			}
    		}
    		// Passes every result to the active session so its login and permission flows can
    		// finish.
    		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
    
   /**
    * Reads wai.dat from private storage and joins its lines with no separator. An IOException,
    * including a missing file, is printed, and the text read so far, possibly empty, is returned.
    */
   private String readFile() throws IOException
   {
      String datax = "";
      try 
      {
         FileInputStream fIn = openFileInput("wai.dat") ;
         InputStreamReader isr = new InputStreamReader(fIn) ;
         BufferedReader buffreader = new BufferedReader(isr) ;

         String readString = buffreader.readLine() ;
         while (readString != null) 
         {
            datax += readString ;
            readString = buffreader.readLine() ;
         }

         isr.close() ;
         } 
         catch (IOException ioe) {
            ioe.printStackTrace() ;
         }
         return datax ;
     }
   
   
   /**
    * Writes v as decimal text to wai.dat in private storage, replacing earlier contents; errors
    * are printed.
    */
   private void saveFile(int v, int shrinks) throws IOException 
   {
      try
      {
          String fName = "wai.dat";
          String text = String.format("%d", v);
          FileOutputStream fos = openFileOutput(fName, Context.MODE_PRIVATE);
          fos.write(text.getBytes());
          fos.close();
      } catch (IOException e) {
             e.printStackTrace();
      }
   }

   /**
    * Every session state change re-runs updateView, so the share button's action follows login and
    * logout.
    */
   private class SessionStatusCallback implements Session.StatusCallback {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) 
	    {
	        updateView();
	    }
	}

	/**
	 * Shows the share button when the session state is open and hides it when the state is closed.
	 */
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    if (state.isOpened()) {
	    	ImageView f = (ImageView) findViewById(R.id.facebook_share);
	    	f.setVisibility(ImageView.VISIBLE);
	    } else if (state.isClosed()) {
	    	ImageView f = (ImageView) findViewById(R.id.facebook_share);
	    	f.setVisibility(ImageView.INVISIBLE);
	    }
	}

	/**
	 * True when every entry of subset is in superset; an empty subset gives true.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
	    for (String string : subset) {
	        if (!superset.contains(string)) {
	            return false;
	        }
	    }
	    return true;
	}
	
	@Override
    public void onStart() 
    {
        super.onStart();
        // The callback is attached while the screen is visible and detached in onStop, pairing
        // each add with a remove.
        Session.getActiveSession().addCallback(statusCallback);
    }

    @Override
    public void onStop() 
    {
        super.onStop();
        Session.getActiveSession().removeCallback(statusCallback);
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        Session session = Session.getActiveSession();
        // Stores the session in the bundle that onCreate passes to restoreSession after
        // re-creation.
        Session.saveSession(session, outState);
    }
    

    /**
     * Replaces the share button's listener. With an open session, a tap snapshots the main view
     * and calls saveImage; otherwise a tap starts login through onClickLogin.
     */
    private void updateView() 
    {
        Session session = Session.getActiveSession();
        if (session.isOpened()) 
        {
        	ImageView i = (ImageView) findViewById(R.id.facebook_share);
        	i.setOnClickListener(new OnClickListener(){

    			@Override
    			public void onClick(View v) {
    				
    				View content = findViewById(R.id.whatAmIMainView);
    				content.refreshDrawableState();
    				content.setDrawingCacheEnabled(true);

    				Bitmap b = content.getDrawingCache();
    				saveImage(b);
    			}
    		
            });
        } else {
        	ImageView i = (ImageView) findViewById(R.id.facebook_share);
        	i.setOnClickListener(new OnClickListener(){

    			@Override
    			public void onClick(View v) {
    				onClickLogin();
    			}
    		
            });
        	
        }
    }    
    
    private void onClickLogin() 
    {
        Session session = Session.getActiveSession();
        
        // A session neither opened nor closed, such as one just created, is opened in place; an
        // opened or closed one is replaced through openActiveSession, which may show the login UI.
        if (!session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(this)
            	.setCallback(statusCallback));
        } else {
            Session.openActiveSession(this, true, statusCallback);
        }
    }

    /**
     * Closes the session and clears its stored token, so a later onCreate finds no cached token to
     * open.
     */
    private void onClickLogout() 
    {
        Session session = Session.getActiveSession();
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
    }

    /********************************* ADMOB FUNCTIONALITY ***********************************/
	private AdView adView;
    // AdMob ad unit id
    private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
}
