/*
 * Holds the resort's business entries in one list sorted by display order and then title, with
 * lookups by type, guid or title. setBusinessesList replaces the list with a sorted copy of its
 * input, and the getters read whichever list was set last; before the first set it is empty.
 * getAllVillageInfos hands out the held list itself, while the type filter builds a new list.
 */
package com.dranoren.slandroidresortinfo.info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SLBusinessMgr {
    private static SLBusinessMgr smpInstance = null;
    private List<SLBusinessObj> mpVillageInfosArray = null;

    public static SLBusinessMgr getInstance() {
        if(smpInstance == null)
            smpInstance = new SLBusinessMgr();
        return smpInstance;
    }

    private SLBusinessMgr()
    {
        mpVillageInfosArray = new ArrayList<SLBusinessObj>();
    }

    public List<SLBusinessObj> getAllVillageInfos()
    {
        return mpVillageInfosArray;
    }
    public List<SLBusinessObj> getVillageInfosByType(int type)
    {
        List<SLBusinessObj> categoryVillageArray = new ArrayList<SLBusinessObj>();
        for(int i = 0;i<mpVillageInfosArray.size();i++)
        {
            SLBusinessObj obj = mpVillageInfosArray.get(i);
            if(obj.type == type)
                categoryVillageArray.add(obj);
        }
        return categoryVillageArray;
    }

    public SLBusinessObj getVillageInfoByGuid(String guid)
    {
        if((guid != null) && (guid.length() > 0)) {
            for (int i = 0; i < mpVillageInfosArray.size(); i++) {
                SLBusinessObj obj = mpVillageInfosArray.get(i);
                if (obj.guid.equalsIgnoreCase(guid))
                    return obj;
            }
        }
        return null;
    }

    /**
     * A non-empty guid decides the search alone: if no entry matches, null is returned without
     * trying the title, which is used only when guid is null or empty.
     */
    public SLBusinessObj getVillageInfoByGuidOrTitle(String guid, String title)
    {
        if((guid != null) && (guid.length() > 0))
        {
            for(int i = 0;i<mpVillageInfosArray.size();i++)
            {
                SLBusinessObj obj = mpVillageInfosArray.get(i);
                if(obj.guid.equalsIgnoreCase(guid))
                    return obj;
            }
        }
        else if((title != null) && (title.length() > 0))
        {
            for(int i = 0;i<mpVillageInfosArray.size();i++)
            {
                SLBusinessObj obj = mpVillageInfosArray.get(i);
                if(obj.title.equalsIgnoreCase(title))
                    return obj;
            }

        }
        return null;
    }

    public void setBusinessesList(List<SLBusinessObj> objectList){
        mpVillageInfosArray = new ArrayList<SLBusinessObj>(objectList);
        // Example: entries with display orders 2, 1 and 1 and titles Cafe, bar and Apple sort as
        // Apple, bar, Cafe, since ties compare titles ignoring case.
        Collections.sort(mpVillageInfosArray, new Comparator<SLBusinessObj>() {
            @Override
            public int compare(final SLBusinessObj object1, final SLBusinessObj object2) {
                if(object1.displayOrder == object2.displayOrder)
                    return object1.title.compareToIgnoreCase(object2.title); //if equal order store alphabetically
                else
                    return object1.displayOrder - object2.displayOrder; //otherwise order by display order
            }
        });
    }

}
