package com.dorromex.jjfans.net;

/**
 * The setting that points the app at one server: the Java system property {@code jjfans.server}
 * (e.g. http://127.0.0.1:8080). When it is set, a URL keeps only its path and query, behind that
 * server (leading slashes folded into one, which the JDK's HttpServer needs); when it is unset, URLs
 * stay as written.
 */
public class ServerUrl {
    public static final String PROPERTY = "jjfans.server";

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String rest = url;
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int path = scheme + 3;
            while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
                path++;
            }
            rest = url.substring(path);
        }
        return server + rest.replaceFirst("^/*", "/");
    }
}
