/*
 * Full-screen home canvas. Paint clears the screen to dark, draws a light title, a light body
 * showing in dark how many messages the shared list holds, and a dark bottom bar with light Exit
 * and Messages labels. Taps on those labels and the soft keys lead to two actions: showing the
 * message list or ending the MIDlet.
 */
package app.sms;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HomeScreen extends Canvas {

	private SmsMidlet midlet;

	int lightColor = 0x00ffffff;
	int darkColor = 0x00000000;

	Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	Font boldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN | Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public HomeScreen(SmsMidlet midlet) {

		this.midlet = midlet;
		setFullScreenMode(true);
	}

	private void drawScreen(Graphics g) {
		int width = getWidth();
		int height = getHeight();

		int titleHeight = 36;

		int sidePadding = 10;

		// Wipe Screen Clean
		g.setColor(darkColor);
		g.fillRect(0, 0, width, height);

		g.setColor(lightColor);
		g.setFont(boldFont);
		g.drawString("Good Night SMS", width / 2, 5, Graphics.TOP
				| Graphics.HCENTER);

		//Content
		g.fillRect(0, titleHeight, width, height);

		g.setColor(darkColor);
		// The colour is still dark here, so this text and the next fillRect's bottom bar both come
		// out dark.
		midlet.messageList.drawWrapped(g, midlet.messageList.messages.length
				+ " good night messages to send to the ones you love.", 0, 60, width, smallFont);

		g.fillRect(0, height - titleHeight, width, height);

		g.setColor(lightColor);
		g.setFont(boldFont);
		g.drawString("Exit", sidePadding, height - 12,
				Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Messages", width - sidePadding, height - 12,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	protected void pointerReleased(int x, int y) {

		// Open the messages
		if (x >= (getWidth() - 80) && x <= getWidth() && y >= getHeight() - 34
				&& y <= getHeight()) {

			midlet.messageList.show();

		}
		// Exit
		if (x >= 0 && x <= 60 && y >= getHeight() - 34
				&& y <= getHeight()) {

			midlet.notifyDestroyed();

		}
	}

	public void keyPressed(int keyCode) {

		// Right soft key
		if (keyCode == -7 || getGameAction(keyCode) == Canvas.FIRE) {

			midlet.messageList.show();

			// Left soft key
		} else if (keyCode == -6) {

			midlet.notifyDestroyed();

		}
	}

	public void paint(Graphics g) {
		drawScreen(g);
	}

	public void show() {
		midlet.display.setCurrent(this);
	}

}
