/*
 * Stand-in for the phone's SMS service, which cannot be had here (MicroEmulator's own
 * microemu-jsr-120 Connection sends nothing). MicroEmulator's Connector loads this class
 * for "sms://" addresses. Sending prints the address and the text on standard output, as
 * the SMS that would leave the phone. It goes on the emulator's classpath ahead of the
 * jsr-120 jar, never into the MIDlet jar.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		address = name;
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("only text messages: " + type);
		}
		Text message = new Text();
		message.setAddress(address);
		return message;
	}

	/**
	 * Always 1 in this stub, whatever the text's length, whereas JSR 120 counts the segments a
	 * message would need.
	 */
	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("receiving is not part of this stand-in");
	}

	public void send(Message message) throws IOException {
		System.out.println("SMS to " + message.getAddress() + ": "
				+ ((TextMessage) message).getPayloadText());
	}

	public void setMessageListener(MessageListener listener) throws IOException {
		throw new IOException("receiving is not part of this stand-in");
	}

	public void close() {
	}

	private static class Text implements TextMessage {

		private String address;
		private String text;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return null;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
