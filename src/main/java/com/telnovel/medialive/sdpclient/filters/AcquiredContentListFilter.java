package com.telnovel.medialive.sdpclient.filters;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.sdpclient.enums.ACLStatusByDate;
import com.telnovel.medialive.sdpclient.enums.PurchasedItemType;

/**
 * Filters for GetAcquiredContentList.
 */
public class AcquiredContentListFilter implements BaseFilter {

    /** The account uid. */
    public Long accountUid; //required for  GetAcquiredContentList

    /** The status by date. */
    public ACLStatusByDate statusByDate = ACLStatusByDate.CURRENT;  //optional for  GetAcquiredContentList

    /** The item type. */
    public PurchasedItemType itemType = PurchasedItemType.PLG; //optional for  GetAcquiredContentList

    /** The locale. */
    public String locale;  //optional for  GetAcquiredContentList

    @Override
    public String filterString() {
        // Enums appear by name, so the defaults give "arg1=CURRENT&arg2=PLG"; an unset accountUid
        // or locale is written as "null".
        return "arg0=" + accountUid + "&arg1=" + statusByDate + "&arg2="+ itemType + "&arg3=" + locale;
    }
}
