// Stand-in for android.net.sip.SipManager: the Android SIP API, absent from the SDK 35 host jar.
// Not the platform's code: it behaves as a device with no SIP network. Opened profiles are
// remembered, their registration is reported as failed, and calls cannot be made or taken.
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class SipManager {

	private static final int REGISTRATION_ERROR = -4;
	private static final String NOT_AVAILABLE = "SIP is not available on this host";

	private final Set<String> openProfiles = new HashSet<String>();

	private SipManager() {
	}

	public static SipManager newInstance(Context context) {
		return new SipManager();
	}

	public void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent,
			SipRegistrationListener listener) throws SipException {
		openProfiles.add(localProfile.getUriString());
		if (listener != null) {
			listener.onRegistrationFailed(localProfile.getUriString(), REGISTRATION_ERROR, NOT_AVAILABLE);
		}
	}

	/** A listener set on an opened profile is told its registration failed. */
	public void setRegistrationListener(String localProfileUri, SipRegistrationListener listener)
			throws SipException {
		if (listener != null && openProfiles.contains(localProfileUri)) {
			listener.onRegistrationFailed(localProfileUri, REGISTRATION_ERROR, NOT_AVAILABLE);
		}
	}

	public SipAudioCall makeAudioCall(String localProfileUri, String peerProfileUri,
			SipAudioCall.Listener listener, int timeout) throws SipException {
		throw new SipException(NOT_AVAILABLE);
	}

	public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener)
			throws SipException {
		throw new SipException(NOT_AVAILABLE);
	}

	public void close(String localProfileUri) throws SipException {
		openProfiles.remove(localProfileUri);
	}
}
