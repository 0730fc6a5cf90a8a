/*
 * Shows a centred icon on white, then makes the home screen current from a timer thread two
 * seconds after construction.
 */
package app.sms;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Canvas {
	
	private SmsMidlet midlet;
	private Image splashIcon;
	
	public SplashScreen(final SmsMidlet midlet){
		this.midlet = midlet;
	
		try {
			splashIcon = Image.createImage("/Images/smsicon120.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		setFullScreenMode(true);

		// Hand on to the home screen after two seconds
		new Timer().schedule(new TimerTask() {
			public void run() {
				// Runs once, 2000 ms after construction, whether or not the splash was ever
				// painted.
				midlet.homeScreen.show();
			}
		}, 2000);
    }
	
	public void paint(Graphics g) {
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Centres the icon by offsetting it by half the spare width and height.
		g.drawImage(splashIcon, (getWidth() - splashIcon.getWidth())/2,(getHeight() - splashIcon.getHeight())/2, 0);
	}
	
	
}
