/*
 * Starts MainActivity from the launch intent that the package manager gives for the app, after
 * checking that this intent names MainActivity. The About test compares each of the four pages'
 * texts with its string resource rendered through Html.fromHtml. The Call test reads the next
 * started intent instead of placing a call.
 */
package eu.bramevel.easytaxigr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import eu.bramevel.easytaxigr.activities.MainActivity;
import eu.bramevel.easytaxigr.common.CommonVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start from the launcher, the About pages and Call. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void startAsTheLauncherDoes() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("eu.bramevel.easytaxigr");
		// Fails when the launcher entry of the manifest points at another activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(String tag, int id) {
		View page = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Renders a string resource from HTML, as the pages do, so the texts can be compared.
	 */
	private String html(int id) {
		return Html.fromHtml(activity.getString(id)).toString();
	}

	@Test
	public void aboutShowsTheFourPages() {
		// Going to the excursions first makes the About button rebuild all four pages over another
		// screen.
		activity.findViewById(R.id.btnExcursions).performClick();
		activity.findViewById(R.id.btnAbout).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(html(R.string.Page1Title), text(CommonVars.AboutFrg1Tag, R.id.textViewTitle));
		assertEquals(html(R.string.Page1Txt), text(CommonVars.AboutFrg1Tag, R.id.textViewBody));
		assertEquals(html(R.string.Page2Title), text(CommonVars.AboutFrg2Tag, R.id.textViewTitle));
		assertEquals(html(R.string.Page2Txt), text(CommonVars.AboutFrg2Tag, R.id.textView));
		assertEquals(html(R.string.Page2NoteTitle), text(CommonVars.AboutFrg2Tag, R.id.textViewNoteTitle));
		assertEquals(html(R.string.Page2Note), text(CommonVars.AboutFrg2Tag, R.id.textViewNote));
		assertEquals(html(R.string.Page3Title), text(CommonVars.AboutFrg3Tag, R.id.textViewTitle));
		assertEquals(html(R.string.Page3Txt), text(CommonVars.AboutFrg3Tag, R.id.textView));
		assertEquals(html(R.string.Page4Title), text(CommonVars.AboutFrg4Tag, R.id.textViewTitle));
		assertEquals(html(R.string.Page4Txt), text(CommonVars.AboutFrg4Tag, R.id.textView));
		// Besides matching the resource, the first title is pinned to a fixed text.
		assertEquals("Welcome to SampleCab", text(CommonVars.AboutFrg1Tag, R.id.textViewTitle));
	}

	@Test
	public void callDialsTheCompany() {
		activity.findViewById(R.id.btnCall).performClick();

		// Robolectric records the started intent instead of dialing, so its action and number can
		// be checked.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:00302100000000", call.getDataString());
	}
}
