/*
 * A Gson factory that wraps the adapter of every type. Each JSON value is first read into a tree.
 * An object whose numeric "code" is not 200 throws ApiException, carrying its message and data.url
 * when present. Anything else is bound by the next adapter in the chain, and writing is left
 * unchanged.
 */
package com.ralnorio.base.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ResultTypeAdapterFactory implements TypeAdapterFactory {

    public static final String KEY_CODE = "code";
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_DATA = "data";
    public static final String KEY_URL = "url";

    public static ResultTypeAdapterFactory create() {
        return new ResultTypeAdapterFactory();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so binding the tree does not loop back into read.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = jsonElementAdapter.read(in);

                // Arrays, primitives and objects without "code" go straight to the delegate, e.g.
                // {"result":"1","data":{}}.
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();

                    if (jsonObject.has(KEY_CODE)) {
                        // getAsInt throws if the code is not numeric; a missing or null message key
                        // leaves the message empty.
                        int code = jsonObject.get(KEY_CODE).getAsInt();
                        JsonElement _message = jsonObject.get(KEY_MESSAGE);
                        String message = "";
                        if (_message != null && !_message.isJsonNull()) {
                            message = _message.getAsString();
                        }
                        // Example: {"code":358,"message":"x"} throws ApiException(358,"x"), which
                        // ErrorHandler treats as token expired; {"code":500,"data":{"url":"u"}}
                        // also carries "u", and ErrorHandler opens it.
                        if (ApiResponse.CODE_OK != code) {
                            JsonObject dataObject;
                            if (jsonObject.has(KEY_DATA)) {
                                if (!jsonObject.get(KEY_DATA).isJsonNull()) {
                                    if (jsonObject.get(KEY_DATA).isJsonObject()) {
                                        dataObject = jsonObject.get(KEY_DATA).getAsJsonObject();
                                        if (dataObject.has(KEY_URL)) {
                                            throw new ApiException(code, message, dataObject.get(KEY_URL).getAsString());
                                        }
                                    }
                                }
                            }
                            throw new ApiException(code, message);
                        }
                    }
                }

                // Code 200 falls through here too, so the whole object, including "code", is bound
                // normally.
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
