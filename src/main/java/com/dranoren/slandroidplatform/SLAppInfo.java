/*
 * Holds app-wide identity strings in one lazily created instance with public mutable fields.
 * Callers fill the fields; the two join fields start as "join" and the rest start empty.
 */
package com.dranoren.slandroidplatform;

public class SLAppInfo {
    public  String appName          = "";
    public  String skilynxAppGuid   = "";
    public  String URLScheme        = "";
    public  String joinURLString    = "join";
    public  String joinDomain       = "join";
    public  String appTimezone      = "";

    private static SLAppInfo smpInstance = null;

    public static SLAppInfo getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLAppInfo();
        }

        return smpInstance;
    }

    private SLAppInfo() {
    }

}
