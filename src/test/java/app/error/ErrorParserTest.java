/*
 * Checks that the error parser returns null, without throwing, for a JSON object that lacks the
 * message, an empty body and a non-JSON body.
 */
package app.error;

import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class ErrorParserTest {

    /**
     * The parser comes from its provider, built over a Gson factory.
     */
    private final ErrorParser parser = ErrorParserProvider.create(Gson::new).get();

    private static ResponseBody body(String text) {
        return ResponseBody.create(text, MediaType.get("application/json"));
    }

    @Test
    public void answersNullForABodyWithoutTheMessage() {
        assertNull(parser.parseError(body("{\"response\":{}}")));
        assertNull(parser.parseError(body("")));
        assertNull(parser.parseError(body("<html>")));
    }
}
