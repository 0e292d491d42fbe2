/*
 * A runtime exception carrying a numeric server code, a message and an optional url.
 * ResultTypeAdapterFactory and ErrorHandler create it, and ErrorHandler reads the code to decide
 * between logout and error.
 */
package com.ralnorio.base.net;

import android.support.annotation.NonNull;

import com.ralnorio.base.util.StringUtils2;

@SuppressWarnings("serial")
public class ApiException extends RuntimeException {

	private int code;
    private String url;

	public ApiException(int code, String detailMessage) {
		super(detailMessage);
        this.code = code;
	}

    public ApiException(int code, String detailMessage, String url) {
        super(detailMessage);
        this.code = code;
        this.url = url;
    }

	/**
	 * code stays 0 here, which matches none of the logout codes in ApiResponse.
	 */
	public ApiException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ApiException(ApiResponse<?> response) {
        this(StringUtils2.parseIntSafe(response.getResult()), response.getMessage());
	}

	public int getCode() {
		return code;
	}

	@NonNull
	public static ApiException from(Throwable throwable) {
		// An existing ApiException is returned unchanged; any other throwable becomes code -1 with
		// its message, and null becomes message "Null".
		return throwable instanceof ApiException ? (ApiException) throwable :
            new ApiException(-1, throwable == null ? "Null" : throwable.getMessage());
	}

    public String getUrl() {
        return url;
    }
}
