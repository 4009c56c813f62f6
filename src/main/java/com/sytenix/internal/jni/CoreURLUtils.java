package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Silences IDE warnings about JNI functions that the IDE cannot resolve.
 */
@SuppressWarnings({"JavaJniMissingFunction","RedundantSuppression"})
public class CoreURLUtils  {
    static {
        ArcGISEnvironment.initialize();
    }

    // All methods are static, and an instance holds no state.
    public CoreURLUtils() {
    }

    /** Converts an HTTP URL to an HTTPS URL
     * @param jURL An HTTP URL
     * @return Returns HTTPS URL
     */
    public static String convertToHTTPS(String jURL) {
         byte[] value = nativeConvertToHTTPS(jURL);
         // The native result is UTF-8 bytes. A null result is returned as null rather than
         // decoded.
         return value!=null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeConvertToHTTPS(String jURL);

    /** Returns the server context part of a URL.
     * @param jURL URL
     * @return Returns the server context of the URL
     */
    public static String getServerContext(String jURL)
    {
         byte[] value = nativeGetServerContext(jURL);
         return value!=null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetServerContext(String jURL);

    /** Returns the URL for the generic server information
     * from a REST services directory URL.
     * @param jURL REST service URL
     * @return URL for the generic server information
     */
    public static String getServerInfoURL(String jURL)
    {
         byte[] value = nativeGetServerInfoURL(jURL);
         return value!=null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetServerInfoURL(String jURL);

    /** Checks if the URL is advertising HTTP protocol.
     * @param jURL URL
     * @return Returns a boolean value indicating whether or not the url advertises HTTP protocol.
     */
    public static boolean isHTTP(String jURL)
    {
        // The native code returns a boolean directly, so nothing is decoded.
        return nativeIsHTTP(jURL);
    }
    private static native boolean nativeIsHTTP(String jURL);

    /** Checks if the URL is advertising HTTPS protocol.
     * @param jURL URL
     * @return Returns a boolean value indicating whether or not the url advertises HTTPS protocol.
     */
    public static boolean isHTTPS(String jURL)
    {
        return nativeIsHTTPS(jURL);
    }
    private static native boolean nativeIsHTTPS(String jURL);

    // Returns the native normalized form as UTF-8. It returns null when the native result is null.
    public static String normalize(String jURL) {
        byte[] value = nativeNormalize(jURL);
        return value!=null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeNormalize(String jURL);

}
