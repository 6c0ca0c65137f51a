// Stand-in for android.net.sip.SipAudioCall: the Android SIP API, absent from the SDK 35 host jar.
// Not the platform's code. This host has no SIP network, so SipManager never hands out a call;
// the members the app calls are here so it compiles, and do nothing that needs a network.
package android.net.sip;

public class SipAudioCall {

	private SipProfile peerProfile;
	private boolean muted;

	public void answerCall(int timeout) throws SipException {
		throw new SipException("SIP is not available on this host");
	}

	public void endCall() throws SipException {
	}

	public void close() {
	}

	public void startAudio() {
	}

	public void setSpeakerMode(boolean speakerMode) {
	}

	public void toggleMute() {
		muted = !muted;
	}

	public boolean isMuted() {
		return muted;
	}

	public SipProfile getPeerProfile() {
		return peerProfile;
	}

	/** Call events; the app overrides the ones it needs. */
	public static class Listener {

		public void onRinging(SipAudioCall call, SipProfile caller) {
		}

		public void onCallEstablished(SipAudioCall call) {
		}

		public void onCallEnded(SipAudioCall call) {
		}
	}
}
