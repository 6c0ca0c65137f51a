// Stand-in for android.net.sip.SipProfile: the Android SIP API, absent from the SDK 35 host jar.
// Not the platform's code: a user@domain account with a password, built by SipProfile.Builder.
package android.net.sip;

import java.text.ParseException;

public class SipProfile {

	private final String userName;
	private final String domain;
	private final String password;

	private SipProfile(String userName, String domain, String password) {
		this.userName = userName;
		this.domain = domain;
		this.password = password;
	}

	public String getUriString() {
		return "sip:" + userName + "@" + domain;
	}

	/** No display name is ever set through the Builder calls the app makes. */
	public String getDisplayName() {
		return null;
	}

	public String getUserName() {
		return userName;
	}

	public String getSipDomain() {
		return domain;
	}

	public static class Builder {

		private final String userName;
		private final String domain;
		private String password;

		public Builder(String username, String serverDomain) throws ParseException {
			this.userName = username;
			this.domain = serverDomain;
		}

		public Builder setPassword(String password) {
			this.password = password;
			return this;
		}

		public SipProfile build() {
			return new SipProfile(userName, domain, password);
		}
	}
}
