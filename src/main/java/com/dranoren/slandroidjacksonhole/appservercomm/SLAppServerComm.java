/*
 * Lazily creates one shared instance that owns an insider query object and a ticketing query
 * object; the first getInstance call runs SLJHInsiderQuery's constructor, which loads cached data
 * and registers with EventBus.
 */
package com.dranoren.slandroidjacksonhole.appservercomm;

public class SLAppServerComm {
    private static SLAppServerComm smpInstance = null;
    public SLJHInsiderQuery JHInsiderQuery;
    public SLJHTicketingQuery JHTicketingQuery;

    public static SLAppServerComm getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLAppServerComm();
        }
        return smpInstance;
    }

    private SLAppServerComm() {
        JHInsiderQuery = new SLJHInsiderQuery();
        JHTicketingQuery = new SLJHTicketingQuery();
    }

}
