/*
 * Extracts the server's error text from an HTTP error body.
 */
package app.error;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

public final class ErrorParser {

    public final Gson gson;

    /**
     * Reads the whole body, parses it as a JSON object and returns the string at response.error;
     * any exception along the way, including a missing field, yields null.
     */
    public final String parseError(ResponseBody errorBody) {

        JsonObject json;
        String message = "";

        try {
            // Parse the error json and retrieve error message
            String body = errorBody.string();
            json = gson.fromJson(body, JsonObject.class);

            message = json.get("response").getAsJsonObject().get("error").getAsString();
        } catch (Exception e) {
            message = null;
        }

        return message;
    }

    public ErrorParser(Gson gson) {
        this.gson = gson;
    }
}
