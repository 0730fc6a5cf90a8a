/*
 * Shows one stored message at a time on a full-screen canvas and lets the user step through the
 * list or leave it. Touch releases and key presses change messageIndex with wraparound and request
 * a repaint, or hand control to the midlet's home or preview screen. paint redraws the whole
 * screen from messageIndex. Message text is laid out by drawWrapped, which keeps its cursor in
 * instance fields that hasMoreLines, nextLine, findBreak and findLineEnd read and advance, so
 * those helpers depend on drawWrapped having set the fields first. SmsPreviewScreen reads
 * messageIndex and messages and calls drawWrapped to draw the same message.
 */
package app.sms;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageListScreen extends Canvas {

	/**
	 * Owning midlet; supplies the display this canvas is shown on and the home and preview screens
	 * it switches to.
	 */
	private SmsMidlet midlet;
	/**
	 * Drawn centred near the bottom with its top at height - 71, over the area whose release
	 * advances to the next message.
	 */
	private Image nextIcon;
	/**
	 * Drawn centred with its top at y = 22, over the area whose release steps to the previous
	 * message.
	 */
	private Image backIcon;
	private int pointerX;
	private int pointerY;

	/**
	 * Index of the shown message; navigation keeps it within 0 to messages.length - 1 by wrapping,
	 * and SmsPreviewScreen reads it to preview the same entry.
	 */
	int messageIndex = 0;
	
	/**
	 * Colour of the message text, black on the white content area.
	 */
	int textColor = 0x00000000;
	/**
	 * Fill colour of the header band drawn from y = 28.
	 */
	int headerColor = 0x00000000;
	int shade = 0;
	
	int accentColor = 0xeeb1c3;

	/**
	 * Font for the wrapped message body.
	 */
	Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Font for the title counter and the Back and Select labels.
	 */
	Font boldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN | Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	
	private final Font messageFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	/**
	 * The fields from here to readPos are the wrapping cursor: drawWrapped resets them on each
	 * call and its helpers read and advance them, so a call never sees state left by an earlier
	 * one.
	 */
	private int textLength;
	private Font wrapFont;
	private String text;
	/**
	 * Pixel width a line may take before findBreak ends it.
	 */
	private int maxWidth;
	/**
	 * Index where the next line begins; findBreak moves it to the end of the current line, and
	 * nextLine steps it past a single separating space or newline.
	 */
	private int lineStart;
	/**
	 * Index the next line's substring is cut from; nextLine moves it in step with lineStart.
	 */
	private int readPos;
	
	/**
	 * Texts the user can pick from; an embedded newline forces a line break when drawWrapped lays
	 * the text out, and spaces are the only other break points.
	 */
	String[] messages = {
			"I think we dream so we don't have to be apart so long. If we're in each other's dreams, we can be together all the time. Good nite n Sweet dreams!",
			"Don't let little things get you down. Think of all the big reasons you can look up to God and say thanks tonight. Tomorrow, it's going to be a great day.",
			"Dreams touch your heart and soul. It's a magical memory that unites fantasy and reality. Hope you will have the sweetest dream tonight, Good night!",
			"My day may be hectic.\nMy schedule may be tight.\nBut I would never let the day end without saying Good night and Sweet dreams!",
			"Everyday I love you more than yesterday. Sweet dreams!",
			"Never search your happiness in others. It will make you feel alone. But search it in yourself, You will feel happy even if you are alone. Good night!",
			"In soft gleaming night of stars, May all your dreams come true. May every star of every night, bring love and joy to you. Good Night!",
			"Happiness is a perfume. You cannot spread on others without getting a few drops on urself. So always be happy to make others happy! Good night!",
			"Being a good person is like being a goal keeper. No matter how many goals we save. People will remember only the one that u missed. Good Night!",
			"Life is not always smooth and soft. There may be narrow ways, up and downs, darkness and shadows. Overcome everything with wisdom and patience. Good Night!",
			"To be most successful in life, always forget the problems that you faced in life, but never forget the lessons that those problems taught you! Good Night!",
			"The best bridge between despair and hope is a good night's sleep. Hope you have a restful Night.",
			"Like all, trust few, follow none, but learn from everyone. Good Night!",
			"The poorest man on earth is not the one without money, but is the one without a dream. Sweet dreams! Gd night!",
			"Trust is the easiest thing in the world to loose & the hardest thing to get back. To be trusted is a greater compliment than to be loved. Have a good nite!",
			"Tiredness draws across the mind making the body fade flexibility and soon windows of soul begin to close and enter the dreamland! Sweet dreams!",
			"Ups & Downs, Unexpected Results & Problems are a part of life. Never loose hope in any condition because the darkness of Night always finishes with light of day. Good Night!",
			"Don't spoil what you have by desiring what you don't have coz what you have now is one of the many things you once desired for. Good Night!",
			"Never expect things to happen, struggle and make them happen. Never expect yourself to be given a good value, create a value of your own. Good night!",
			"Treat everyone with politeness even those who are rude to you not because they are not nice but because U are nice. Good Night!",
			"Night doesn't become beautiful with star studded sky & full moon. It becomes beautiful when u go to sleep and let stars & moon admire your innocence. Good night!",
			"Since your eyes are looking tired, let your eyelashes hug each other for a few hours, happy journey into the world of dreams. Good Night and Sweet Dreams!",
			"Oops! Ouch I fell from bed trying to reach my phone just to say sweet dreams to you. Sleep tight!",
			"Don't expect your FRIEND to be a Perfect person, but help your friend to become a perfect person. Good Night dear!",
			"FACT: A tear burns hundred drops of blood when it comes out of an eye. Crying for someone means you're gradually dying for someone. So Always Value Someones Tears for you. Good Night!",
			"Past is experience, Present is experiment, Future is expectations. So use experience in your experiment to achieve your expectations. Good Night!",
			"If you want to gain knowledge, add something everyday to your mind. But if u want to gain wisdom, remove something everyday from your mind. Good Night! ",
			"No man in this world is rich enough to buy his own past. Enjoy each moment of your life before it gets beyond reach. Have a good night!",
			"If the looser keeps his smile, then the winner will lose the thrill of victory, Be stronger at each step of life. Good Night!",
			"There are  a million stars and a million dreams, you are the only star for me, the only dream I dream. See you in Dreams. Good Night!",
			"Good behavior can cover the lack of good looks, But good looks can never cover the lack of good behavior. So keep your behavior at the best level! Gud night!",
			"At this moment Millions of people are sleeping, falling in love eating & only one cute person in the whole world is reading my SMS. Good Night!",
			"If you ever want to succeed in your life; be sweet as honey, be regular as clock, be fresh as rose, be soft as tissue, and be strong as rock. Good Night!",
			"If you wait to be happy, you will wait for ever. But if you start to be happy, you will be happy from today. Have a gd night!",
			"Take a deep breath, Stand near the window, look at the sky. There will be two stars twinkling brightly, u know what they are??? They are my eyes always taking care of you.. Good night!",
			"As the day turns into night, keep your worries out of sight. Close your eyes and go to sleep, all the good times are yours to keep. Sweat dreams & Good Night!",
			"Dreams are like stars. You may not be able to touch them but if you follow them, they will lead you to your destiny. So believe in your dreams!",
			"Darkness is everywhere, the birds are back home, the roads are quiet, everybody is sleeping but i'm not, u know why? Just wanted to say Good Night!",
			"The night may be dark, the moon may not rise and the stars may hide, But don't worry, I'm here to hold you tight. Sweet dreams and good night!",
			"If kisses could fly I would just send one just to say Good Night! Much Love!",
			"Do not count what u have lost, just see what u have now because past never comes back but sometimes future can give u back ur lost things! Good Night!",
			"What a pity! I'm not at your place! Miles separate me from you. This night in my dreams I'll see your face. Good night, I hope u miss me too!",
			"Touch your heart;\nClose your eyes;\nMake a wish \nand sayGoodnight!",
			"Night is Silent, Night is Beautiful, Night is calm, Night is Quiet... But Night is not complete Without Wishing U Good Night. Sweet dreams!",
			"If u feel little bored, a little sick, a little sad, all lost, Do u know what's wrong?\n You are suffering from lack of Vitamin ME. Love you n GoodNight!",
			"I don't have time to hate people who hate me, because I'm too busy loving people who love me! Someone like u, Good Night!",
			"If I was there tonight, I would cover you in a blanket of love, and hold u in my arms all night. I would protect u against the monsters under your bed and show you how much I care about you. Kisses n hugs! Good Night!",
			"I was looking out the windows thinking about the person I care most and the one who came to my mind was U. So good night and sweat dreams my dear!",
			"Stars light Stars bright you are the only Star I see tonight.\nI wish I may, I wish I might be there gurading your dreams tonight. Good night and sleep well!",
			"Take a glass of sugar put it in your eyes so you will have sweet dreams! If u want spicy dreams, then try chilly powder! Good night, have a nice dream!",
			"When my arms can't reach people who are close to my heart, I always hug them with my prayers. Good Night!",
			"My day won't certainly be over for I have something left to do. I just couldn't sleep yet without saying I love you. Good Night and Sweet Dreams!",
			"Welcone aboard to Sweet Dreams airline, All passengers on bed, please hug your pillows As the flight will be leaving soon to Dreamland. Hope you will enjoy your flight. Pleasant Dreams and Good Night!",
			"A day is going to end again. It is nice to have someone like U making everyday seems so great. Thank U my love and may all the angels guard you this night!",
			"Somewhere out there beneath the pale moonlight, Someone is thinking of you tonight, Somewhere out there where dreams come true... GoodNight & Sweet dreams 2U!",
			"Sending a pillow of happy thoughts to create wonderful dreams, a blanket fo care to keep you blessed in life and a prayer to protect you always. Goodnight!",
			"We never get what we want. We never want what we get.\nWe never have what we like. We never like what we have. Still we live, still we love, still we hope. Good night!",
			"The candles cannot burn without the light. The moon cannot shine without the night, then how can I sleep without wishing u good night?!",
			"Hope u wake up  with good dreams, a body well rested, a mind aimed at peace n a heart full of happiness n love... gd night!",
			"Night is longer than day for those who DREAM and Day is longer than night for those who make their DREAMS come true. Good night & Sweet Dreams!",
			"I wish that you were here or that I was there. I wish that we were together anywhere. Good Night till we meet again!",
			"Do you know how wonderful it feels to go to bed each day and know that you are mine and I'm yours? Have a restful night my love.",
			"Love sweet as sugar, bitter if you don't know it better. Bed, the best place to think of memories which put u 2 sleep, telling u goodnite.",
			"The thought of being with you tomorrow is what helps me to go through today. Good Night my love!",
			"Do not count what u have lost, Just see what u have now because past never comes back but sometimes future can give u back ur lost things! Good night!",
			"Whenever you have a dream inside your heart. Never let it go coz dreams are the tiny seeds, From which a beautiful tomorrow grows. Have a wonderful dream tonight. Good Night!",
			"I may not get to see you as often as I like, I may not get to hold you all through the night. But deep in my heart this much I know, You're the one for me and I'll never let you go. Good Night Sweetie!",
			"Tired of messages like, Good Night, Missing you, Love you and so on? Now here's a new one -Can U Smile 4 me once?",
			"I think your eyes are tired looking at this world reflecting through light. Let your eye lashes hug each other for few hours. Happy journey to the dream land. Good Night!",
			"On this chill chill night, in your dark dark room, from your small small window, look at the bright bright stars wishing u sweat sweat dreams.",
			"I think of you as soon as I wake up and then again before I fall asleep. You see, you're never out of my thoughts. Have a Good Night!",
			"The feeling of affection starts from the eyes. If u try to close your eyes, affection turns into a drop of tear and remains deep in your heart! Good night!",
			"Lying on my bed, looking at the clock, I know that its time to zzz. I wonder how u have been today.. Hope that every thing is fine. Wish u sweet dreams and sleep tight!",
			"Nobody's right till somebody's wrong.\nNobody's weak till somebody's strong.\nNobody's lucky till love comes along.\nNobody's lonely till somebody's gone.\nI love and miss you tonight!",
			"I wish I was the sheet on your bed- that way I could feel you on me. Missing you so much this night!",
			"Hi Moon, dim your light. Hi wind, breeze soft. Hi flower blossom slowly. Hi Earth, spin gently. Because my friend is going to sleep. Good Night sweet dreams!",
			"No matter the sky is black or blue, No matter there's stars or moon, As long as your heart is true, sweet dreams will always be with you. Good Night!",
			"Nobody teaches Sun to rise, Fish to swim, birds to fly, Plant to grow, Child to cry & Nobody teaches a heart to choose a friend like U... Good Night!",
			"You are the light of my world. The music in my heart and The first and last thought of my day. Have a Good Night, My Dear!",
			"Morning makes us tension, Afternoon makes us tired, Evening makes us engage, But only night make us rest. So close ur eyes and enjoy your dreams, good night! ",
			"Life is a good travel trip. The problem is that it does not come with a map. We have to search our own ways to reach the destination. Gd night!",
			"Saying gudnite is not just putting an end to a day, it's a way of saying, I remember u b4 i go 2 sleep. Hope u can feel the care that goes with it, gud nite!",
			"I wish I was there to hold you tight, instead of just sending you this loving Good Night.",
			"Once the moon winks at u tonight, I wish sweet dreams embrace u tight, Hope ur day was quite all right & now I bid u a lovely goodnight.",
			"The doctor's say it's not HEALTHY to sleep with your clothes on, so put everything off and lay gently on your bed and face 2 the ceiling then watch the star's rain sleep on u. Gd night!",
			"The sun rose and set today - like every other day. But no one knows my world has stopped. It will move only when we meet again tomorrow. Good night my love!",
			"As your going 2 bed always ask GOD to give you what you deserve, not what you desire. Your desires may be few but you deserve a lot. Good night!",
			"Every night I love coming back home. Because home is being in your arms. Good night my love!",
			"Always be happy, always wear a smile not because life is full of reasons 2 smile but because your smile itself could be a reason 4 others 2 smile. A blessed night!",
			"A dream is a wish your Heart makes when you're first asleep. In dreams you will lose your heartaches. Good Night!",
			"One day I wish my dream would come true And I'd wake up next to you. Till then Good Night!",
			"I love all the stars in the sky, but they are nothing compared to the ones in your eyes! So I'll think about you as I turn in for the night. Good Night!",
			"God sprinkles tiny but wonderful seeds of blessings on earth each day... and I just caught one that's so nice and true...it's YOU! Love you and good night.",
			"When the night breeze blows my hair, I imagine they're your kisses. I can stand missing you this much.",
			"One special surprise for you!!! Close your eyes now 10 9 8 7 6 5 4 3 2 1  You cheat! So now no surprise, only good night!",
			"It's big,It's warm, It's fuzzy. Before you get ideas - it's a big g'night HUG from me to you!",
			"Faith is not demanding what we want, it's trusting God's goodness inspite of life's tragedies. Have u put ur faith in Him? Goodnight!",
			"I'd walk a thousand miles to be with you tonight. Missing you, Good nite!",
			"Between a million yesterdays and a million tomorrows, there's only one today. And I would never let it pass without telling you -I'm thinking of you. Have a good night!",
			"Can't wait to be in your arms again, my love. Good Night!"
	};

	/**
	 * Builds the canvas once, so the icons are loaded here rather than on every paint.
	 */
	public MessageListScreen(SmsMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);

		// A missing icon is only logged, leaving that field null.
		try {
			nextIcon = Image.createImage("/Icons/next.png");
			backIcon = Image.createImage("/Icons/back.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawScreen(Graphics g) {
		
		int width = getWidth();
		int height = getHeight();

		// Height of the bottom bar's content; the bar is filled from height - titleHeight - 6,
		// that is 42 pixels above the bottom.
		int titleHeight = 36;

		// Wipe Screen Clean
		g.setColor(0x00000000);
		// Each fill below overdraws the ones before it, so the drawing order decides the layers.
		g.fillRect(0, 0, width, height);

		g.setColor(0x00ffffff);
		g.setFont(boldFont);
		
		//Top
		g.setColor(headerColor);
		// Header band from y = 28 to the bottom edge; after the later fills only the strips 28 to
		// 57 and height - 72 to height - 42 stay in headerColor.
		g.fillRect(0, 28, width, height);
		
		g.setColor(0x00ffffff);
		
		// White content area from y = 57, 129 pixels shorter than the screen, so it ends at height
		// - 72; on a 320-pixel-high screen it spans 57 to 248.
		g.fillRect(0, 57, width, height - 129);
		
		g.setFont(smallFont);
		g.setColor(textColor);
		
		// First baseline at y = 72, wrapped to the full width; it is drawn before the bottom bar,
		// so lines that run past height - 42 are hidden under the bar.
		drawWrapped(g, messages[messageIndex], 0, 72, width, smallFont);

		
		// Bottom
		g.setColor(0x00000000);
		// Bottom bar, 42 pixels tall, behind the Back and Select labels.
		g.fillRect(0, height - titleHeight - 6, width, height);

		g.setColor(0x00ffffff);
		// Icons are drawn after the text so they sit on top of it.
		g.drawImage(backIcon, (getWidth() / 2), 22, Graphics.TOP | Graphics.HCENTER );
		g.drawImage(nextIcon, (width / 2), height - 71, Graphics.TOP | Graphics.HCENTER );

		g.setFont(boldFont);
		// Counter is one-based: index 0 shows as 1 of messages.length.
		g.drawString("Messages(" + (messageIndex + 1) + "/" + messages.length + ")",
				width / 2, 5, Graphics.TOP
						| Graphics.HCENTER);
		g.drawString("Back", 4, height - 10, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString("Select", width - 4, height - 10, Graphics.BOTTOM
				| Graphics.RIGHT);

	}

	/**
	 * Only records the touch point; all actions happen on release.
	 */
	protected void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;

	}

	protected void pointerDragged(int x, int y) {

	}

	/**
	 * Hit regions are tested with independent ifs, so a release inside two overlapping regions
	 * would perform both actions.
	 */
	protected void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;

		// Previous message
		if (x >= ((getWidth() / 2) - 17) && x <= ((getWidth() / 2) + 17)&& y >= 22 && y <= 57) {
			// The previous-message box is 34 pixels wide around the centre and spans y 22 to 57,
			// matching backIcon; stepping back from 0 gives -1, which the next check wraps to the
			// last index.
			if (messageIndex >= 0)messageIndex--;
			if (messageIndex < 0 ){
				messageIndex = messages.length - 1;
				
			}
			// Only the index changed, so a repaint is needed to show the new message.
			repaint();
		} 

		// Next message
		if (x >= ((getWidth() / 2) - 17) && x <= ((getWidth() / 2) + 17)&& y >= (getHeight() - 71) && y <= (getHeight() - 35)) {
			
			// The next-message box spans height - 71 to height - 35 around the centre; stepping
			// forward from the last index gives messages.length, which wraps to 0.
			if (messageIndex <= (messages.length - 1))messageIndex++;
			if (messageIndex  > (messages.length - 1) ){
				messageIndex = 0;
			}
			repaint();

			
		} 
		// Back
		if (x >= 0 && x <= 60 && y >= getHeight() - 35
				&& y <= getHeight()) {
			
			// Back strip: the left 60 pixels of the bottom 35 rows.
			midlet.homeScreen.show();
			
		} 
		//Goto Preview Sms
		if (x >= (getWidth() - 60) && x <= getWidth() && y >= (getHeight() - 35) && y <= getHeight()) {
			
			// Select strip: the right 60 pixels of the bottom 35 rows, opening the preview of the
			// current message.
			midlet.previewScreen.show();
			
		} 
	}

	/**
	 * Game actions are handled first, then raw soft key codes are checked independently of the
	 * switch.
	 */
	public void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);

		switch (gameAction) {
		case Canvas.UP:
			// Same wrapping step as a tap on the previous-message box.
			if (messageIndex >= 0)messageIndex--;
			if (messageIndex < 0 ){
				messageIndex = messages.length - 1;
				
			}
			break;


		case Canvas.LEFT:
			// Left and right act like the Back and Select labels.
			midlet.homeScreen.show();
			break;
		case Canvas.RIGHT:
			midlet.previewScreen.show();
			break;

		case Canvas.DOWN:
			// Same wrapping step as a tap on the next-message box.
			if (messageIndex <= (messages.length - 1))messageIndex++;
			if (messageIndex  > (messages.length - 1) ){
				messageIndex = 0;
			}
			break;

		}

		// Right soft key
		if (keyCode == -7) {
			
			midlet.previewScreen.show();
			
			// Left soft key
		} else if (keyCode == -6) {
			
			midlet.homeScreen.show();
			
			
		} 

		// A repaint is requested after every key, including keys that only made another screen
		// current.
		repaint();
	}

	public void paint(Graphics g) {
		drawScreen(g);
	}

	
	public void show() {
		// Makes this canvas the displayed screen; messageIndex keeps its value from the last
		// visit.
		midlet.display.setCurrent(this);
	}
	
	
	// Draws the text wrapped to the given width and returns the y below the last line
	public int drawWrapped(Graphics g, String text, int x, int y, int width, Font wrapFont) {
		// Resetting the cursor here lets one instance wrap different texts, as SmsPreviewScreen
		// does with its own font.
		this.wrapFont = wrapFont; 
		this.text = text;
		this.textLength = text.length();
		this.maxWidth = width;
		this.lineStart = 0;
		this.readPos = 0;

		// One pixel of spacing between lines; with a 14-pixel font and y = 72, baselines fall at
		// 72, 87 and 102.
		int lineHeight = this.wrapFont.getHeight() + 1;

		g.setFont(this.wrapFont);

		while (hasMoreLines()) {
			String line = nextLine();

			// Anchored at the baseline, so y is the first line's baseline; trim drops a separator
			// left at either end of the cut.
			g.drawString(line.trim(), x, y, Graphics.BASELINE | Graphics.LEFT);
			y += lineHeight;
		}

		// Returns one line height below the last baseline; the callers here ignore it.
		return y;
	}

	private boolean hasMoreLines() {
		// Lines remain while lineStart is before the last character index; empty text draws no
		// line at all.
		return (this.lineStart < (this.textLength - 1));
	}

	private String nextLine() {
		int length = this.text.length();
		// findBreak advances lineStart and returns the new value as the exclusive end of this
		// line.
		int lineBreak = findBreak();

		if (this.readPos >= length || lineBreak > length) {
			return null;
		}

		// Cut from readPos, which still holds where this line began, up to the break.
		String line = this.text.substring(this.readPos, lineBreak);
		this.readPos = lineBreak;

		// Skip the separator that ended the line
		if (((this.text.length() - 1) > this.readPos)
				&& ((this.text.charAt(this.readPos) == '\n') || (this.text
						.charAt(this.readPos) == ' '))) {
			// lineStart moves with readPos, so both skip exactly one space or newline; a second
			// consecutive space stays and is handled by findBreak.
			this.lineStart += 1;
			this.readPos += 1;
		}

		return line;
	}

	/**
	 * Grows the line word by word until it no longer fits. Example: for "aaa bbb ccc" where "aaa
	 * bbb" fits but the whole text does not, lineEnd goes 3, 7, 11 while spaceIndex records 3 then
	 * 7; the last measure overflows, so lineStart becomes 7 and the line is "aaa bbb", after which
	 * nextLine skips the space and the next call returns 11 for "ccc".
	 */
	private int findBreak() {
		// The first candidate end is the first separator at or after lineStart, so the first
		// measured piece is a whole word.
		int lineEnd = findLineEnd(this.lineStart);
		int spaceIndex = -1;
		String measureText = this.text.substring(this.lineStart, lineEnd);
		int textWidth = this.wrapFont.stringWidth(measureText);

		// Stops at the end of the text, when the measured text exceeds maxWidth, or at a newline.
		while (lineEnd < this.textLength && textWidth <= this.maxWidth) {
			if (this.text.charAt(lineEnd) == ' ') {
				spaceIndex = lineEnd;
			} else if (this.text.charAt(lineEnd) == '\n') {
				// A newline ends the line whatever width remains.
				spaceIndex = lineEnd;

				// Stop line break loop so we can start a new line
				break;
			}

			// Step past the separator and extend to the next one, remeasuring from lineStart each
			// time.
			lineEnd += 1;

			if (lineEnd < this.textLength) {
				lineEnd = findLineEnd(lineEnd);

				measureText = this.text.substring(this.lineStart, lineEnd);
				textWidth = this.wrapFont.stringWidth(measureText);
			}
		}

		// All remaining text fits, so it becomes the last line.
		if ((lineEnd == this.textLength) && (textWidth <= maxWidth)) {
			this.lineStart = lineEnd;
		} else if (spaceIndex == this.lineStart) {
			// The last separator seen is at lineStart itself, so advance one character to move
			// past it.
			this.lineStart += 1;
		} else if (spaceIndex < this.lineStart) {
			// No separator was recorded, as when the first word alone is wider than maxWidth; the
			// line ends after that word, which is drawn whole and may run past the width.
			this.lineStart = lineEnd;
		} else {
			// Break at the last space that still fit; the word that overflowed starts the next
			// line.
			this.lineStart = spaceIndex;
		}

		return this.lineStart;
	}
	
	/**
	 * Returns the nearer of the next space and next newline at or after startIndex, or textLength
	 * when neither exists; for "ab cd\nef" from 0 it returns 2.
	 */
	private int findLineEnd(int startIndex) {
		int nextSpaceIndex = this.text.indexOf(' ', startIndex);
		int nextLineIndex = this.text.indexOf('\n', startIndex);

		// A missing separator counts as the text end so the comparison below still picks the
		// nearer one.
		if (nextSpaceIndex == -1) {
			nextSpaceIndex = this.textLength;
		}

		if (nextLineIndex == -1) {
			nextLineIndex = this.textLength;
		}

		if (nextSpaceIndex < nextLineIndex) {
			return nextSpaceIndex;
		}

		return nextLineIndex;
	}

}
