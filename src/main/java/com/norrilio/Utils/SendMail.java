package com.norrilio.Utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * E-mails exception reports (stack trace, device, request and response) on a background thread.
 * The SMTP server and addresses come from system properties: highclassdeluxe.smtp.host (default
 * "localhost"), highclassdeluxe.smtp.port (default "25"), highclassdeluxe.mail.to (default
 * "support@taxi-backend.example") and highclassdeluxe.mail.from (default
 * "noreply@taxi-backend.example"). A failed send is only logged.
 */
public class SendMail {

	public static void Send_Exception_Mail(Exception e, Context context, String request, String response) {
		send(e, context, request, response);
	}

	public static void Send_Exception_Mail(Exception e, String response, Context context) {
		send(e, context, "", response);
	}

	private static void send(Exception e, Context context, String request, String response) {
		final String text = "App: " + context.getPackageName()
				+ "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
				+ "\nTime: " + new Date()
				+ "\n\nRequest:\n" + request
				+ "\n\nResponse:\n" + response
				+ "\n\nException:\n" + Log.getStackTraceString(e);
		final String subject = "Exception in " + context.getPackageName() + ": " + e;
		new Thread() {
			@Override
			public void run() {
				try {
					Properties props = new Properties();
					props.put("mail.smtp.host", System.getProperty("highclassdeluxe.smtp.host", "localhost"));
					props.put("mail.smtp.port", System.getProperty("highclassdeluxe.smtp.port", "25"));
					MimeMessage message = new MimeMessage(Session.getInstance(props));
					message.setFrom(new InternetAddress(System.getProperty("highclassdeluxe.mail.from", "noreply@taxi-backend.example")));
					message.setRecipients(Message.RecipientType.TO,
							InternetAddress.parse(System.getProperty("highclassdeluxe.mail.to", "support@taxi-backend.example")));
					message.setSubject(subject);
					message.setText(text);
					Transport.send(message);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}

}
