/*
 * Opens the excursions list inside Robolectric, compares a row's title and picture with the
 * resource arrays, taps the row and checks the detail screen. It then shows a second excursion on
 * the detail screen that is already open and presses Back to return to the list. The main looper
 * is run after each step so the fragment transactions from the clicks are done before fragments
 * are looked up by their tags.
 */
package eu.bramevel.easytaxigr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import eu.bramevel.easytaxigr.activities.MainActivity;
import eu.bramevel.easytaxigr.common.CommonVars;
import eu.bramevel.easytaxigr.fragments.ExcFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The excursions list and the detail screen of a tapped row. */
@RunWith(RobolectricTestRunner.class)
public class ExcursionsTest {

	/**
	 * Compares pictures by the resource id their drawable was created from, not by pixels.
	 */
	private static int pictureOf(View v, int id) {
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String textOf(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void tappedRowShowsItsDetailsAndBackReturnsToTheList() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btnExcursions).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ExcFragment list = (ExcFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(CommonVars.ExcFrgTag);
		ListView lv = list.getListView();
		String[] titles = activity.getResources().getStringArray(R.array.ExcursionsTitle);
		String[] texts = activity.getResources().getStringArray(R.array.ExcursionsText);
		// The list has one row for each title in the ExcursionsTitle array.
		assertEquals(titles.length, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals(titles[1], textOf(row, R.id.textViewName));
		assertEquals(R.drawable.exc_samaria, pictureOf(row, R.id.image1));

		// Tapping row 1 puts the detail fragment on the back stack in place of the list.
		lv.performItemClick(row, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View det = activity.getSupportFragmentManager()
				.findFragmentByTag(CommonVars.ShowExcDetFrgTag).getView();
		assertEquals(titles[1], textOf(det, R.id.textViewTitle));
		// The screen shows the array's text rendered from HTML, so the expected value is rendered
		// the same way.
		assertEquals(Html.fromHtml(texts[1]).toString(), textOf(det, R.id.textView));
		assertEquals(R.drawable.exc_samaria, pictureOf(det, R.id.imageView));

		// Another excursion on the shown detail screen
		activity.ExcSelected(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The same view proves the visible detail fragment was refilled by ShowExcursionDet rather
		// than replaced.
		assertSame(det, activity.getSupportFragmentManager()
				.findFragmentByTag(CommonVars.ShowExcDetFrgTag).getView());
		assertEquals(titles[2], textOf(det, R.id.textViewTitle));
		assertEquals(R.drawable.exc_spinalonga, pictureOf(det, R.id.imageView));

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Back pops the transaction that replaced the list, so the detail fragment is gone and the
		// list shows again.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(CommonVars.ShowExcDetFrgTag));
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag(CommonVars.ExcFrgTag).isVisible());
	}
}
