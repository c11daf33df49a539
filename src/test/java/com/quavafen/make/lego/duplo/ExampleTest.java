/*
 * Robolectric tests for the Example screen, which shows one image of one building. start launches
 * Example with a building index and an image index as extras. assertShows compares the displayed
 * bitmap with an assets file through MainTest.isAsset. assertStarted checks the class and extras
 * of the next intent the screen started. The tests cover out-of-range indexes, button visibility
 * at each end, Next and Previous, Home and the menu, and choosing a building from a long-press
 * dialog.
 */
package com.quavafen.make.lego.duplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ExampleTest {

	/**
	 * setup() drives the activity through creation to a resumed, visible state, so views and click
	 * listeners exist when the test reads them.
	 */
	static Example start(int building, int image) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Example.class);
		i.putExtra(Example.EXAMPLE, building);
		i.putExtra(Example.IMAGE, image);
		return Robolectric.buildActivity(Example.class, i).setup().get();
	}

	static void assertShows(Example example, String filename) throws IOException {
		ImageView image = (ImageView) example.findViewById(R.id.example_image);
		assertTrue(filename, MainTest.isAsset(((BitmapDrawable) image.getDrawable()).getBitmap(), filename));
	}

	static void assertStarted(Example example, Class<?> activity, int building, int image) {
		// getNextStartedActivity removes the intent it returns, so successive calls check
		// successive launches in order.
		Intent i = shadowOf(example).getNextStartedActivity();
		assertEquals(activity.getName(), i.getComponent().getClassName());
		// A missing extra reads as -1, so passing -1 asserts that the intent carries no such
		// extra.
		assertEquals(building, i.getIntExtra(Example.EXAMPLE, -1));
		assertEquals(image, i.getIntExtra(Example.IMAGE, -1));
	}

	@Test
	public void showsTheImageFileAndHidesTheButtonAtEachEnd() throws IOException {
		// Tapping row 1 of Main gives building 1 and image 0, the same intent the app itself
		// produces.
		Intent fromMain = MainTest.tapRow(MainTest.launch().get(), 1);
		Example first = Robolectric.buildActivity(Example.class, fromMain).setup().get();
		assertShows(first, "tower/tower01.png");
		assertEquals(View.INVISIBLE, first.findViewById(R.id.buttonPrevious).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.buttonNext).getVisibility());

		// The test expects image index 99 to fall back to the last image, tower10. At that end
		// Previous shows and Next hides.
		Example pastEnd = start(1, 99);
		assertShows(pastEnd, "tower/tower10.png");
		assertEquals(View.VISIBLE, pastEnd.findViewById(R.id.buttonPrevious).getVisibility());
		assertEquals(View.INVISIBLE, pastEnd.findViewById(R.id.buttonNext).getVisibility());
	}

	@Test
	public void buildingPastTheEndShowsTheLastBuilding() throws IOException {
		// A building index past the last one is expected to show the last building, bridge, at its
		// first image.
		assertShows(start(99, 0), "bridge/bridge1.png");
	}

	@Test
	public void nextAndPreviousRelaunchOnTheSameBuilding() {
		Example example = start(1, 5);
		example.findViewById(R.id.buttonNext).performClick();
		assertStarted(example, Example.class, 1, 6);
		// A fresh activity at image 5 for each button, so Next is checked as 5 to 6 and Previous
		// as 5 to 4 from the same start.
		example = start(1, 5);
		example.findViewById(R.id.buttonPrevious).performClick();
		assertStarted(example, Example.class, 1, 4);
	}

	@Test
	public void homeButtonAndMenuGoBackToMain() {
		Example example = start(0, 1);
		example.findViewById(R.id.buttonHome).performClick();
		// peek leaves the intent in the queue, so assertStarted can still pop and check the same
		// launch.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(example).peekNextStartedActivity().getFlags());
		assertStarted(example, Main.class, -1, -1);
		assertTrue(shadowOf(example).clickMenuItem(Example.MENU_HOME));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(example).peekNextStartedActivity().getFlags());
		assertStarted(example, Main.class, -1, -1);
	}

	@Test
	public void longPressOnThePictureOpensAnotherBuilding() {
		Example example = start(0, 2);
		assertTrue(example.findViewById(R.id.example_image).performLongClick());
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// The dialog lists Main.total entries, one per building, without the extra link row that
		// Main's list has.
		assertEquals(Main.total, items.getAdapter().getCount());
		assertEquals("Bridge", items.getAdapter().getItem(2).toString());
		shadowOf(items).performItemClick(2);
		// Picking building 2 relaunches Example on that building and keeps the current image
		// index, 2.
		assertStarted(example, Example.class, 2, 2);
	}
}
