/*
 * Gson model of the server envelope with result, message and data. Success is judged by result
 * being "1", which is separate from the numeric "code" that ResultTypeAdapterFactory checks before
 * this object is built.
 */
package com.ralnorio.base.net;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    /**
     * ErrorHandler compares these against ApiException.getCode; 200 is the only code
     * ResultTypeAdapterFactory lets through to binding.
     */
    public static final int CODE_OK = 200;
    public static final int CODE_LOGOUT = 300;
    public static final int CODE_TOKEN_EXPIRED = 358;
    public static final int CODE_FORCE_LOGOUT = 388;


	public static final String SUCCESS = "1";
	public static final String TRUE_FLAG = "T";

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    /**
     * Result is "1" while message and data stay null, so isSuccess returns true.
     */
    public static <T> ApiResponse<T> success() {
        ApiResponse<T> apiResponse = new ApiResponse<>();
        apiResponse.setResult(ApiResponse.SUCCESS);
        return apiResponse;
    }

    public boolean isSuccess() {
        // Putting the constant first makes a null result return false instead of throwing.
        return SUCCESS.equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
