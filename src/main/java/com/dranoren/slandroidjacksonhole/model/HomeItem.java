package com.dranoren.slandroidjacksonhole.model;

/**
 * This class defines the cards on the home feed.  Create a list of them in the order you want them shown.
 *
 * panelId: unique id used for getting business data.
 * panelTypeId: id for the downloadable json data format to use for this card.  doesn't have to be unique.
 * titleResId: resource id for the title of the card.
 */
public class HomeItem {

    /**
     * The fields are final, so a card cannot change after it is built. Make a new HomeItem to
     * change its ids or title.
     */
    public final int    panelId;
    public final int    panelTypeId;
    public final int    titleResId;

    public HomeItem(int panelId, int panelTypeId, int titleResId) {
        this.panelId = panelId;
        this.panelTypeId = panelTypeId;
        this.titleResId = titleResId;
    }
}
