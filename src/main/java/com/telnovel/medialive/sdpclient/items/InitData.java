package com.telnovel.medialive.sdpclient.items;

import java.util.List;
import java.util.Map;

/**
 * Bundles the start-up data of one account and device: device state, preferences, catalogues,
 * packages, blockings, users, active purchases, device features, public addresses and default
 * locale.
 */
public class InitData {
    public Long accountUID;
    public String devicePhysicalAddress;
    public Boolean deviceEnabled;
    public Long deviceUID;
    public String deviceSmartcardID;
    public List<Preference> accountPreferences;
    public List<Catalogue> accountCatalogues;
    public List<Package> accountPackages;
    public List<Blocking> accountBlockings;
    public List<User> users;
    /**
     * Maps a Long key to a list of favourites.
     */
    public Map<Long,List<Favourite>> userFavourite;
    public List<AcquiredContentList> activePurchases;
    public String publicAddressSTS;
    public String publicAddressAPS;
    public List<Feature> deviceFeatures;
    public String defaultLocale;
}
