package com.quavafen.make.lego.duplo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one image from one building's gallery. Moving to another image relaunches this activity
 * with the new index instead of swapping the bitmap in place.
 */
public class Example extends Activity {
	
  	 /** 
     * The parameters passed to this activity
     */
    public static final String EXAMPLE = "id";
    public static final String IMAGE = "image";
    
    /**
     * Home menu
     */
    public static final int MENU_HOME = Menu.FIRST;
    
	private AdView mAdView;
    
    private int position = 0;
    private int imageId = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example);      
        // Look at what we got from the main activity
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	// A missing key reads as 0, so absent extras open the first building at its first
        	// image.
        	position = extras.getInt(EXAMPLE);
        	imageId = extras.getInt(IMAGE);
        } 
        ArrayList<ArrayList<String>> filenames = new ArrayList<ArrayList<String>>();
        getFilenames(filenames);
        // Look up the AdView as a resource
        mAdView = findViewById(R.id.stepAd);
        // Initiate a generic request
        AdRequest adRequest = new AdRequest();
        // Load the ad with the request
        mAdView.loadAd(adRequest);
        // Max number of buildings
        int maxPosition = filenames.size();
        // The buttons
        ImageButton buttonNext = findViewById(R.id.buttonNext);
        ImageButton buttonHome = findViewById(R.id.buttonHome);
        ImageButton buttonPrevious = findViewById(R.id.buttonPrevious);
        // Sanity checks
        if(position >= maxPosition - 1) {
        	position = maxPosition -1;
        }
        if(position < 0) {
        	position = 0;
        }
        ArrayList<String> gallery = filenames.get(position);
        int maxImages = gallery.size();
        // Clamps the image index and hides the button that would go past an end. For example, with
        // 5 images, an index of 7 becomes 4 and Next is hidden. A one-image gallery hides both
        // buttons.
        if(imageId >= maxImages - 1) {
        	imageId = maxImages - 1;
        	// We are at the last one
        	buttonNext.setVisibility(View.INVISIBLE);
        }
        if(imageId <= 0) {
        	imageId = 0;
        	// We are at the first
        	buttonPrevious.setVisibility(View.INVISIBLE);
        }
        // The image
        ImageView imageView = findViewById(R.id.example_image);
        imageView.setImageBitmap(getImage(gallery.get(imageId))); 
        // A long press on the picture offers the buildings
        registerForContextMenu(imageView);
        // Next button handler
        buttonNext.setOnClickListener(new View.OnClickListener() {
        @Override
		public void onClick(View v) {
        	// The only bound on this increment is that Next is hidden on the last image. The
        	// relaunched activity clamps the index again in onCreate.
        	imageId++;
    		moveImage(imageId);
        }
        });
        // Home button handler
        buttonHome.setOnClickListener(new View.OnClickListener() {
            @Override
    		public void onClick(View v) {
            	// Call home activity
            	goHome();
            }
            });
        // Previous button handler
        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
    		public void onClick(View v) {
            	imageId--;
        		moveImage(imageId);
            }
            });
    }
    
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // One item per building, its id the building's position
        Resources res = getResources();
        String[] description = res.getStringArray(R.array.description);
        int max = res.getInteger(R.integer.total);
        for(int i = 0; i < max; i++) {
        	menu.add(0, i, i, description[i]);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int building = item.getItemId();
        // The context item id is used as the building position, and the current image index is
        // kept.
        Intent i = new Intent(this, Example.class);
		i.putExtra(Example.EXAMPLE, building);
		i.putExtra(Example.IMAGE, imageId);
		startActivity(i);
        return super.onContextItemSelected(item);
    }
    
	/**
	 * Relaunches this activity with the same building and the given image index. The range check
	 * and button visibility are redone in onCreate.
	 */
	public void moveImage(int image) {
		Intent i = new Intent(this, Example.class);
		i.putExtra(Example.EXAMPLE, position);
		i.putExtra(Example.IMAGE, image);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean flag = super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_HOME, 0, R.string.menu_home);
		return flag;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag;

		switch (item.getItemId()) {
		case MENU_HOME:
			goHome();
			flag = true;
			break;
		/*
		 * For our purposes, should never get here
		 */
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}
	
	/**
	 * Back to the home page
	 */
	private void goHome() {
		Intent i = new Intent(Example.this, Main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	private void getFilenames(ArrayList<ArrayList<String>> filenames) {
		Resources res = getResources();
		String[] sets = res.getStringArray(R.array.sets);
		String[] files = res.getStringArray(R.array.files);
		String leading = res.getString(R.string.leading);
		String extension = res.getString(R.string.extension);
		int max = res.getInteger(R.integer.total);
		int[] images = res.getIntArray(R.array.images);
		String part;
		for(int i = 0; i < max; i++) {
			ArrayList<String> set = new ArrayList<String>();
			int pics = images[i];
			for(int j = 0; j < pics; j++) {
				if(pics >= 10 && (j + 1) < 10) {
					part = leading + (j+1); 
				} else {
					part = "" + (j+1);
				}
				set.add(sets[i] + "/" + files[i] + part + "." + extension);
			}
			filenames.add(set);
		}
	}
	
    /**
     * Pull the image file out of the assets.
     * 
     * @param filename
     *            Name of the file to read.
     * @return The decoded bitmap, or null if it could not be read.
     */
    protected Bitmap getImage(String filename) {
    	// Returns null when the asset cannot be opened or decoded. The stream is closed in every
    	// case.
    	AssetManager mngr = getAssets();
    	InputStream is = null;
    	Bitmap image = null;
		try {
			is = mngr.open(filename);
			image = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			// Skip
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// Skip
				}
			}
		}
		return image;
	}

	@Override
	public void onDestroy() {
		// Releases the ad view before the activity itself is torn down.
		mAdView.destroy();
		super.onDestroy();
	}
}
