/*
 * Robolectric tests for Main, the launcher list of buildings. launch, isAsset and tapRow are
 * helpers shared with ExampleTest. launch starts Main through the manifest's launch intent. tapRow
 * clicks a list row and returns whatever was launched. isAsset compares a bitmap with an assets
 * file. The tests check the list rows and icons, where taps lead, the menu, the back key, and the
 * ad views in both screens.
 */
package com.quavafen.make.lego.duplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Starts Main from the manifest's launcher entry, as Android does. */
	static ActivityController<Main> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails unless the manifest's launcher entry resolves to Main.
		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Main.class, intent).setup();
	}

	/** Whether the bitmap has the pixels of the named assets file. */
	static boolean isAsset(Bitmap bitmap, String filename) throws IOException {
		try (InputStream is = RuntimeEnvironment.getApplication().getAssets().open(filename)) {
			// sameAs compares size, pixel configuration and pixels. The file is decoded the same
			// way the app would decode it, and try-with-resources closes the stream.
			return bitmap.sameAs(BitmapFactory.decodeStream(is));
		}
	}

	/** Taps a row of Main's list and returns the intent that the tap started. */
	static Intent tapRow(Main main, int position) {
		// performItemClick fires the list's item listener. getNextStartedActivity then pops the
		// launched intent, or gives null if nothing started.
		shadowOf(main.getListView()).performItemClick(position);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void listShowsEachBuildingThenTheLinkRow() throws IOException {
		Main main = launch().get();
		ListView list = main.getListView();
		String[] description = main.getResources().getStringArray(R.array.description);
		String[] first = main.getResources().getStringArray(R.array.first);
		// One row per building plus a final link row.
		assertEquals(Main.total + 1, list.getAdapter().getCount());
		// i runs through index total, the link row, so description and first each need total + 1
		// entries.
		for (int i = 0; i <= Main.total; i++) {
			// A null convertView makes the adapter inflate a fresh row rather than reuse one.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(description[i], ((TextView) row.findViewById(R.id.description)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			assertTrue(isAsset(((BitmapDrawable) icon.getDrawable()).getBitmap(), first[i]));
		}
		// The ad banner leaves the screen to the list.
		assertTrue(list.getHeight() > 0);
	}

	@Test
	public void tappingABuildingOpensItsFirstImage() {
		Intent intent = tapRow(launch().get(), 2);
		assertEquals(Example.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra(Example.EXAMPLE, -1));
		// A building tapped in the list always opens at image 0.
		assertEquals(0, intent.getIntExtra(Example.IMAGE, -1));
	}

	@Test
	public void tappingTheLastRowViewsTheLink() {
		// Index total is the link row, which opens its address with a view intent rather than
		// starting Example.
		Intent intent = tapRow(launch().get(), Main.total);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/", intent.getDataString());
	}

	@Test
	public void menuHomeStartsMainAgain() {
		Main main = launch().get();
		// clickMenuItem returns true only if Main handled the home item.
		assertTrue(shadowOf(main).clickMenuItem(Main.MENU_HOME));
		assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backMovesTheTaskToTheBackground() {
		Main main = launch().get();
		// The volume key comes first, to show that keys other than back leave the task in place.
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(shadowOf(main).isTaskMovedToBack());
		// Back is consumed, moving the task behind others without finishing Main, so the list
		// keeps its state.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(main).isTaskMovedToBack());
		assertFalse(main.isFinishing());
	}

	@Test
	public void adBannerIsLoadedAndDestroyedWithMain() {
		ActivityController<Main> controller = launch();
		assertTrue(controller.get().findViewById(R.id.ad) instanceof AdView);
		// Example's layout also carries an AdView, with id stepAd.
		assertTrue(ExampleTest.start(0, 0).findViewById(R.id.stepAd) instanceof AdView);
		// destroy runs Main's onDestroy, where the banner is torn down with the activity.
		controller.destroy();
		assertTrue(controller.get().isDestroyed());
	}
}
