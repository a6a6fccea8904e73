/*
 * Options screen for choosing the image filter and the difficulty. The radio buttons are checked
 * from the current GlobalSettings, and each click writes straight into GlobalSettings. Each filter
 * click also redraws a preview of drawable i0001 through the chosen filter. Done persists the
 * globals to the same save file MenuActivity reads, then opens MenuActivity. The Rate image opens
 * the app's store page.
 */
package com.pritetec.pixpix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.pritetec.pixelatedpics.R;
import com.jabistudio.androidjhlabs.filter.BlockFilter;
import com.jabistudio.androidjhlabs.filter.MarbleFilter;
import com.jabistudio.androidjhlabs.filter.PointillizeFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OptionsActivity extends Activity {
	
	/**
	 * Filter codes are stored in GlobalSettings.filteringType and saved as the third save-file
	 * field. Because they are final and initialised with constants, they can serve as switch
	 * labels. Renumbering them changes what existing save files mean.
	 */
	private final int IMAGE_OPTION_POINT = 0;
	private final int IMAGE_OPTION_MOSAIC = 1;
	private final int IMAGE_OPTION_ZOOM = 2;
	private final int IMAGE_OPTION_MARBLE = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);
		//temp for drawing filter
		filterImage(R.drawable.i0001, 18);
		//set checked buttons based on current settings
		setDifficultyFromSettings(GlobalSettings.difficultyType);
		setFilterFromSettings(GlobalSettings.filteringType);
		
		//required setup of global vars to add any new image filtering inputs
		RadioButton radio_filter_point = (RadioButton) findViewById(R.id.radio_filter_point);
		// Each filter button sets the code first and then redraws, since filterImage picks its
		// filter from the global; reversing the two lines would show the previous choice.
		radio_filter_point.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				GlobalSettings.filteringType = OptionsActivity.this.IMAGE_OPTION_POINT;
				//temp for drawing filter
				filterImage(R.drawable.i0001, 18);
			}
		});
		
		RadioButton radio_filter_mosaic = (RadioButton) findViewById(R.id.radio_filter_mosaic);
		radio_filter_mosaic.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				GlobalSettings.filteringType = OptionsActivity.this.IMAGE_OPTION_MOSAIC;
				//temp for drawing filter
				filterImage(R.drawable.i0001, 18);
			}
		});
		
		RadioButton radio_filter_zoom = (RadioButton) findViewById(R.id.radio_filter_zoom);
		radio_filter_zoom.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				GlobalSettings.filteringType = OptionsActivity.this.IMAGE_OPTION_ZOOM;
				//temp for drawing filter
				filterImage(R.drawable.i0001, 18);
			}
		});
		
		RadioButton radio_filter_marble = (RadioButton) findViewById(R.id.radio_filter_marble);
		radio_filter_marble.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				GlobalSettings.filteringType = OptionsActivity.this.IMAGE_OPTION_MARBLE;
				//temp for drawing filter
				filterImage(R.drawable.i0001, 18);
			}
		});
		
		RadioButton radio_diff_easy = (RadioButton) findViewById(R.id.radio_diff_easy);
		radio_diff_easy.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Difficulty clicks only change the global; nothing is written to disk until Done.
				GlobalSettings.difficultyType = GlobalStats.DIFF_EASY;
			}
		});
		
		RadioButton radio_diff_medium = (RadioButton) findViewById(R.id.radio_diff_medium);
		radio_diff_medium.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				GlobalSettings.difficultyType = GlobalStats.DIFF_NORMAL;
			}
		});
		
		RadioButton radio_diff_hard = (RadioButton) findViewById(R.id.radio_diff_hard);
		radio_diff_hard.setOnClickListener(new RadioButton.OnClickListener(){
			@Override
			public void onClick(View v) {
				GlobalSettings.difficultyType = GlobalStats.DIFF_HARD;
			}
		});
		
		//Click Button event
        ImageView done = (ImageView)findViewById(R.id.buttonDone);
        done.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View arg0) {
            	// Saving happens before navigation, so MenuActivity's own load, which does not
            	// overwrite an existing file, reads these choices back.
            	updateSaveFile();
            	Intent i = new Intent(getApplicationContext(), MenuActivity.class);
            	startActivity(i);
            }
        });
        
        //Click Button event
        ImageView img = (ImageView)findViewById(R.id.rateImg);
        img.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View arg0) {
            	// A market URI needs an installed app that can handle it; with none, startActivity
            	// throws ActivityNotFoundException and a toast is shown instead.
            	Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            	try {
            	    startActivity(goToMarket);
            	} catch (ActivityNotFoundException e) {
            	    Toast.makeText(getApplicationContext(), "Unable to open Google Play Store. Please try again later! We really appreciate your feedback. Thanks!", Toast.LENGTH_LONG).show();
            	}
            }
        });
	}
	
	/**
	 * Saving is done by loadSavedData, which writes and then reads back.
	 */
	private void updateSaveFile(){
		loadSavedData();
	}
	
	/**
	 * This version always writes. createNewFile runs only when the wai directory was just made,
	 * but FileOutputStream creates or truncates the file regardless, so the text becomes the
	 * current levelNumber|shrinks|filteringType|difficultyType. The file is then read back and
	 * parsed, so the globals round-trip through the text form. A write failure is logged and the
	 * read still runs on whatever the file held before.
	 */
	private void loadSavedData(){
		String filename = "waiSave.dat";
		String outputString = GlobalSettings.levelNumber + "|" + GlobalSettings.shrinks + "|" + GlobalSettings.filteringType + "|" + GlobalSettings.difficultyType;
		
		File myDir = getFilesDir();

		//create the save file if it doesn't exist, then write the current settings to it
        try{  
            File saveFile = new File(myDir+"/wai/", filename);
            if(saveFile.getParentFile().mkdirs()){
                saveFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(saveFile);
            fos.write(outputString.getBytes());
            fos.flush();
            fos.close();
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
	 * Same parsing as in MenuActivity. For example, "5|0|2|1" gives level 5, shrinks 0, filter 2
	 * (zoom) and difficulty 1. Short or non-numeric input throws into the caller's catch after the
	 * earlier fields are set.
	 */
	private void processSaveString(String in){
		//levelNumber|shrinks|filteringType|difficultyType
		String[] parts = in.split("\\|");
		GlobalSettings.levelNumber = Integer.parseInt(parts[0]);//levelNumber;
		GlobalSettings.shrinks = Integer.parseInt(parts[1]);//shrinks;
		GlobalSettings.filteringType = Integer.parseInt(parts[2]);//filteringType;
		GlobalSettings.difficultyType = Integer.parseInt(parts[3]);//difficultyType;
	}
	
	/**
	 * Checks the button that matches a GlobalStats difficulty constant; an unmatched value leaves
	 * none of the three checked.
	 */
	private void setDifficultyFromSettings(int v){
		switch(v){
		case GlobalStats.DIFF_EASY:
			RadioButton rEasy = (RadioButton) findViewById(R.id.radio_diff_easy);
			rEasy.setChecked(true);
			break;
		
		case GlobalStats.DIFF_NORMAL:
			RadioButton rNorm = (RadioButton) findViewById(R.id.radio_diff_medium);
			rNorm.setChecked(true);
			break;
			
		case GlobalStats.DIFF_HARD:
			RadioButton rHard = (RadioButton) findViewById(R.id.radio_diff_hard);
			rHard.setChecked(true);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Same for filter codes 0 to 3; any other code leaves the filter group unchecked.
	 */
	private void setFilterFromSettings(int v){
		switch(v){
		case IMAGE_OPTION_POINT:
			RadioButton rPoint = (RadioButton) findViewById(R.id.radio_filter_point);
			rPoint.setChecked(true);
			break;
		
		case IMAGE_OPTION_MOSAIC:
			RadioButton rMosaic = (RadioButton) findViewById(R.id.radio_filter_mosaic);
			rMosaic.setChecked(true);
			break;
			
		case IMAGE_OPTION_ZOOM:
			RadioButton rZoom = (RadioButton) findViewById(R.id.radio_filter_zoom);
			rZoom.setChecked(true);
			break;
			
		case IMAGE_OPTION_MARBLE:
			RadioButton rMarble = (RadioButton) findViewById(R.id.radio_filter_marble);
			rMarble.setChecked(true);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Decodes resId, runs it through the filter chosen by GlobalSettings.filteringType and shows
	 * the result in filter_image. scale sets the grain: with 18, the point filter uses scale 18
	 * and mosaic blocks are 18 pixels; zoom ignores it. An unknown code leaves the previous
	 * preview in place.
	 */
	private void filterImage(int resId, int scale){
		Bitmap artWork = BitmapFactory.decodeResource(getResources(), resId);
		int width = artWork.getWidth();
		int height = artWork.getHeight();
		int[] src;
		// Zoom centres its preview unscaled; the other filters fit theirs to the view.
		((ImageView)findViewById(R.id.filter_image)).setScaleType(ImageView.ScaleType.FIT_CENTER);
		switch(GlobalSettings.filteringType){
		case IMAGE_OPTION_POINT:
			// create filtered image (point)
			PointillizeFilter filter = new PointillizeFilter();
			filter.setEdgeColor(0xFF000000);
		    filter.setScale(scale);
		    filter.setRandomness( 0.5f );
		    filter.setAmount(4f);
		    filter.setFuzziness(0.1f);
		    filter.setTurbulence(10f);
		    filter.setGridType(1);
						    
		    // Pixels go out as an int array, and the filter returns an array of the same
		    // width×height. createBitmap then rebuilds an ARGB_8888 bitmap of the original size.
		    src = AndroidUtils.bitmapToIntArray(artWork);
		    src = filter.filter(src, width, height);
		    //create displays fitered image
		    ImageView img = (ImageView)findViewById(R.id.filter_image);
			img.setImageBitmap(Bitmap.createBitmap(src, width, height, Bitmap.Config.ARGB_8888));
			break;
		
		case IMAGE_OPTION_MOSAIC:
			//mosaic filter
			BlockFilter filter_mosaic = new BlockFilter();
			filter_mosaic.setBlockSize(scale);
			src = AndroidUtils.bitmapToIntArray(artWork);
			src = filter_mosaic.filter(src, width, height);
			//create displays fitered image
			ImageView img_mosaic = (ImageView)findViewById(R.id.filter_image);
			img_mosaic.setImageBitmap(Bitmap.createBitmap(src, width, height, Bitmap.Config.ARGB_8888));
			break;
			
		case IMAGE_OPTION_ZOOM:
			//zoom filter
			PixelImage pixImg = new PixelImage(BitmapFactory.decodeResource(this.getResources(), resId));
			Bitmap tmp = pixImg.getSmallPixelImage();
        	//create displays fitered image
			ImageView img_zoom = (ImageView)findViewById(R.id.filter_image);
			img_zoom.setScaleType(ImageView.ScaleType.CENTER);
			img_zoom.setImageBitmap(tmp);
			// Frees the source bitmap held by pixImg, after the scaled result has been handed to
			// the view.
			pixImg.recycle();
			break;
			
		case IMAGE_OPTION_MARBLE:
			//marble filter
			MarbleFilter filter_marble = new MarbleFilter();
			// Marble scales are twice the given scale, so 36 on each axis for the 18 used here.
			filter_marble.setXScale(scale*2);
			filter_marble.setYScale(scale*2);
			filter_marble.setAmount(15f);
			filter_marble.setTurbulence(0.4f);
			
			src = AndroidUtils.bitmapToIntArray(artWork);
			src = filter_marble.filter(src, width, height);
			//create displays fitered image
			ImageView img_marble = (ImageView)findViewById(R.id.filter_image);
			img_marble.setImageBitmap(Bitmap.createBitmap(src, width, height, Bitmap.Config.ARGB_8888));
			break;
			
		default:
			break;
		}
	}
}
