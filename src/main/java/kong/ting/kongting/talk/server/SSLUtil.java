package kong.ting.kongting.talk.server;

import android.content.Context;

import javax.net.ssl.SSLSocketFactory;

/**
 * Certificate pinning for the API server. The app ships no certificate (no raw resource or asset),
 * so there is nothing to pin and null is returned; ServerApi then keeps the default TLS.
 */
public class SSLUtil {

    /**
     * This always returns null, and the context is not read.
     */
    public static SSLSocketFactory getPinnedCertSslSocketFactory(Context context) {
        return null;
    }
}
