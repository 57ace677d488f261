/*
 * Stand-in for the UC pay SDK's answer, which is not served: only what WC3Activity calls.
 * Type 100 is an answer to init, 101 a finished payment whose data is the order's JSON.
 */
package cn.uc.paysdk.face.commons;

public class Response {

	private final int type;
	private final int status;
	private final String data;
	private String message;

	public Response(int type, int status, String data) {
		this.type = type;
		this.status = status;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public String getData() {
		return data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
