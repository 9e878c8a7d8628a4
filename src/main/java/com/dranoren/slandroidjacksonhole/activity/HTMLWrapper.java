package com.dranoren.slandroidjacksonhole.activity;

/**
 * Wraps HTML fragments from the server (descriptions, reports) into a page for a WebView loaded
 * with the base URL file:///android_asset/, so the app's asset fonts apply. The page is as wide
 * as the device and images never overflow it.
 */
public class HTMLWrapper {

    public static String getHTMLHeader() {
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style type=\"text/css\">"
                + "@font-face { font-family: 'AppFont'; src: url('fonts/07-brother1816-regular.otf'); }"
                + "@font-face { font-family: 'AppFont'; font-weight: bold; src: url('fonts/11-brother1816-bold.otf'); }"
                + "body { font-family: 'AppFont', sans-serif; font-size: 16px; margin: 16px; word-wrap: break-word; }"
                + "img { max-width: 100%; height: auto; }"
                + "</style></head><body>";
    }

    public static String getHTMLFooter() {
        return "</body></html>";
    }
}
