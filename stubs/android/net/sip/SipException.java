// Stand-in for android.net.sip.SipException: the Android SIP API, absent from the SDK 35 host jar.
// Not the platform's code; same name and checked-exception type.
package android.net.sip;

public class SipException extends Exception {

	public SipException(String message) {
		super(message);
	}
}
