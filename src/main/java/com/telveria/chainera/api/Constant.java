package com.telveria.chainera.api;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;

public class Constant {
    /**
     * Server address without a trailing "/" (callers append "/path"). Set with the system property chainera.apiBase.
     */
    public static String apiBase = System.getProperty("chainera.apiBase", "http://127.0.0.1:8990");

    public static String getApiBase() {
        return apiBase;
    }

    /**
     * By file name first, then by the file's leading bytes (compressed images are saved without an
     * extension).
     */
    public static String getContentType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                type = URLConnection.guessContentTypeFromStream(in);
            } catch (Exception ignored) {
            }
        }
        return type == null ? "application/octet-stream" : type;
    }
}
