package app.sms;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SendScreen extends Form implements CommandListener {

	private SmsMidlet midlet;

	TextField numberField = new TextField("Phone number", "", 20,
			TextField.PHONENUMBER);

	Command sendCommand = new Command("Send", Command.OK, 1);
	Command backCommand = new Command("Back", Command.BACK, 1);

	public SendScreen(SmsMidlet midlet) {
		super("Send Sms");

		this.midlet = midlet;
		append(numberField);
		addCommand(sendCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == backCommand) {

			midlet.previewScreen.show();

		} else if (numberField.getString().length() == 0) {

			alert("Please enter a phone number.", AlertType.WARNING);

		} else {

			// Off the command thread, so the phone can ask the user's permission
			new Thread() {
				public void run() {
					try {
						// messageIndex is read when the thread runs, so the text is whichever
						// message is selected then. Any exception, I/O or otherwise, ends in the
						// error alert.
						send(numberField.getString(),
								midlet.messageList.messages[midlet.messageList.messageIndex]);
						alert("Sms sent to " + numberField.getString() + ".", AlertType.CONFIRMATION);
					} catch (Exception e) {
						alert("Sms not sent: " + e.getMessage(), AlertType.ERROR);
					}
				}
			}.start();

		}
	}

	private void send(String number, String text) throws IOException {
		MessageConnection connection = (MessageConnection) Connector
				.open("sms://" + number);
		try {
			TextMessage message = (TextMessage) connection
					.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(text);
			connection.send(message);
		} finally {
			// Closing in finally releases the connection even when send throws, and the exception
			// still reaches the caller.
			connection.close();
		}
	}

	private void alert(String text, AlertType type) {
		// The two-argument setCurrent shows the alert and then returns to this form once it is
		// dismissed.
		midlet.display.setCurrent(new Alert("Send Sms", text, null, type), this);
	}

	public void show() {
		midlet.display.setCurrent(this);
	}

}
