/*
 * Plain record of one account: identity, status, holder name, postal address and credit figures,
 * all as public fields.
 */
package com.telnovel.medialive.sdpclient.items;

import com.telnovel.medialive.sdpclient.enums.AccountStatus;

public class Account {
    public int UID;
    public int accessPointUID;
    public String accountNumber;
    public AccountStatus status;
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String city;
    public String country;
    public Double creditLimit;
    public Double creditSpent;

    @Override
    public String toString() {
        // Only the four identifying fields are printed; names, address and credit amounts stay out
        // of the log line.
        return String.format("UID: %d,accessPointUID: %s,accountNumber: %s,status: %s", UID, accessPointUID, accountNumber, status);
    }
}
