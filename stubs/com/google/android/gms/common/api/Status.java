// Stand-in for Google Play services' result status: a status code, success when it is 0.
package com.google.android.gms.common.api;

public class Status {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isSuccess() {
		return statusCode == 0;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
