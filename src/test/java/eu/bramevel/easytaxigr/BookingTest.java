/*
 * Runs the booking form inside Robolectric against a local HttpServer that records each decoded
 * post body and answers with the text in reply. The setup starts the server on a free loopback
 * port, gives its URL to the app through the ServerEmailURL system property, and opens the form
 * with the booking button; teardown clears the property and stops the server. Tests fill the
 * fields through small helpers, click send, then run the main looper until the result dialog
 * appears, and check the dialog text, the recorded posts and the state of the fields.
 */
package eu.bramevel.easytaxigr;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import eu.bramevel.easytaxigr.activities.MainActivity;
import eu.bramevel.easytaxigr.common.CommonVars;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking form: its check, the send through a mail server of the test's own, and the result. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread, so the list must be
	 * thread-safe.
	 */
	private final List<String> posts = new CopyOnWriteArrayList<>();
	/**
	 * Volatile because a test changes it while the server thread reads it; the default puts
	 * SERVER_EMAIL_RESPONSE inside other markup, and the sent-mail test expects that reply to
	 * count as sent.
	 */
	private volatile String reply = "<p>" + CommonVars.SERVER_EMAIL_RESPONSE + "</p>";
	private ActivityController<MainActivity> controller;
	private View form;

	@Before
	public void openTheForm() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress() for the
		// URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The body is URL-decoded as UTF-8 before it is stored, so the tests compare plain
			// text, including the non-ASCII departure.
			posts.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), UTF_8));
			byte[] body = reply.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("ServerEmailURL", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
				+ ":" + server.getAddress().getPort() + "/send_email.php");

		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.findViewById(R.id.btnBooking).performClick();
		// The fragment transaction from the click is committed asynchronously, so the looper must
		// run before the form fragment can be found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		form = activity.getSupportFragmentManager().findFragmentByTag(CommonVars.ContFrgTag).getView();
	}

	@After
	public void stopTheServer() {
		System.clearProperty("ServerEmailURL");
		server.stop(0);
	}

	private void type(int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	private String typed(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private Spinner spinner(int id) {
		return (Spinner) form.findViewById(id);
	}

	private boolean marked(int id) {
		// A field counts as marked when its background was created from form_error_border.
		return shadowOf(form.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.form_error_border;
	}

	private void fillIn() {
		type(R.id.editFname, "John");
		type(R.id.editLname, "Doe");
		type(R.id.editTel, "1234");
		type(R.id.editEmail, "jdoe@mail.example");
		type(R.id.editDep, "Heraklion");
		type(R.id.editDest, "Rethymnon");
		type(R.id.editNpersons, "4");
		type(R.id.editComms, "two suitcases");
		// Position 0 of each spinner is the nothing-selected row, so every pick here is 1 or
		// above.
		spinner(R.id.title_spinner).setSelection(1);
		spinner(R.id.spYear).setSelection(2);
		spinner(R.id.spMonth).setSelection(6);
		spinner(R.id.spDay).setSelection(3);
		spinner(R.id.spTime).setSelection(10);
	}

	private String sendAndWaitForTheDialog() throws InterruptedException {
		form.findViewById(R.id.button1).performClick();
		// Waits up to about ten seconds in 10 ms steps, running the main looper each time so the
		// send task's result can reach the activity and open the dialog.
		for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) shadowOf(dialog).getView()).getText().toString();
	}

	@Test
	public void filledFormIsPostedConfirmedAndEmptied() throws Exception {
		fillIn();
		type(R.id.editDep, "Ηράκλειο");

		assertEquals(form.getContext().getString(R.string.email_sent), sendAndWaitForTheDialog());
		assertEquals(1, posts.size());
		// The fields arrive in a fixed order, with language first and each spinner pick sent as
		// its shown value.
		assertEquals("language=en&title=Mr&fname=John&lname=Doe&tel=1234&email=jdoe@mail.example"
				+ "&dep=Ηράκλειο&dest=Rethymnon&npersons=4&year=2027&month=June&day=3&time=09:00"
				+ "&comments=two suitcases", posts.get(0));
		assertEquals("", typed(R.id.editFname));
		assertEquals("", typed(R.id.editComms));
		// After a confirmed send the text fields are emptied and each spinner goes back to its
		// nothing-selected row, whose item is null.
		assertNull(spinner(R.id.title_spinner).getSelectedItem());
	}

	@Test
	public void replyWithoutTheTokenIsNotSent() throws Exception {
		// A reply without the token counts as not sent, so the form keeps its values.
		reply = "mail could not be sent";
		fillIn();

		assertEquals(form.getContext().getString(R.string.email_not_sent), sendAndWaitForTheDialog());
		assertEquals(1, posts.size());
		assertEquals("John", typed(R.id.editFname));
	}

	@Test
	public void refusedFieldsAreMarkedAndNothingIsPosted() throws Exception {
		fillIn();
		type(R.id.editEmail, "jdoe@");
		type(R.id.editLname, "");
		spinner(R.id.spTime).setSelection(0);

		form.findViewById(R.id.button1).performClick();
		// No dialog is expected here, so a fixed pause gives any post time to reach the server
		// before checking that none arrived.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(marked(R.id.editEmail));
		assertTrue(marked(R.id.editLname));
		assertTrue(marked(R.id.spTime));
		assertFalse(marked(R.id.editFname));
		// spYear was picked in fillIn, so it stays clear while the refused fields are marked.
		assertFalse(marked(R.id.spYear));
		assertEquals(form.getContext().getString(R.string.form_errors), ShadowToast.getTextOfLatestToast());
		assertTrue(posts.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void marksShownBeforeTheAppWasLeftClearOnceFixed() throws Exception {
		// An empty form is refused at once, marking each checked field, including the text fields
		// and the spinners.
		form.findViewById(R.id.button1).performClick();
		assertTrue(marked(R.id.editFname));
		assertTrue(marked(R.id.spYear));
		// After the activity is stopped and brought back, the fields filled next and the
		// successful check must clear the marks set before.
		controller.pause().stop().restart().start().resume();
		fillIn();

		assertEquals(form.getContext().getString(R.string.email_sent), sendAndWaitForTheDialog());
		assertFalse(marked(R.id.editFname));
		assertFalse(marked(R.id.spYear));
	}
}
