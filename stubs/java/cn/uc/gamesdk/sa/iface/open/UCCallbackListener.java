/*
 * Stand-in for the UC game SDK's callback type, which is not served: only what WC3Activity calls.
 */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T msg);
}
