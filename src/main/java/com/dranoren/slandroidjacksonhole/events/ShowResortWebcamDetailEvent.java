/*
 * Immutable carrier for a request to open one webcam's detail screen. The four values are fixed in
 * the constructor and are only read back. PreMountainFragment's subscriber uses getIsPano to
 * choose the 360 or the flat detail activity and forwards the other values.
 */
package com.dranoren.slandroidjacksonhole.events;

public class ShowResortWebcamDetailEvent{

    private final String glideSignature;

    private final String url;

    private final boolean isPano;
    private final int mWebCamIndex;

    public ShowResortWebcamDetailEvent(String glideSignature, String url, boolean isPano, int webCamIndex) {
        this.glideSignature = glideSignature;
        this.url = url;
        this.isPano = isPano;
        this.mWebCamIndex = webCamIndex;
    }

    public String getGlideSignature() {
        return glideSignature;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIsPano() {
        return isPano;
    }

    public int getWebCamIndex()
    {
        return mWebCamIndex;
    }
}
