package defaultpackage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Sends the activation request: the body posted to the address, accepted when the server answers
 * 200.
 */
public final class SignatureVerifier {

    private SignatureVerifier() {
    }

    public static boolean verify(String url, JSONObject body) {
        return HttpSender.post(url, body.toString().getBytes(StandardCharsets.UTF_8)) == 200;
    }
}
