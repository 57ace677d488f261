/*
 * Stand-in for the UC pay SDK's error answer, which is not served: only what WC3Activity calls.
 */
package cn.uc.paysdk.face.commons;

public class SDKError {

	private final String message;

	public SDKError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
