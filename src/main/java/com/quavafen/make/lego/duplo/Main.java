package com.quavafen.make.lego.duplo;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lists every building, plus one extra row at the end that opens a link.
 */
public class Main extends ListActivity {
	
	/**
	 * Total number of buildings
	 */
	public static int total;
	
    /**
     * Home menu
     */
    public static final int MENU_HOME = Menu.FIRST;
    
    private AdView mAdView;
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Resources res = getResources();
        String[] description = res.getStringArray(R.array.description);
        String[] first = res.getStringArray(R.array.first);
     
        // Number of buildings; the list has one more entry for the link
        total = res.getInteger(R.integer.total);

        ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
        
        // The first array needs total + 1 entries, since the last icon belongs to the link row.
        for(int i = 0; i < total+1; i++) {
        	icons.add(getImage(first[i]));
        }
        
        setListAdapter(new MyListAdapter(this, description, icons));
        getListView().setTextFilterEnabled(true);
        
        registerForContextMenu(getListView());
        
        // Look up the AdView as a resource
        mAdView = findViewById(R.id.ad);
        // Initiate a generic request
        AdRequest adRequest = new AdRequest();
        // Load the ad with the request
        mAdView.loadAd(adRequest);
        
    }
    
    /**
     * Pull the image file out of the assets.
     * 
     * @param filename
     *            Name of the file to read.
     * @return The decoded bitmap, or null if it could not be read.
     */
    protected Bitmap getImage(String filename) {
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
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
    	Resources res = getResources();
    	// Row index total is the extra link row. Any other row opens that building at its first
    	// image.
    	if(position == total) {
    		Intent intent = new Intent(Intent.ACTION_VIEW);
    		intent.setData(Uri.parse(res.getString(R.string.link)));
    		startActivity(intent);
    	} else {
	    	Intent i = new Intent(Main.this, Example.class);
	    	i.putExtra(Example.EXAMPLE, position);
	    	i.putExtra(Example.IMAGE, 0);
	    	startActivity(i);
    	}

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
		// CLEAR_TOP, as goHome in Example, so Main instances don't pile up.
		Intent i = new Intent(Main.this, Main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back sends the task to the background instead of finishing this activity. Returning true
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Minimize the app
			moveTaskToBack(true);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

  	@Override
  	public void onDestroy() {
  		// Releases the ad view before the activity itself is torn down.
  		mAdView.destroy();
    	super.onDestroy();
	} 
}
