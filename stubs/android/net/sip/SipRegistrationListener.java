// Stand-in for android.net.sip.SipRegistrationListener: the Android SIP API, absent from the SDK 35
// host jar. Not the platform's code; the three registration callbacks.
package android.net.sip;

public interface SipRegistrationListener {

	void onRegistering(String localProfileUri);

	void onRegistrationDone(String localProfileUri, long expiryTime);

	void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage);
}
