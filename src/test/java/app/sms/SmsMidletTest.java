/*
 * Starts the MIDlet once per class in headless MicroEmulator and drives it by calling screen
 * handlers directly, checking the Display afterwards. Because setCurrent lands later, steps poll
 * with assertShows, and painting runs on the event thread onto Page, a Graphics that records drawn
 * strings. The static midlet is shared by all tests, so each test first sets the screen and
 * messageIndex it needs.
 */
package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The app as its user works it, headless, through SmsMidlet as MicroEmulator starts it. */
public class SmsMidletTest {

	static SmsMidlet midlet;
	static Displayable firstScreen;
	static long splashMillis;

	@BeforeClass
	public static void startApp() throws Exception {
		midlet = start();
		long started = System.currentTimeMillis();
		// Polls until the splash is current; the time from here until home shows is taken as the
		// splash duration.
		while (midlet.display.getCurrent() == null) {
			Thread.sleep(10);
		}
		firstScreen = midlet.display.getCurrent();
		assertShows(midlet.homeScreen);
		splashMillis = System.currentTimeMillis() - started;
	}

	static SmsMidlet start() {
		// With --usesystemclassloader the MIDlet comes from the test classpath; the one Headless
		// started is then read back from MIDletBridge.
		Headless.main(new String[] { "--usesystemclassloader", "app.sms.SmsMidlet" });
		return (SmsMidlet) MIDletBridge.getCurrentMIDlet();
	}

	// setCurrent lands a moment later, not at once
	static void assertShows(Displayable screen) throws InterruptedException {
		// Up to 50 waits of 100 ms, about five seconds, before the final assertSame decides.
		for (int i = 0; i < 50 && midlet.display.getCurrent() != screen; i++) {
			Thread.sleep(100);
		}
		assertSame(screen, midlet.display.getCurrent());
	}

	/** Keeps the strings drawn on it. */
	static class Page extends Graphics {
		List<String> lines = new ArrayList<String>();

		public void drawString(String text, int x, int y, int anchor) {
			lines.add(text);
		}

		public void setFont(Font font) {
		}

		public void setColor(int color) {
		}

		public void fillRect(int x, int y, int width, int height) {
		}

		public void drawLine(int x1, int y1, int x2, int y2) {
		}
	}

	// Paints on the event thread, as the phone does, and not beside the phone's own paint
	static Page paint(final SmsPreviewScreen screen) throws InterruptedException {
		final Page[] painted = new Page[1];
		midlet.display.callSerially(new Runnable() {
			public void run() {
				Page page = new Page();
				screen.paint(page);
				painted[0] = page;
			}
		});
		// If the paint has not run within about five seconds, null is returned and the caller's
		// use of it fails.
		for (int i = 0; i < 50 && painted[0] == null; i++) {
			Thread.sleep(100);
		}
		return painted[0];
	}

	@Test
	public void splashShowsForAboutTwoSecondsThenHome() {
		assertTrue(firstScreen instanceof SplashScreen);
		// Accepts 1500 to 3999 ms, so timing jitter around two seconds still passes.
		assertTrue("splash for " + splashMillis + " ms", splashMillis >= 1500 && splashMillis < 4000);
	}

	@Test
	public void homeOpensTheListAndItsBackReturns() throws Exception {
		midlet.homeScreen.show();
		assertShows(midlet.homeScreen);
		midlet.homeScreen.keyPressed(-7);
		assertShows(midlet.messageList);
		midlet.messageList.keyPressed(-6);
		assertShows(midlet.homeScreen);

		// The same by taps on the labels
		midlet.homeScreen.pointerReleased(170, 215);
		assertShows(midlet.messageList);
		midlet.messageList.pointerReleased(5, 215);
		assertShows(midlet.homeScreen);
	}

	@Test
	public void downAndUpStepThroughTheMessagesAndWrap() throws Exception {
		MessageListScreen list = midlet.messageList;
		list.show();
		assertShows(list);
		list.messageIndex = 0;

		// From 0, a -2 press moves to 1; two -1 presses go to 0 and then wrap to 99; -2 from 99
		// wraps back to 0.
		list.keyPressed(-2);
		assertEquals(1, list.messageIndex);
		list.keyPressed(-1);
		list.keyPressed(-1);
		assertEquals(99, list.messageIndex);
		list.keyPressed(-2);
		assertEquals(0, list.messageIndex);

		// Taps on the lower and the upper arrow
		list.pointerReleased(88, 220 - 50);
		assertEquals(1, list.messageIndex);
		list.pointerReleased(88, 40);
		list.pointerReleased(88, 40);
		assertEquals(99, list.messageIndex);
	}

	@Test
	public void selectPreviewsThatMessageAndBackReturnsToIt() throws Exception {
		MessageListScreen list = midlet.messageList;
		list.show();
		list.messageIndex = 3;
		list.keyPressed(-7);
		assertShows(midlet.previewScreen);

		Page page = paint(midlet.previewScreen);
		assertTrue(page.lines.contains("My day may be hectic."));
		assertTrue(page.lines.contains("My schedule may be tight."));

		midlet.previewScreen.keyPressed(-6);
		assertShows(list);
		assertEquals(3, list.messageIndex);
	}

	@Test
	public void sendDeliversTheChosenMessageToTheNumber() throws Exception {
		midlet.messageList.messageIndex = 4;
		midlet.previewScreen.show();
		midlet.previewScreen.keyPressed(-7);
		SendScreen send = midlet.sendScreen;
		assertShows(send);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		final Thread[] sender = new Thread[1];
		// Captures each println and remembers the thread that printed it, to check where the sms
		// send ran; the finally block restores standard output even on failure.
		System.setOut(new PrintStream(printed, true) {
			public void println(String line) {
				sender[0] = Thread.currentThread();
				super.println(line);
			}
		});
		try {
			send.numberField.setString("");
			send.commandAction(send.sendCommand, send);
			// An empty number must print nothing and only raise the warning alert.
			assertEquals("", printed.toString());
			assertTrue(midlet.display.getCurrent() instanceof Alert);

			send.numberField.setString("+15550100");
			send.commandAction(send.sendCommand, send);
			for (int i = 0; i < 50 && !(midlet.display.getCurrent() instanceof Alert
					&& ((Alert) midlet.display.getCurrent()).getString().startsWith("Sms sent")); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		assertEquals("SMS to sms://+15550100: Everyday I love you more than yesterday. Sweet dreams!",
				printed.toString().trim());
		// Sent off the command thread, which a permission prompt needs free
		assertNotSame(Thread.currentThread(), sender[0]);

		send.commandAction(send.backCommand, send);
		assertShows(midlet.previewScreen);
	}

	@Test
	public void drawWrappedBreaksAtNewlinesAndKeepsLinesWithinTheWidth() {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// Its own list, so that no paint of the app's screens runs beside it
		MessageListScreen list = new MessageListScreen(midlet);
		String[] messages = list.messages;
		for (int i = 0; i < messages.length; i++) {
			Page page = new Page();
			int y = list.drawWrapped(page, messages[i], 0, 72, 120, font);

			// Each drawn line advances y by the font height plus 1, so three lines from 72 return
			// 72 + 3 * (height + 1).
			assertEquals(72 + page.lines.size() * (font.getHeight() + 1), y);
			StringBuffer words = new StringBuffer();
			for (String line : page.lines) {
				assertTrue(line, font.stringWidth(line) <= 120);
				words.append(line).append(' ');
			}
			// Newlines and runs of spaces are collapsed on both sides, so only the words and their
			// order are compared.
			assertEquals(messages[i].replace('\n', ' ').replaceAll(" +", " ").trim(),
					words.toString().replaceAll(" +", " ").trim());
		}
		Page page = new Page();
		// A newline forces a break even though both words fit within 176 pixels.
		list.drawWrapped(page, "Good\nnight", 0, 0, 176, font);
		assertEquals(2, page.lines.size());
	}
}
