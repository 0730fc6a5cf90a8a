/*
 * MIDlet that gets its Display first and then builds each screen once, handing itself to each so
 * they can switch to one another through these shared fields; each startApp shows a new
 * SplashScreen.
 */
package app.sms;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SmsMidlet extends MIDlet {

	Display display;
	HomeScreen homeScreen;
	MessageListScreen messageList;
	SmsPreviewScreen previewScreen;
	SendScreen sendScreen;

	public SmsMidlet() {
		display = Display.getDisplay(this);
		homeScreen = new HomeScreen(this);
		messageList = new MessageListScreen(this);
		previewScreen = new SmsPreviewScreen(this);
		sendScreen = new SendScreen(this);
	}

	protected void startApp() {
		display.setCurrent(new SplashScreen(this));
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

}
