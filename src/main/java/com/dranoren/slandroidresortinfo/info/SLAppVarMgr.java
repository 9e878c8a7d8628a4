/*
 * Looks up app variables by name in the ten fixed key/value slots of the current resort info's
 * appVar object. The caller's default comes back when resort info is not valid, appVar is null or
 * no slot matches. getInstance creates the one shared instance on first use. The lookups read
 * resort info on every call, so they follow whatever SLResortInfoMgr holds at that moment. getInt
 * parses the matched value as a decimal integer, while getString returns the value as stored.
 */
package com.dranoren.slandroidresortinfo.info;

public class SLAppVarMgr {
    private static SLAppVarMgr smpInstance = null;
    public static SLAppVarMgr getInstance() {
        if(smpInstance == null)
            smpInstance = new SLAppVarMgr();
        return smpInstance;
    }

    private SLAppVarMgr()
    {
    }

    /**
     * Slots are checked from 1 to 10, and the first whose key equals the name ignoring case and
     * whose value is non-null wins; a matching slot with a null value is passed over. Example:
     * key3 "maxRuns" with value3 "12" makes getInt("MAXRUNS", 5) return 12.
     */
    public int getInt(String key, int defVal)
    {
        if(SLResortInfoMgr.getInstance().isResortInfoValid() == false)
            return defVal;
        SLAppVarObj appVarObj = SLResortInfoMgr.getInstance().resortInfo.info.appVar;
        if(appVarObj == null)
            return defVal;

        // A value that is not a plain integer, such as "12 " or "twelve", throws
        // NumberFormatException, and defVal is returned at once without trying later slots that
        // share the key.
        try {
            if ((appVarObj.key1 != null) && (appVarObj.key1.equalsIgnoreCase(key)) && (appVarObj.value1 != null))
                return Integer.valueOf(appVarObj.value1);
            if ((appVarObj.key2 != null) && (appVarObj.key2.equalsIgnoreCase(key)) && (appVarObj.value2 != null))
                return Integer.valueOf(appVarObj.value2);
            if ((appVarObj.key3 != null) && (appVarObj.key3.equalsIgnoreCase(key)) && (appVarObj.value3 != null))
                return Integer.valueOf(appVarObj.value3);
            if ((appVarObj.key4 != null) && (appVarObj.key4.equalsIgnoreCase(key)) && (appVarObj.value4 != null))
                return Integer.valueOf(appVarObj.value4);
            if ((appVarObj.key5 != null) && (appVarObj.key5.equalsIgnoreCase(key)) && (appVarObj.value5 != null))
                return Integer.valueOf(appVarObj.value5);
            if ((appVarObj.key6 != null) && (appVarObj.key6.equalsIgnoreCase(key)) && (appVarObj.value6 != null))
                return Integer.valueOf(appVarObj.value6);
            if ((appVarObj.key7 != null) && (appVarObj.key7.equalsIgnoreCase(key)) && (appVarObj.value7 != null))
                return Integer.valueOf(appVarObj.value7);
            if ((appVarObj.key8 != null) && (appVarObj.key8.equalsIgnoreCase(key)) && (appVarObj.value8 != null))
                return Integer.valueOf(appVarObj.value8);
            if ((appVarObj.key9 != null) && (appVarObj.key9.equalsIgnoreCase(key)) && (appVarObj.value9 != null))
                return Integer.valueOf(appVarObj.value9);
            if ((appVarObj.key10 != null) && (appVarObj.key10.equalsIgnoreCase(key)) && (appVarObj.value10 != null))
                return Integer.valueOf(appVarObj.value10);
        }
        catch (NumberFormatException e)
        {
            return defVal;
        }

        return defVal;
    }

    /**
     * Uses the same slot order and matching as getInt, but returns the value unparsed, so a stored
     * empty string is returned rather than replaced by defVal.
     */
    public String getString(String key, String defVal)
    {
        if(SLResortInfoMgr.getInstance().isResortInfoValid() == false)
            return defVal;
        SLAppVarObj appVarObj = SLResortInfoMgr.getInstance().resortInfo.info.appVar;
        if(appVarObj == null)
            return defVal;

        if((appVarObj.key1 != null) && (appVarObj.key1.equalsIgnoreCase(key)) && (appVarObj.value1 != null))
            return appVarObj.value1;
        if((appVarObj.key2 != null) && (appVarObj.key2.equalsIgnoreCase(key)) && (appVarObj.value2 != null))
            return appVarObj.value2;
        if((appVarObj.key3 != null) && (appVarObj.key3.equalsIgnoreCase(key)) && (appVarObj.value3 != null))
            return appVarObj.value3;
        if((appVarObj.key4 != null) && (appVarObj.key4.equalsIgnoreCase(key)) && (appVarObj.value4 != null))
            return appVarObj.value4;
        if((appVarObj.key5 != null) && (appVarObj.key5.equalsIgnoreCase(key)) && (appVarObj.value5 != null))
            return appVarObj.value5;
        if((appVarObj.key6 != null) && (appVarObj.key6.equalsIgnoreCase(key)) && (appVarObj.value6 != null))
            return appVarObj.value6;
        if((appVarObj.key7 != null) && (appVarObj.key7.equalsIgnoreCase(key)) && (appVarObj.value7 != null))
            return appVarObj.value7;
        if((appVarObj.key8 != null) && (appVarObj.key8.equalsIgnoreCase(key)) && (appVarObj.value8 != null))
            return appVarObj.value8;
        if((appVarObj.key9 != null) && (appVarObj.key9.equalsIgnoreCase(key)) && (appVarObj.value9 != null))
            return appVarObj.value9;
        if((appVarObj.key10 != null) && (appVarObj.key10.equalsIgnoreCase(key)) && (appVarObj.value10 != null))
            return appVarObj.value10;

        return defVal;
    }
}
