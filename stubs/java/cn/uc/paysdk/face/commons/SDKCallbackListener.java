/*
 * Stand-in for the UC pay SDK's callback type, which is not served: only what WC3Activity calls.
 */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int statusCode, Response callbackInfo);

	void onErrorResponse(SDKError error);
}
