/*
 * Holds a company ID, user name and password as public strings that default to empty.
 */
package com.soldania.test1.test_app_1;

public class UserCredential {
    public String CompanyId = "";
    public String UserName = "";
    public String Password = "";
}
