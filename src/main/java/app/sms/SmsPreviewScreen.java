/*
 * Shows the message currently selected in the message list on a full-screen canvas, with Back
 * returning to the list and Send opening the send screen. It reads messageIndex and messages from
 * midlet.messageList and reuses that screen's drawWrapped for layout, so it previews whichever
 * entry the list currently points to.
 */
package app.sms;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SmsPreviewScreen extends Canvas {

	private SmsMidlet midlet;
	private int pointerX;
	private int pointerY;

	String[] exitOptions = { "Exit?" };

	int selectedIndex = 0;


	int lightColor = 0x00ffffff;
	int darkColor = 0x00000000;
	int accentColor = 0xeeb1c3;

	Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN | Font.STYLE_BOLD, Font.SIZE_SMALL);

	Font boldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN | Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public SmsPreviewScreen(SmsMidlet midlet) {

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
		g.drawString("Sms Preview", width / 2, 5, Graphics.TOP
				| Graphics.HCENTER);
		
		
		
		//Content
		g.setColor(lightColor);
		// White content area from just below the 36-pixel title down to the bottom.
		g.fillRect(0, titleHeight, width, height);
		
		g.setColor(darkColor);
		// First baseline at y = 60; drawWrapped only sets the font, so the text and the bottom bar
		// below are both drawn in darkColor.
		midlet.messageList.drawWrapped(g, midlet.messageList.messages[midlet.messageList.messageIndex], 0, 60, getWidth(), smallFont);
		

	
		
		
		// Bottom bar in darkColor, still the current colour from before the text.
		g.fillRect(0, height - titleHeight, width, height);

		g.setColor(lightColor);
		g.setFont(boldFont);
		// Divider one pixel into the bottom bar.
		g.drawLine(0, height - titleHeight + 1, width, height
				- titleHeight + 1);
		g.drawString("Back", sidePadding, height - 12,
				Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Send", width - sidePadding, height - 12,
				Graphics.BOTTOM | Graphics.RIGHT);

	}

	protected void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;

	}

	protected void pointerDragged(int x, int y) {

	}

	/**
	 * Send and Back are 60-pixel strips at the right and left of the bottom 34 rows.
	 */
	protected void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		
		// Send Sms
		if (x >= (getWidth() - 60) && x <= getWidth() && y >= getHeight() - 34
				&& y <= getHeight()) {
			
			midlet.sendScreen.show();
			
		} 
		//Back To message list
		if (x >= 0 && x <= 60 && y >= getHeight() - 34
				&& y <= getHeight()) {
			
			midlet.messageList.show();
			
		} 

	}

	/**
	 * Right and left act like the Send and Back labels; raw soft key codes are checked after the
	 * switch.
	 */
	public void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);

		switch (gameAction) {
		case Canvas.RIGHT:
			
			midlet.sendScreen.show();
			break;

		case Canvas.LEFT:
		
			midlet.messageList.show();
			break;

		}

		// Right soft key
		if (keyCode == -7) {
			
			midlet.sendScreen.show();
		
			// Left soft key
		} else if (keyCode == -6) {
			
			midlet.messageList.show();
			
			
		} 

		repaint();
	}

	public void paint(Graphics g) {
		drawScreen(g);
	}

	
	public void show() {
		midlet.display.setCurrent(this);
	}

}
