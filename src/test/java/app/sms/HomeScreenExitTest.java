package app.sms;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet: in a JVM of its own, as the app is gone after it. */
public class HomeScreenExitTest {

	@Test
	public void exitEndsTheMidlet() throws Exception {
		SmsMidletTest.midlet = SmsMidletTest.start();
		SmsMidletTest.assertShows(SmsMidletTest.midlet.homeScreen);

		SmsMidletTest.midlet.homeScreen.keyPressed(-6);
		// notifyDestroyed ends the MIDlet a moment later; wait up to 5 seconds for MicroEmulator's
		// current MIDlet to change.
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == SmsMidletTest.midlet; i++) {
			Thread.sleep(100);
		}
		assertNotSame(SmsMidletTest.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
