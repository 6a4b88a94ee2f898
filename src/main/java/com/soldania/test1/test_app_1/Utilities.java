/*
 * Static helpers for a mortgage pricing client. They map the server's option strings to list
 * positions and back, send authenticated HTTP GET and POST requests and return each response body
 * as cleaned-up JSON text, format prices, points, percentages and dollar amounts, convert a
 * Scenario to and from org.json objects, and fill the rate and price adjustment tables of a
 * RateDetailsActivity. The class keeps no per-call state; the only shared values are the static
 * token and the static base URLs, and URL points at QA_URL until something reassigns it. The
 * network helpers run on the calling thread and block it until the whole body is read. The
 * network, formatting and JSON helpers catch Exception and return a default (an empty string,
 * "0.000", an empty or partial JSONObject, or a partly filled Scenario) rather than throwing, so
 * callers have to read those defaults as failure.
 */
package com.soldania.test1.test_app_1;

import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Holds only static members and a private constructor, so its helpers are used through the class
 * name; being final, it also cannot be subclassed to get around that.
 */
public final class Utilities
{
    /**
     * Private so no instance can be made from outside the class, and nothing inside the class
     * calls it either.
     */
    private Utilities()
    {
        // restrict instantiation
    }
    
    // static fields
    private static String TOKEN = "YOUR_API_TOKEN";
    /**
     * Public and not final, so any caller can read or reassign it; it is a base address only, and
     * the helpers below take complete URLs, so whatever builds a request has to join a base and a
     * path itself.
     */
    public static String DEV_URL = "http://10.0.2.2:83/api/pricermobileapi/";
    /**
     * Also public and mutable, and it is the value that URL starts from when the class is
     * initialized.
     */
    public static String QA_URL = "https://qa.test-app.example/api/pricerwebapi/";
    /**
     * Copied once, when the class is initialized, from the reference held in QA_URL; assigning
     * DEV_URL or QA_URL later leaves URL unchanged. None of these fields is final or volatile, so
     * a value assigned on one thread is not guaranteed to be seen at once by another thread.
     */
    public static String URL = QA_URL; // either DEV_URL or QA_URL depending upon desired environment
    
    // static methods
    static int getIndexOfOccupancy(String strInput)
    {
        // Compares the input case-insensitively against each option in turn and returns the
        // position of the first match, so "secondhome" yields 1. Any other text, including an
        // empty string, yields -1; most of the other lookups here fall back to 0 instead. A null
        // argument throws NullPointerException because the first comparison is called on it.
        return ((strInput.equalsIgnoreCase("PrimaryResidence")) ? 0:
                (strInput.equalsIgnoreCase("SecondHome")) ? 1:
                (strInput.equalsIgnoreCase("Investment")) ? 2:
                        -1);
    }

    /**
     * Inverse of getIndexOfOccupancy for positions 0 to 2, returning the canonical spelling, so a
     * round trip normalizes letter case: "investment" becomes 2 and then "Investment". Any other
     * int, including the -1 that the forward lookup gives for unknown text, returns an empty
     * string.
     */
    static String getOccupancyBasedOnIndex(int index)
    {
        // The order of these tests must stay the same as in getIndexOfOccupancy. If an option is
        // added or moved in only one of the two methods, the round trip silently maps that
        // position to a different option.
        return (index == 0) ? "PrimaryResidence":
                (index == 1) ? "SecondHome":
                (index == 2) ? "Investment":
                        "";
    }
    
    /**
     * Six loan purposes at positions 0 to 5, matched without regard to case. For example
     * "cashoutrefinance" yields 2. Unknown text yields -1, and null throws NullPointerException.
     */
    static int getIndexOfLoanPurpose(String strInput)
    {
        // Matching is exact apart from case, so "Rate Term Refinance" with spaces does not match
        // "RateTermRefinance" and falls through to -1.
        return ((strInput.equalsIgnoreCase("Purchase")) ? 0:
                (strInput.equalsIgnoreCase("RateTermRefinance")) ? 1:
                (strInput.equalsIgnoreCase("CashOutRefinance")) ? 2:
                (strInput.equalsIgnoreCase("Construction")) ? 3:
                (strInput.equalsIgnoreCase("ConstructionToPermanent")) ? 4:
                (strInput.equalsIgnoreCase("Other")) ? 5:
                        -1);
    }

    /**
     * Reverses getIndexOfLoanPurpose for 0 to 5, with canonical spelling, and returns an empty
     * string for every other value, including -1.
     */
    static String getLoanPurposeBasedOnIndex(int index)
    {
        // Positions here have to line up one for one with the forward lookup: index 4 is
        // "ConstructionToPermanent" in both methods.
        return (index == 0) ? "Purchase":
                (index == 1) ? "RateTermRefinance":
                (index == 2) ? "CashOutRefinance":
                (index == 3) ? "Construction":
                (index == 4) ? "ConstructionToPermanent":
                (index == 5) ? "Other":
                        "";
    }

    /**
     * Maps six mortgage types to 0 to 5 case-insensitively, for example "heloc" to 5. Any other
     * text gives -1, and null throws NullPointerException.
     */
    static int getIndexOfMortgageType(String strInput)
    {
        // "VA" here is the mortgage type at position 2. The same text is also a state code at
        // position 46 in getIndexOfPropertyState, and the two never clash because each list has
        // its own method.
        return ((strInput.equalsIgnoreCase("Conventional")) ? 0:
                (strInput.equalsIgnoreCase("FHA")) ? 1:
                (strInput.equalsIgnoreCase("VA")) ? 2:
                (strInput.equalsIgnoreCase("USDARuralDevelopment")) ? 3:
                (strInput.equalsIgnoreCase("OtherAgency")) ? 4:
                (strInput.equalsIgnoreCase("HELOC")) ? 5:
                        -1);
    }

    /**
     * Inverse of getIndexOfMortgageType: 0 to 5 give the canonical names, and anything else, such
     * as 6 or -1, gives an empty string.
     */
    static String getMortgageTypeBasedOnIndex(int index)
    {
        // Keep this order identical to the forward lookup so that
        // getMortgageTypeBasedOnIndex(getIndexOfMortgageType(s)) returns s with canonical case for
        // every listed type.
        return ((index == 0) ? "Conventional":
                (index == 1) ? "FHA":
                (index == 2) ? "VA":
                (index == 3) ? "USDARuralDevelopment":
                (index == 4) ? "OtherAgency":
                (index == 5) ? "HELOC":
                        "");
    }

    /**
     * Maps a two-letter code to its position among 51 entries (0 to 50). The list is ordered by
     * full state name with DC placed between Connecticut and Delaware, so the codes are not in
     * alphabetical order: "ID" is 12 while "IA" is 15. Letter case is ignored.
     */
    static int getIndexOfPropertyState(String strInput)
    {
        // Any code not in the list, including an empty string or a full name such as "Texas",
        // falls back to 0, which is also the result for "AL", so the two cannot be told apart by
        // the result alone. Null throws NullPointerException.
        return ((strInput.equalsIgnoreCase("AL")) ? 0: // Alabama
                (strInput.equalsIgnoreCase("AK")) ? 1: // Alaska
                 (strInput.equalsIgnoreCase("AZ")) ? 2: // Arizona
                 (strInput.equalsIgnoreCase("AR")) ? 3: // Arkansas
                 (strInput.equalsIgnoreCase("CA")) ? 4: // California
                 (strInput.equalsIgnoreCase("CO")) ? 5: // Colorado
                 (strInput.equalsIgnoreCase("CT")) ? 6: // Connecticut
                 (strInput.equalsIgnoreCase("DC")) ? 7: // District of Columbia
                 (strInput.equalsIgnoreCase("DE")) ? 8: // Delaware
                 (strInput.equalsIgnoreCase("FL")) ? 9: // Florida
                 (strInput.equalsIgnoreCase("GA")) ? 10: // Georgia
                 (strInput.equalsIgnoreCase("HI")) ? 11: // Hawaii
                 (strInput.equalsIgnoreCase("ID")) ? 12: // Idaho
                 (strInput.equalsIgnoreCase("IL")) ? 13: // Illinois
                 (strInput.equalsIgnoreCase("IN")) ? 14: // Indiana
                 (strInput.equalsIgnoreCase("IA")) ? 15: // Iowa
                 (strInput.equalsIgnoreCase("KS")) ? 16: // Kansas
                 (strInput.equalsIgnoreCase("KY")) ? 17: // Kentucky
                 (strInput.equalsIgnoreCase("LA")) ? 18: // Louisiana
                 (strInput.equalsIgnoreCase("ME")) ? 19: // Maine
                 (strInput.equalsIgnoreCase("MD")) ? 20: // Maryland
                 (strInput.equalsIgnoreCase("MA")) ? 21: // Massachusetts
                 (strInput.equalsIgnoreCase("MI")) ? 22: // Michigan
                 (strInput.equalsIgnoreCase("MN")) ? 23: // Minnesota
                 (strInput.equalsIgnoreCase("MS")) ? 24: // Mississippi
                 (strInput.equalsIgnoreCase("MO")) ? 25: // Missouri
                 (strInput.equalsIgnoreCase("MT")) ? 26: // Montana
                 (strInput.equalsIgnoreCase("NE")) ? 27: // Nebraska
                 (strInput.equalsIgnoreCase("NV")) ? 28: // Nevada
                 (strInput.equalsIgnoreCase("NH")) ? 29: // New Hampshire
                 (strInput.equalsIgnoreCase("NJ")) ? 30: // New Jersey
                 (strInput.equalsIgnoreCase("NM")) ? 31: // New Mexico
                 (strInput.equalsIgnoreCase("NY")) ? 32: // New York
                 (strInput.equalsIgnoreCase("NC")) ? 33: // North Carolina
                 (strInput.equalsIgnoreCase("ND")) ? 34: // North Dakota
                 (strInput.equalsIgnoreCase("OH")) ? 35: // Ohio
                 (strInput.equalsIgnoreCase("OK")) ? 36: // Oklahoma
                 (strInput.equalsIgnoreCase("OR")) ? 37: // Oregon
                 (strInput.equalsIgnoreCase("PA")) ? 38: // Pennsylvania
                 (strInput.equalsIgnoreCase("RI")) ? 39: // Rhode Island
                 (strInput.equalsIgnoreCase("SC")) ? 40: // South Carolina
                 (strInput.equalsIgnoreCase("SD")) ? 41: // South Dakota
                 (strInput.equalsIgnoreCase("TN")) ? 42: // Tennessee
                 (strInput.equalsIgnoreCase("TX")) ? 43: // Texas
                 (strInput.equalsIgnoreCase("UT")) ? 44: // Utah
                 (strInput.equalsIgnoreCase("VT")) ? 45: // Vermont
                 (strInput.equalsIgnoreCase("VA")) ? 46: // Virginia
                 (strInput.equalsIgnoreCase("WA")) ? 47: // Washington
                 (strInput.equalsIgnoreCase("WV")) ? 48: // West Virginia
                 (strInput.equalsIgnoreCase("WI")) ? 49: // Wisconsin
                 (strInput.equalsIgnoreCase("WY")) ? 50: // Wyoming
                        0);
    }
    
    /**
     * Inverse of getIndexOfPropertyState for 0 to 50. Negative values and 51 or above return an
     * empty string. Because the forward lookup sends unknown codes to 0, a round trip of an
     * unknown code comes back as "AL" rather than as the original text.
     */
    static String getStateBasedOnIndex(int index)
    {
        // Must list the codes in exactly the order of getIndexOfPropertyState; for instance, both
        // methods place "DC" at 7 and "VA" at 46.
        return ((index == 0) ? "AL": // Alabama
                (index == 1) ? "AK": // Alaska
                (index == 2) ? "AZ": // Arizona
                (index == 3) ? "AR": // Arkansas
                (index == 4) ? "CA": // California
                (index == 5) ? "CO": // Colorado
                (index == 6) ? "CT": // Connecticut
                (index == 7) ? "DC": // District of Columbia
                (index == 8) ? "DE": // Delaware
                (index == 9) ? "FL": // Florida
                (index == 10) ? "GA": // Georgia
                (index == 11) ? "HI": // Hawaii
                (index == 12) ? "ID": // Idaho
                (index == 13) ? "IL": // Illinois
                (index == 14) ? "IN": // Indiana
                (index == 15) ? "IA": // Iowa
                (index == 16) ? "KS": // Kansas
                (index == 17) ? "KY": // Kentucky
                (index == 18) ? "LA": // Louisiana
                (index == 19) ? "ME": // Maine
                (index == 20) ? "MD": // Maryland
                (index == 21) ? "MA": // Massachusetts
                (index == 22) ? "MI": // Michigan
                (index == 23) ? "MN": // Minnesota
                (index == 24) ? "MS": // Mississippi
                (index == 25) ? "MO": // Missouri
                (index == 26) ? "MT": // Montana
                (index == 27) ? "NE": // Nebraska
                (index == 28) ? "NV": // Nevada
                (index == 29) ? "NH": // New Hampshire
                (index == 30) ? "NJ": // New Jersey
                (index == 31) ? "NM": // New Mexico
                (index == 32) ? "NY": // New York
                (index == 33) ? "NC": // North Carolina
                (index == 34) ? "ND": // North Dakota
                (index == 35) ? "OH": // Ohio
                (index == 36) ? "OK": // Oklahoma
                (index == 37) ? "OR": // Oregon
                (index == 38) ? "PA": // Pennsylvania
                (index == 39) ? "RI": // Rhode Island
                (index == 40) ? "SC": // South Carolina
                (index == 41) ? "SD": // South Dakota
                (index == 42) ? "TN": // Tennessee
                (index == 43) ? "TX": // Texas
                (index == 44) ? "UT": // Utah
                (index == 45) ? "VT": // Vermont
                (index == 46) ? "VA": // Virginia
                (index == 47) ? "WA": // Washington
                (index == 48) ? "WV": // West Virginia
                (index == 49) ? "WI": // Wisconsin
                (index == 50) ? "WY": // Wyoming
                        "");
    }
    
    /**
     * Maps sixteen property type labels to 0 to 15. Unknown text falls back to 0, the same as
     * "Single Family", and null throws NullPointerException.
     */
    static int getIndexOfPropertyType(String strInput)
    {
        // The labels contain spaces, hyphens, colons and slashes, and must match exactly apart
        // from letter case: "manufactured: double-wide" yields 12, but "Manufactured Double-Wide"
        // without the colon falls back to 0.
        return ((strInput.equalsIgnoreCase("Single Family")) ? 0:
                (strInput.equalsIgnoreCase("Two Family")) ? 1:
                (strInput.equalsIgnoreCase("Three Family")) ? 2:
                (strInput.equalsIgnoreCase("Four Family")) ? 3:
                (strInput.equalsIgnoreCase("Low-Rise Condo")) ? 4:
                (strInput.equalsIgnoreCase("Mid-Rise Condo")) ? 5:
                (strInput.equalsIgnoreCase("High-Rise Condo")) ? 6:
                (strInput.equalsIgnoreCase("Co-Op")) ? 7:
                (strInput.equalsIgnoreCase("PUD-Attached")) ? 8:
                (strInput.equalsIgnoreCase("PUD-Detached")) ? 9:
                (strInput.equalsIgnoreCase("Townhouse")) ? 10:
                (strInput.equalsIgnoreCase("Manufactured: Single-Wide")) ? 11:
                (strInput.equalsIgnoreCase("Manufactured: Double-Wide")) ? 12:
                (strInput.equalsIgnoreCase("Manufactured: Multi-Wide")) ? 13:
                (strInput.equalsIgnoreCase("Manufactured Home: Condo/PUD/Co-Op")) ? 14:
                (strInput.equalsIgnoreCase("Modular")) ? 15:
                        0);
    }
    
    /**
     * Inverse of getIndexOfPropertyType for 0 to 15. Any other value returns an empty string
     * rather than a default label.
     */
    static String getPropertyTypeBasedOnIndex(int index)
    {
        // The order must mirror the forward lookup; index 14 is the long "Manufactured Home" label
        // in both methods.
        return ((index == 0) ? "Single Family":
                    (index == 1) ? "Two Family":
                    (index == 2) ? "Three Family":
                    (index == 3) ? "Four Family":
                    (index == 4) ? "Low-Rise Condo":
                    (index == 5) ? "Mid-Rise Condo":
                    (index == 6) ? "High-Rise Condo":
                    (index == 7) ? "Co-Op":
                    (index == 8) ? "PUD-Attached":
                    (index == 9) ? "PUD-Detached":
                    (index == 10) ? "Townhouse":
                    (index == 11) ? "Manufactured: Single-Wide":
                    (index == 12) ? "Manufactured: Double-Wide":
                    (index == 13) ? "Manufactured: Multi-Wide":
                    (index == 14) ? "Manufactured Home: Condo/PUD/Co-Op":
                    (index == 15) ? "Modular":
                            "");
    }
        
    /**
     * Five citizenship values at 0 to 4, compared case-insensitively. Unknown text returns 0, the
     * same as "USCitizen", so an unrecognized value is treated like the first option. Null throws
     * NullPointerException.
     */
    static int GetIndexOfCitizenship(String strInput)
    {
        // For example "foreignnational" yields 4, while "Foreign National" with a space is not
        // matched and gives 0.
        return ((strInput.equalsIgnoreCase("USCitizen")) ? 0:
                (strInput.equalsIgnoreCase("PermanentResidentAlien")) ? 1:
                (strInput.equalsIgnoreCase("NonPermanentResidentAlien")) ? 2:
                (strInput.equalsIgnoreCase("NonResidentAlien")) ? 3:
                (strInput.equalsIgnoreCase("ForeignNational")) ? 4:
                        0);
    }
    
    /**
     * Reverses GetIndexOfCitizenship for 0 to 4, and gives an empty string outside that range.
     */
    static String getCitizenshipBasedOnIndex(int index)
    {
        // Keep in step with the forward lookup's order so each position names the same option in
        // both methods.
        return ((index == 0) ? "USCitizen":
                (index == 1) ? "PermanentResidentAlien":
                (index == 2) ? "NonPermanentResidentAlien":
                (index == 3) ? "NonResidentAlien":
                (index == 4) ? "ForeignNational":
                        "");
    }

    /**
     * Two options: "Price" is 0 and "Rate" is 1, with case ignored. Anything else, including an
     * empty string, also yields 0, so it is indistinguishable from "Price". Null throws
     * NullPointerException.
     */
    static int GetIndexOfSearchBy(String strInput)
    {
        // The final 0 is the fallback for unmatched text, not a third option.
        return ((strInput.equalsIgnoreCase("Price")) ? 0:
                (strInput.equalsIgnoreCase("Rate")) ? 1:
                        0);
    }

    /**
     * Inverse of GetIndexOfSearchBy: 0 gives "Price", 1 gives "Rate", and any other value gives an
     * empty string.
     */
    static String getSearchByBasedOnIndex(int index)
    {
        // The positions must match GetIndexOfSearchBy.
        return (index == 0) ? "Price":
                (index == 1) ? "Rate":
                        "";
    }

    /**
     * Converts a full state name, matched without regard to case, into its two-letter code by
     * reassigning the parameter. Input that matches no name comes back exactly as given, so an
     * existing code such as "TX" passes through unchanged, which lets callers apply it to values
     * that may hold either form. A null argument throws NullPointerException from the first
     * comparison.
     */
    static String GetStateAbbreviation(String strStateFullName)
    {
        // Names must match exactly apart from case: "new york" gives "NY", but "NewYork" or "
        // Texas" with a leading space are returned unchanged. At most one branch can run, because
        // the names in the chain are all different.
        if (strStateFullName.equalsIgnoreCase("Alabama"))
            strStateFullName = "AL";
        else if (strStateFullName.equalsIgnoreCase("Alaska"))
            strStateFullName = "AK";
        else if (strStateFullName.equalsIgnoreCase("Arizona"))
            strStateFullName = "AZ";
        else if (strStateFullName.equalsIgnoreCase("Arkansas"))
            strStateFullName = "AR";
        else if (strStateFullName.equalsIgnoreCase("California"))
            strStateFullName = "CA";
        else if (strStateFullName.equalsIgnoreCase("Colorado"))
            strStateFullName = "CO";
        else if (strStateFullName.equalsIgnoreCase("Connecticut"))
            strStateFullName = "CT";
        else if (strStateFullName.equalsIgnoreCase("District of Columbia"))
            strStateFullName = "DC";
        else if (strStateFullName.equalsIgnoreCase("Delaware"))
            strStateFullName = "DE";
        else if (strStateFullName.equalsIgnoreCase("Florida"))
            strStateFullName = "FL";
        else if (strStateFullName.equalsIgnoreCase("Georgia"))
            strStateFullName = "GA";
        else if (strStateFullName.equalsIgnoreCase("Hawaii"))
            strStateFullName = "HI";
        else if (strStateFullName.equalsIgnoreCase("Idaho"))
            strStateFullName = "ID";
        else if (strStateFullName.equalsIgnoreCase("Illinois"))
            strStateFullName = "IL";
        else if (strStateFullName.equalsIgnoreCase("Indiana"))
            strStateFullName = "IN";
        else if (strStateFullName.equalsIgnoreCase("Iowa"))
            strStateFullName = "IA";
        else if (strStateFullName.equalsIgnoreCase("Kansas"))
            strStateFullName = "KS";
        else if (strStateFullName.equalsIgnoreCase("Kentucky"))
            strStateFullName = "KY";
        else if (strStateFullName.equalsIgnoreCase("Louisiana"))
            strStateFullName = "LA";
        else if (strStateFullName.equalsIgnoreCase("Maine"))
            strStateFullName = "ME";
        else if (strStateFullName.equalsIgnoreCase("Maryland"))
            strStateFullName = "MD";
        else if (strStateFullName.equalsIgnoreCase("Massachusetts"))
            strStateFullName = "MA";
        else if (strStateFullName.equalsIgnoreCase("Michigan"))
            strStateFullName = "MI";
        else if (strStateFullName.equalsIgnoreCase("Minnesota"))
            strStateFullName = "MN";
        else if (strStateFullName.equalsIgnoreCase("Mississippi"))
            strStateFullName = "MS";
        else if (strStateFullName.equalsIgnoreCase("Missouri"))
            strStateFullName = "MO";
        else if (strStateFullName.equalsIgnoreCase("Montana"))
            strStateFullName = "MT";
        else if (strStateFullName.equalsIgnoreCase("Nebraska"))
            strStateFullName = "NE";
        else if (strStateFullName.equalsIgnoreCase("Nevada"))
            strStateFullName = "NV";
        else if (strStateFullName.equalsIgnoreCase("New Hampshire"))
            strStateFullName = "NH";
        else if (strStateFullName.equalsIgnoreCase("New Jersey"))
            strStateFullName = "NJ";
        else if (strStateFullName.equalsIgnoreCase("New Mexico"))
            strStateFullName = "NM";
        else if (strStateFullName.equalsIgnoreCase("New York"))
            strStateFullName = "NY";
        else if (strStateFullName.equalsIgnoreCase("North Carolina"))
            strStateFullName = "NC";
        else if (strStateFullName.equalsIgnoreCase("North Dakota"))
            strStateFullName = "ND";
        else if (strStateFullName.equalsIgnoreCase("Ohio"))
            strStateFullName = "OH";
        else if (strStateFullName.equalsIgnoreCase("Oklahoma"))
            strStateFullName = "OK";
        else if (strStateFullName.equalsIgnoreCase("Oregon"))
            strStateFullName = "OR";
        else if (strStateFullName.equalsIgnoreCase("Pennsylvania"))
            strStateFullName = "PA";
        else if (strStateFullName.equalsIgnoreCase("Rhode Island"))
            strStateFullName = "RI";
        else if (strStateFullName.equalsIgnoreCase("South Carolina"))
            strStateFullName = "SC";
        else if (strStateFullName.equalsIgnoreCase("South Dakota"))
            strStateFullName = "SD";
        else if (strStateFullName.equalsIgnoreCase("Tennessee"))
            strStateFullName = "TN";
        else if (strStateFullName.equalsIgnoreCase("Texas"))
            strStateFullName = "TX";
        else if (strStateFullName.equalsIgnoreCase("Utah"))
            strStateFullName = "UT";
        else if (strStateFullName.equalsIgnoreCase("Vermont"))
            strStateFullName = "VT";
        else if (strStateFullName.equalsIgnoreCase("Virginia"))
            strStateFullName = "VA";
        else if (strStateFullName.equalsIgnoreCase("Washington"))
            strStateFullName = "WA";
        else if (strStateFullName.equalsIgnoreCase("West Virginia"))
            strStateFullName = "WV";
        else if (strStateFullName.equalsIgnoreCase("Wisconsin"))
            strStateFullName = "WI";
        else if (strStateFullName.equalsIgnoreCase("Wyoming"))
            strStateFullName = "WY";
        // Either the code set by the matching branch, or the original text when nothing matched,
        // for example an empty string stays empty.
        return strStateFullName;
    }
    
    /**
     * Builds the credential that GetWebAPI and PostWebAPI send after "Basic " in the Authorization
     * header by Base64-encoding TOKEN. It is recomputed on every request, so a change to TOKEN
     * takes effect on the next call.
     */
    static String getAuthorizationToken()
    {
        // Stays empty if the encoding step throws, in which case callers send the header as "Basic
        // " with nothing after it. UTF-8 is a charset every Java platform is required to support,
        // so the named-charset lookup itself does not fail.
        String strAuthorizationToken = "";
        try
        {
            // The token bytes are taken as UTF-8, so the header value depends only on TOKEN's text
            // and not on the platform charset. NO_WRAP leaves out the line feed, which a header
            // value may not hold.
            strAuthorizationToken = Base64.encodeToString(TOKEN.getBytes("UTF-8"), Base64.NO_WRAP);
        }
        catch (Exception ex)
        {
            // todo: handle exception
            ex.toString();
        }
        // The encoded text, with no line breaks because of NO_WRAP.
        return strAuthorizationToken;
    }

    /**
     * Sends a request to the complete URL in strAPI using HttpURLConnection's default GET method
     * and the Basic Authorization header, reads the whole body on the calling thread, and strips
     * one layer of JSON string wrapping and escaping before returning it. Any failure is caught
     * and yields whatever strResult holds at that moment, normally an empty string. Failures
     * include a malformed URL, no network, a status of 400 or above (for which getInputStream
     * throws), or network use on Android's main thread.
     */
    static String GetWebAPI(String strAPI)
    {
        // Returned unchanged if anything throws before the body has been read, so an empty result
        // can mean either a failed request or an empty response.
        String strResult = "";
        try
        {
            // strAPI must be an absolute address with a scheme. A relative path makes the URL
            // constructor throw MalformedURLException, and the call then ends with an empty
            // result.
            URL CompleteURL = new URL(strAPI);
            // openConnection does not contact the server yet. The request goes out when
            // getInputStream is first called, which is why the header has to be set before that
            // call.
            HttpURLConnection urlConnection = (HttpURLConnection) CompleteURL.openConnection();
            // Request properties can only be set before the connection is made. Moving this line
            // after getInputStream would throw IllegalStateException, which the catch would turn
            // into an empty result.
            urlConnection.setRequestProperty("Authorization", "Basic " + getAuthorizationToken());
            
            // No charset is passed to InputStreamReader, so the body is decoded with the platform
            // default charset, whatever charset the response declares.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            // Collects the body line by line into one string.
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops the line terminators, so a body spread over several lines is joined
            // with nothing in between. JSON does not need line breaks between tokens, so JSON text
            // stays parseable.
            while ((line = bufferedReader.readLine()) != null)
            {
                // Appends each line without a separator.
                sb.append(line);
            }
            // Closing the reader also closes the connection's input stream.
            bufferedReader.close();
            // Assigned before the quote check, so when the check throws on an empty body, the
            // catch still returns this empty string. A body that is a single quote character
            // passes both end checks and then makes substring(1, 0) throw, so it comes back as
            // that lone quote.
            strResult = sb.toString();
            
            // For the returned result from TEST_APP_1:
            // 1)remove any extra quotes from the beginning and end of the json result
            // 2)remove the quotes around embedded json objects and unescape the inner quotes
            if (strResult.substring(0, 1).equals("\"") &&
                    strResult.substring(strResult.length() - 1, strResult.length()).equals("\""))
            {
                // Removes one pair of surrounding quotes, and only when the body both starts and
                // ends with a quote. For example, a server that returns JSON as a string literal
                // sends "{\"a\":1}" with its outer quotes; here it becomes {\"a\":1}, and the
                // unescaping steps below turn it into {"a":1}.
                strResult = strResult.substring(1, strResult.length() - 1);
            }
            
            // Turns an embedded object sent as a string value back into a nested object by
            // dropping the quote before its brace. For the body {"Detail":"{\"b\":1}"}, this gives
            // {"Detail":{\"b\":1}"}, the next step gives {"Detail":{\"b\":1}}, and the unescaping
            // then yields {"Detail":{"b":1}}. The replacement applies everywhere in the text, not
            // only around embedded objects.
            strResult = strResult.replace("\"{", "{");
            // The closing counterpart of the previous step, removing the quote right after a
            // closing brace.
            strResult = strResult.replace("}\"", "}");
            // Turns every backslash-quote pair into a bare quote. A quote that was escaped twice,
            // written as three backslashes and a quote, loses only its last backslash here and is
            // left as two backslashes and a quote.
            strResult = strResult.replace("\\\"", "\"");
            // Reduces two backslashes and a quote to one backslash and a quote, so a doubly
            // escaped quote from the previous step ends up escaped once, as JSON needs inside a
            // nested string value.
            strResult = strResult.replace("\\\\\"", "\\\"");
            // Reached only when every step above succeeds; on an exception the method goes
            // straight to the catch without calling disconnect.
            urlConnection.disconnect();
        }
        catch (Exception ex)
        {
            // todo: handle exception
            ex.toString();
        }
        // The unwrapped body, or an empty string on failure.
        return strResult;
    }
    
    /**
     * Sends strPostData as the body of a POST with a JSON content type and the same Basic
     * Authorization header as GetWebAPI, then reads and unwraps the response. Unlike GetWebAPI, it
     * removes only the outer quotes and the quote escaping, so embedded objects that arrive as
     * string values stay strings. The result is assigned only after every step succeeds, so any
     * exception (a null strPostData, a malformed URL, a status of 400 or above, or main-thread
     * network use) returns an empty string.
     */
    static String PostWebAPI(String strAPI, String strPostData)
    {
        // Set only at the very end, so a failure at any step leaves it empty.
        String strResult = "";
        try
        {
            // strAPI has to be a complete absolute address, as in GetWebAPI.
            URL url = new URL(strAPI);
            
            // Encoded once so the bytes written and the Content-Length header agree. The length is
            // counted in bytes, not characters: "é" is one char but two UTF-8 bytes.
            byte[] postData = strPostData.getBytes("UTF-8");
            // Byte count of the body, used for Content-Length.
            int postDataLength = postData.length;
            // Creates the connection object; nothing is sent until the output stream is opened.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Required before getOutputStream, which otherwise throws ProtocolException because
            // the connection would not allow a request body.
            conn.setDoOutput(true);
            // A 3xx response is not followed, so the status and body read below come from the
            // first server contacted.
            conn.setInstanceFollowRedirects(false);
            // Sets the method to POST; the body written below goes with this request.
            conn.setRequestMethod("POST");
            // The body is not checked here, so whatever text the caller passes is sent labelled as
            // JSON; GetJSONObjectFromScenarioObject(...).toString() is one source of such text.
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("charset", "utf-8");
            // Same credential as GetWebAPI, rebuilt from TOKEN for this request.
            conn.setRequestProperty("Authorization", "Basic " + getAuthorizationToken());
            // Must equal the number of bytes written below. A smaller value would cut the body
            // short at the server, and a larger one would leave the server waiting for bytes that
            // never arrive.
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            conn.setDoOutput(true);

            // Opening the output stream connects and sends the headers, so every
            // setRequestProperty call has to come before this line; after it, those calls throw
            // IllegalStateException.
            DataOutputStream dStream = new DataOutputStream(conn.getOutputStream());
            // Writes the UTF-8 bytes encoded above, exactly as many as Content-Length announces.
            dStream.write(postData);
            dStream.flush();
            // Closing ends the request body; the response cannot be read until the body is
            // complete.
            dStream.close();

            // Waits for the status line; the returned code itself is not kept. For a status of 400
            // or above, the getInputStream call that follows throws, and the catch returns an
            // empty string.
            conn.getResponseCode();
            // Decodes with the platform default charset, as GetWebAPI does.
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            // Collects the response body.
            StringBuilder responseOutput = new StringBuilder();
            String line = null;
            // As in GetWebAPI, line terminators are dropped and the lines are joined with nothing
            // between them.
            while ((line = br.readLine()) != null) {
                responseOutput.append(line);
            }
            // Closes the response stream; the connection is never disconnected explicitly.
            br.close();
            
            // Raw body before unwrapping. An empty body makes the quote check below throw, and the
            // method then returns an empty string.
            String resultString = responseOutput.toString();

            // For the returned result from TEST_APP_1:
            // 1)remove any extra quotes from the beginning and end of the json result
            if (resultString.substring(0, 1).equals("\"") &&
                    resultString.substring(resultString.length() - 1, resultString.length()).equals("\""))
            {
                // Removes one pair of surrounding quotes when both ends are quotes. Example: the
                // body "{\"Id\":5}" with its outer quotes becomes {\"Id\":5}, and the next step
                // makes it {"Id":5}.
                resultString = resultString.substring(1, resultString.length() - 1);
            }
            
            // Unescapes quotes. There is no step here that removes quotes around embedded objects,
            // so a nested object sent as a string value stays a string after this method.
            resultString = resultString.replace("\\\"", "\"");
            // Reduces a quote that was escaped twice, once the previous step has run, to a quote
            // escaped once.
            resultString = resultString.replace("\\\\\"", "\\\"");
            
            // The result is published only here, after every step has succeeded.
            strResult = resultString;
        }
        catch (Exception ex)
        {
            // todo: handle exception
            ex.toString();
        }
        // The unwrapped response text, or an empty string on any failure.
        return strResult;
    }
    
    /**
     * Converts a price quoted around 100 into points by subtracting it from 100, then formats the
     * result with exactly four decimals: "101.25" gives "-1.2500" and "99.5" gives "0.5000". Text
     * that Double.parseDouble rejects, such as "$99.5" or "N/A", and null all yield an empty
     * string.
     */
    static String getPointsIn4DecimalString(String strInput)
    {
        // Returned unchanged when parsing fails.
        String strTotalPointsAndCreditsFormattedInput = "";
        // Double.parseDouble ignores leading and trailing whitespace but no other characters, so
        // currency signs and commas make it throw.
        try
        {
            // Converting the price into points (100 minus price).
            Double TotalPointsAndCreditsInput = 100 - Double.parseDouble(strInput);
            // The pattern always prints at least one integer digit and exactly four decimals,
            // rounding half-even, which is DecimalFormat's default. The decimal separator follows
            // the default locale, so some locales print a comma instead of a point.
            DecimalFormat Formatter = new DecimalFormat("0.0000");
            // Formatting a boxed Double is accepted because DecimalFormat formats any Number.
            strTotalPointsAndCreditsFormattedInput = Formatter.format(TotalPointsAndCreditsInput);
        }
        catch (Exception ex)
        {
            // todo: handle exception
            ex.toString();
        }
        // The formatted points, or an empty string.
        return strTotalPointsAndCreditsFormattedInput;
    }

    /**
     * Rebuilds the two adjustment tables of the given activity from one RateCalculationDetail. The
     * rate table gets a base rate row, one row per rate adjustment and a note rate row. The price
     * table gets a base points row, the LLPA rows, the optional LLPA Cap, other, Max Rebate and
     * SRP rows, and a net points row. Each table is cleared just before it is refilled, so calling
     * the method again replaces rows rather than appending them. Because it creates and adds
     * views, it has to run on the thread that owns the activity's views, Android's main thread.
     */
    static void PopulateRateAdjustmentsAndPriceAdjustments(RateDetailsActivity RateDetailsActivityObject,
                                                           RateCalculationDetail CurrentRateCalculationDetail)
    {
        // Initializing variables
        TableRow.LayoutParams RowLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
        
        // Populating variables for Adjustments from the rate calculation detail
        // and adding them to "Rate Adjustments" and "Price Adjustments" tables.
        // Adding Initial Base Rate to the table of "Rate Adjustments".
        RateDetailsActivityObject.m_tableRateAdjustments.removeAllViews();
        // The activity is passed as the Context for every new view. Rows are MATCH_PARENT wide, so
        // each row spans the table.
        TableRow BaseRate_row = new TableRow(RateDetailsActivityObject);
        BaseRate_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
        // Every cell below shares the single RowLayoutParams instance: width 0 with weight 1 gives
        // the two cells of each row equal halves of its width. Because the instance is shared,
        // changing it would change every cell in both tables.
        TextView BaseRate_cell_1 = new TextView(RateDetailsActivityObject);
        BaseRate_cell_1.setText("Base Rate:");
        BaseRate_cell_1.setTextColor(Color.BLACK);
        // Labels and values are aligned to the text end, which is the right edge in left-to-right
        // layouts.
        BaseRate_cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        BaseRate_cell_1.setLayoutParams(RowLayoutParams);
        
        TextView BaseRate_cell_2 = new TextView(RateDetailsActivityObject);
        // The base rate is shown as stored, with no parsing or reformatting.
        BaseRate_cell_2.setText(CurrentRateCalculationDetail.m_strBaseRate);
        BaseRate_cell_2.setTextColor(Color.BLACK);
        BaseRate_cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        BaseRate_cell_2.setLayoutParams(RowLayoutParams);
        
        BaseRate_row.addView(BaseRate_cell_1);
        BaseRate_row.addView(BaseRate_cell_2);
        
        // Rows appear in the order they are added, so the base rate row always comes first in the
        // rate table.
        RateDetailsActivityObject.m_tableRateAdjustments.addView(BaseRate_row);
        
        // Populating variables for Rate Adjustments from the rate calculation detail
        // and adding them to "Rate Adjustments" table.
        for (int i = 0; i < CurrentRateCalculationDetail.m_listOfRateAdjustments_Message.size(); i++) {
            // create a new row for "Rate Adjustments" table.
            TableRow row = new TableRow(RateDetailsActivityObject);
            // One row per rate adjustment, in list order.
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            
            TextView cell_1 = new TextView(RateDetailsActivityObject);
            // The loop is bounded by the message list, and the percent at the same index is read
            // below, so the percent list must be at least as long. This loop is not inside a try
            // block: a shorter percent list throws IndexOutOfBoundsException out of the method,
            // with the rate table partly built and the price table not yet touched.
            cell_1.setText(CurrentRateCalculationDetail.m_listOfRateAdjustments_Message.get(i));
            cell_1.setTextColor(Color.BLACK);
            cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            cell_1.setLayoutParams(RowLayoutParams);

            TextView cell_2 = new TextView(RateDetailsActivityObject);
            // Rate adjustment percents are shown exactly as given, with no sign change or
            // formatting, unlike the price adjustments below.
            cell_2.setText(CurrentRateCalculationDetail.m_listOfRateAdjustments_Percent.get(i));
            cell_2.setTextColor(Color.BLACK);
            cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            cell_2.setLayoutParams(RowLayoutParams);

            row.addView(cell_1);
            row.addView(cell_2);
            
            // Appended after the base rate row and any earlier adjustments.
            RateDetailsActivityObject.m_tableRateAdjustments.addView(row);
        }
        
        // Adding Note Rate to the table of "Rate Adjustments".
        TableRow NoteRate_row = new TableRow(RateDetailsActivityObject);
        // The note rate row is added after every adjustment, so it is always the last row of the
        // rate table when the loop completes.
        NoteRate_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
        TextView NoteRate_cell_1 = new TextView(RateDetailsActivityObject);
        NoteRate_cell_1.setText("Note Rate:");
        NoteRate_cell_1.setTextColor(Color.BLACK);
        NoteRate_cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        NoteRate_cell_1.setLayoutParams(RowLayoutParams);
        
        TextView NoteRate_cell_2 = new TextView(RateDetailsActivityObject);
        // Shown as stored; it is not computed from the rows above.
        NoteRate_cell_2.setText(CurrentRateCalculationDetail.m_strNoteRate);
        NoteRate_cell_2.setTextColor(Color.BLACK);
        NoteRate_cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        NoteRate_cell_2.setLayoutParams(RowLayoutParams);
        
        NoteRate_row.addView(NoteRate_cell_1);
        NoteRate_row.addView(NoteRate_cell_2);
        
        // Completes the rate table before the price table is touched.
        RateDetailsActivityObject.m_tableRateAdjustments.addView(NoteRate_row);
        
        // Adding Initial Base Points to the table of "Price Adjustments".
        RateDetailsActivityObject.m_tablePriceAdjustments.removeAllViews();
        // Added right after the price table is cleared, so base points is its first row.
        TableRow BasePoints_row = new TableRow(RateDetailsActivityObject);
        BasePoints_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
        TextView BasePoints_cell_1 = new TextView(RateDetailsActivityObject);
        BasePoints_cell_1.setText("Base Points:");
        BasePoints_cell_1.setTextColor(Color.BLACK);
        BasePoints_cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        BasePoints_cell_1.setLayoutParams(RowLayoutParams);
        
        TextView BasePoints_cell_2 = new TextView(RateDetailsActivityObject);
        // Base points are shown as stored, without reformatting.
        BasePoints_cell_2.setText(CurrentRateCalculationDetail.m_strBasePoints);
        BasePoints_cell_2.setTextColor(Color.BLACK);
        BasePoints_cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        BasePoints_cell_2.setLayoutParams(RowLayoutParams);
        
        BasePoints_row.addView(BasePoints_cell_1);
        BasePoints_row.addView(BasePoints_cell_2);
        
        // Every price row that follows is appended below this one.
        RateDetailsActivityObject.m_tablePriceAdjustments.addView(BasePoints_row);
                
        // Populating variables for Price Adjustments - LLPAs from the rate calculation detail
        // and adding them to "Price Adjustments" table.
        try
        {
            // Unlike the rate loop, this loop is bounded by the percent list, and the messages are
            // read by the same index. A shorter message list, or a percent that does not parse,
            // throws; the catch ends the loop, the rows added before the failing one stay, and the
            // method goes on to the next block.
            for (int i = 0; i < CurrentRateCalculationDetail.m_listOfLLPAs_Percent.size(); i++) {
                // create a new row for "Price Adjustments" table.
                TableRow row = new TableRow(RateDetailsActivityObject);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));

                TextView cell_1 = new TextView(RateDetailsActivityObject);
                // Message for the LLPA at the same index as its percent.
                cell_1.setText(CurrentRateCalculationDetail.m_listOfLLPAs_Message.get(i));
                cell_1.setTextColor(Color.BLACK);
                cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_1.setLayoutParams(RowLayoutParams);

                TextView cell_2 = new TextView(RateDetailsActivityObject);
                // Each value is negated before display: "0.25" shows as "-0.2500" and "-0.125" as
                // "0.1250". The four-decimal format and the locale-dependent separator are the
                // same as in getPointsIn4DecimalString.
                Double dValueToDisplay = Double.parseDouble(CurrentRateCalculationDetail.m_listOfLLPAs_Percent.get(i)) * -1;
                DecimalFormat Formatter = new DecimalFormat("0.0000");
                String strValueToDisplay = Formatter.format(dValueToDisplay);
                cell_2.setText(strValueToDisplay);
                cell_2.setTextColor(Color.BLACK);
                cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_2.setLayoutParams(RowLayoutParams);

                row.addView(cell_1);
                row.addView(cell_2);

                // Appended after the base points row and any earlier LLPA rows.
                RateDetailsActivityObject.m_tablePriceAdjustments.addView(row);
            }
        }
        catch(Exception e)
        {
            // todo: handle exception
        }
        
        // Populating variables for Price Adjustments - LLPA Cap from the rate calculation detail
        // and adding them to "Price Adjustments" table.
        if (!CurrentRateCalculationDetail.m_strLLPACap.equalsIgnoreCase("N/A"))
        {
            // This row is added only when m_strLLPACap is not "N/A" in any letter case. A null
            // m_strLLPACap throws NullPointerException from the check above, which sits outside
            // the try and so leaves the method. Inside the try, a value that fails to parse skips
            // just this row, because the exception comes before addView.
            try
            {
                // create a new row for "Price Adjustments" table.
                TableRow row = new TableRow(RateDetailsActivityObject);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));

                TextView cell_1 = new TextView(RateDetailsActivityObject);
                cell_1.setText("LLPA Cap");
                cell_1.setTextColor(Color.BLACK);
                cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_1.setLayoutParams(RowLayoutParams);

                TextView cell_2 = new TextView(RateDetailsActivityObject);
                // Negated like the LLPA values, so a cap of "1.5" displays as "-1.5000".
                Double dLLPACapToDisplay = Double.parseDouble(CurrentRateCalculationDetail.m_strLLPACap) * -1;
                DecimalFormat Formatter = new DecimalFormat("0.0000");
                String strLLPACapToDisplay = Formatter.format(dLLPACapToDisplay);
                cell_2.setText(strLLPACapToDisplay);
                cell_2.setTextColor(Color.BLACK);
                cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_2.setLayoutParams(RowLayoutParams);

                row.addView(cell_1);
                row.addView(cell_2);

                // Placed after all LLPA rows and before the other adjustments.
                RateDetailsActivityObject.m_tablePriceAdjustments.addView(row);
            }
            catch(Exception e)
            {
                // todo: handle exception
            }
        }
        
        // Populating variables for "Price Adjustments - Other" from the rate calculation detail
        // and adding them to "Price Adjustments" table.
        try
        {
            // Bounded by the message list, like the rate loop, with each percent read by the same
            // index. Here, though, a missing percent or one that does not parse is caught, and
            // only the remaining rows of this block are skipped.
            for (int i = 0; i < CurrentRateCalculationDetail.m_listOfOtherAdjustments_Message.size(); i++) {
                // create a new row for "Price Adjustments" table.
                TableRow row = new TableRow(RateDetailsActivityObject);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));

                TextView cell_1 = new TextView(RateDetailsActivityObject);
                // Message paired by index with the percent below.
                cell_1.setText(CurrentRateCalculationDetail.m_listOfOtherAdjustments_Message.get(i));
                cell_1.setTextColor(Color.BLACK);
                cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_1.setLayoutParams(RowLayoutParams);

                TextView cell_2 = new TextView(RateDetailsActivityObject);
                // Negated and formatted like the LLPA values; "-0.5" displays as "0.5000".
                Double dValueToDisplay = Double.parseDouble(CurrentRateCalculationDetail.m_listOfOtherAdjustments_Percent.get(i)) * -1;
                DecimalFormat Formatter = new DecimalFormat("0.0000");
                String strValueToDisplay = Formatter.format(dValueToDisplay);
                cell_2.setText(strValueToDisplay);
                cell_2.setTextColor(Color.BLACK);
                cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_2.setLayoutParams(RowLayoutParams);

                row.addView(cell_1);
                row.addView(cell_2);

                // Appended after the other adjustment rows added so far.
                RateDetailsActivityObject.m_tablePriceAdjustments.addView(row);
            }
        }
        catch(Exception e)
        {
            // todo: handle exception
        }
        
        // Populating variables for Price Adjustments - Max Rebate from the rate calculation detail
        // and adding them to "Price Adjustments" table.
        if (!CurrentRateCalculationDetail.m_strMaxPriceCap.equalsIgnoreCase("N/A"))
        {
            // Added only when m_strMaxPriceCap is not "N/A" in any letter case. As with the cap
            // above, a null value throws from the check outside the try, and a value that does not
            // parse skips only this row.
            try
            {
                // create a new row for "Price Adjustments" table.
                TableRow row = new TableRow(RateDetailsActivityObject);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));

                TextView cell_1 = new TextView(RateDetailsActivityObject);
                cell_1.setText("Max Rebate");
                cell_1.setTextColor(Color.BLACK);
                cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_1.setLayoutParams(RowLayoutParams);

                TextView cell_2 = new TextView(RateDetailsActivityObject);
                // showing the Max Price Cap as points (100 minus the price cap)
                Double dMaxPriceCapToDisplay = 100 - Double.parseDouble(CurrentRateCalculationDetail.m_strMaxPriceCap);
                // Example: a cap of "102.5" displays as "-2.5000" and "99" as "1.0000". This row
                // is the only optional one that subtracts from 100 instead of just negating.
                DecimalFormat Formatter = new DecimalFormat("0.0000");
                String strMaxPriceCapToDisplay = Formatter.format(dMaxPriceCapToDisplay);
                cell_2.setText(strMaxPriceCapToDisplay);
                cell_2.setTextColor(Color.BLACK);
                cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_2.setLayoutParams(RowLayoutParams);

                row.addView(cell_1);
                row.addView(cell_2);

                // Placed after every other adjustment row and before SRP.
                RateDetailsActivityObject.m_tablePriceAdjustments.addView(row);
            }
            catch(Exception e)
            {
                // todo: handle exception
            }
        }
        
        // Populating variables for Price Adjustments - SRP from the rate calculation detail
        // and adding them to "Price Adjustments" table.
        if (!CurrentRateCalculationDetail.m_strSRP.equalsIgnoreCase("N/A"))
        {
            // Added only when m_strSRP is not "N/A". A null value throws from the check, which is
            // outside the try, and a value that does not parse skips this row.
            try
            {
                // create a new row for "Price Adjustments" table.
                TableRow row = new TableRow(RateDetailsActivityObject);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));

                TextView cell_1 = new TextView(RateDetailsActivityObject);
                cell_1.setText("SRP");
                cell_1.setTextColor(Color.BLACK);
                cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_1.setLayoutParams(RowLayoutParams);

                TextView cell_2 = new TextView(RateDetailsActivityObject);
                // Negated like the LLPA values: "0.75" displays as "-0.7500".
                Double dSRPToDisplay = Double.parseDouble(CurrentRateCalculationDetail.m_strSRP) * -1;
                DecimalFormat Formatter = new DecimalFormat("0.0000");
                String strSRPToDisplay = Formatter.format(dSRPToDisplay);
                cell_2.setText(strSRPToDisplay);
                cell_2.setTextColor(Color.BLACK);
                cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                cell_2.setLayoutParams(RowLayoutParams);

                row.addView(cell_1);
                row.addView(cell_2);

                // The last optional row, placed before net points.
                RateDetailsActivityObject.m_tablePriceAdjustments.addView(row);
            }
            catch (Exception e)
            {
                // todo: handle exception
            }
        }
        
        // Adding Net Points to the table of "Price Adjustments".
        TableRow NetPoints_row = new TableRow(RateDetailsActivityObject);
        // Added after all optional blocks, so it is the last row of the price table whenever the
        // method returns normally.
        NetPoints_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
        TextView NetPoints_cell_1 = new TextView(RateDetailsActivityObject);
        NetPoints_cell_1.setText("Net Points:");
        NetPoints_cell_1.setTextColor(Color.BLACK);
        NetPoints_cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        NetPoints_cell_1.setLayoutParams(RowLayoutParams);
        
        TextView NetPoints_cell_2 = new TextView(RateDetailsActivityObject);
        // Shown as stored; it is not computed from the rows displayed above, so it agrees with
        // them only if the detail's own values agree.
        NetPoints_cell_2.setText(CurrentRateCalculationDetail.m_strNetPoints);
        NetPoints_cell_2.setTextColor(Color.BLACK);
        NetPoints_cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        NetPoints_cell_2.setLayoutParams(RowLayoutParams);
        
        NetPoints_row.addView(NetPoints_cell_1);
        NetPoints_row.addView(NetPoints_cell_2);
        
        // Completes the price table.
        RateDetailsActivityObject.m_tablePriceAdjustments.addView(NetPoints_row);
    }

    /**
     * Normalizes missing values to an empty string. Null, and the text "null" in any letter case
     * such as "NULL", both become "". Anything else, including "N/A" or "null" with surrounding
     * spaces, is returned unchanged.
     */
    static String GetEmptyStringFromNullJSONValue(String strInput)
    {
        if (strInput == null)
        {
            // Handles a value that is absent from the start.
            return "";
        }
        else if (strInput.equalsIgnoreCase("null"))
        {
            // Handles the four-letter text, which is what a JSON null can turn into when converted
            // to a string, so both forms give the same result.
            return "";
        }
        // Any other text, including an empty string, passes through as is.
        return strInput;
    }
    
    /**
     * Copies the fields of a Scenario into a new JSONObject, each under a key equal to the field's
     * name, ready to be serialized and sent. A null Scenario gives an empty object. An exception
     * part way through, for example from a null TextBox_Comments, returns the object holding only
     * the keys written before the failure.
     */
    static JSONObject GetJSONObjectFromScenarioObject(Scenario objScenario)
    {
        // Created before the try so that the method returns an object even when objScenario is
        // null or a put throws.
        JSONObject objJSON = new JSONObject();
        try
        {
            // A null Scenario skips every put and leaves the object empty.
            if (objScenario != null)
            {
                // JSONObject.put removes the key when the value is null, so a null field leaves
                // its key out of the result rather than writing a JSON null.
                objJSON.put("LienPositionRadioButtonGroup", objScenario.LienPositionRadioButtonGroup);
                objJSON.put("DropDownList_Occupancy", objScenario.DropDownList_Occupancy);
                objJSON.put("DropDownList_LoanPurpose", objScenario.DropDownList_LoanPurpose);
                objJSON.put("DropDownList_MortgageType", objScenario.DropDownList_MortgageType);
                objJSON.put("AmortizationTypeRadioButtonGroup", objScenario.AmortizationTypeRadioButtonGroup);
                objJSON.put("TextBox_Fixed", objScenario.TextBox_Fixed);
                objJSON.put("TextBox_PropertyValue", objScenario.TextBox_PropertyValue);
                objJSON.put("TextBox_LTV", objScenario.TextBox_LTV);
                objJSON.put("TextBox_CLTV", objScenario.TextBox_CLTV);
                objJSON.put("TextBox_HCLTV", objScenario.TextBox_HCLTV);
                objJSON.put("TextBox_MIP_VAFF", objScenario.TextBox_MIP_VAFF);
                objJSON.put("TextBox_BaseLoanAmount", objScenario.TextBox_BaseLoanAmount);
                objJSON.put("TextBox_UndrawnHeloc", objScenario.TextBox_UndrawnHeloc);
                objJSON.put("TextBox_OtherFinancing", objScenario.TextBox_OtherFinancing);
                objJSON.put("TextBox_NoteLoanAmount", objScenario.TextBox_NoteLoanAmount);
                objJSON.put("DropDownList_PropertyType", objScenario.DropDownList_PropertyType);
                objJSON.put("CheckBox_Rural", objScenario.CheckBox_Rural);
                objJSON.put("TextBox_City", objScenario.TextBox_City);
                objJSON.put("TextBox_Zip", objScenario.TextBox_Zip);
                objJSON.put("TextBox_PropertyCounty", objScenario.TextBox_PropertyCounty);
                objJSON.put("DropDownList_PropertyState", objScenario.DropDownList_PropertyState);
                objJSON.put("TextBox_DTI", objScenario.TextBox_DTI);
                objJSON.put("TextBox_MI_Coverage", objScenario.TextBox_MI_Coverage);
                objJSON.put("CheckBox_LenderPaidMI", objScenario.CheckBox_LenderPaidMI);
                objJSON.put("CheckBox_WaiveEscrows", objScenario.CheckBox_WaiveEscrows);
                objJSON.put("CheckBox_ManualUnderwriting", objScenario.CheckBox_ManualUnderwriting);
                objJSON.put("CheckBox_InterestOnly", objScenario.CheckBox_InterestOnly);
                objJSON.put("HiddenField1", objScenario.HiddenField1);
                objJSON.put("HiddenField2", objScenario.HiddenField2);
                objJSON.put("HiddenField3", objScenario.HiddenField3);
                objJSON.put("HiddenField4", objScenario.HiddenField4);
                objJSON.put("HiddenField5", objScenario.HiddenField5);
                objJSON.put("TextBox_Credit_Score", objScenario.TextBox_Credit_Score);
                objJSON.put("DropDownList_Citizenship", objScenario.DropDownList_Citizenship);
                objJSON.put("CheckBox_SelfEmployed", objScenario.CheckBox_SelfEmployed);
                objJSON.put("CheckBox_FirstTimeHomeBuyer", objScenario.CheckBox_FirstTimeHomeBuyer);
                objJSON.put("DropDownList_Search_By", objScenario.DropDownList_Search_By);
                objJSON.put("TextBox_Points", objScenario.TextBox_Points);
                objJSON.put("DropDownList_LockPeriod", objScenario.DropDownList_LockPeriod);
                objJSON.put("Time", objScenario.Time);
                objJSON.put("ScenarioName", objScenario.ScenarioName);
                objJSON.put("UserId", objScenario.UserId);
                objJSON.put("CompanyId", objScenario.CompanyId);
                objJSON.put("OUId", objScenario.OUId);
                // From here, many keys written above are put again, mixed with new ones. For a key
                // written twice, the later put replaces the earlier value, and since both read the
                // same field the result does not change.
                objJSON.put("LienPositionRadioButtonGroup", objScenario.LienPositionRadioButtonGroup);
                objJSON.put("CheckBox_DAP", objScenario.CheckBox_DAP);
                objJSON.put("CheckBox_Streamline", objScenario.CheckBox_Streamline);
                objJSON.put("TextBox_First_Adj", objScenario.TextBox_First_Adj);
                objJSON.put("TextBox_Fixed", objScenario.TextBox_Fixed);
                objJSON.put("TextBox_Due_In", objScenario.TextBox_Due_In);
                objJSON.put("TextBox_PropertyValue", objScenario.TextBox_PropertyValue);
                objJSON.put("TextBox_LTV", objScenario.TextBox_LTV);
                objJSON.put("TextBox_CLTV", objScenario.TextBox_CLTV);
                objJSON.put("TextBox_HCLTV", objScenario.TextBox_HCLTV);
                objJSON.put("TextBox_MIP_VAFF", objScenario.TextBox_MIP_VAFF);
                objJSON.put("TextBox_BaseLoanAmount", objScenario.TextBox_BaseLoanAmount);
                objJSON.put("TextBox_OtherFinancing", objScenario.TextBox_OtherFinancing);
                objJSON.put("TextBox_UndrawnHeloc", objScenario.TextBox_UndrawnHeloc);
                objJSON.put("TextBox_NoteLoanAmount", objScenario.TextBox_NoteLoanAmount);
                objJSON.put("CheckBox_Rural", objScenario.CheckBox_Rural);
                objJSON.put("CheckBox_NonWarrantableCondo", objScenario.CheckBox_NonWarrantableCondo);
                objJSON.put("TextBox_Address", objScenario.TextBox_Address);
                objJSON.put("TextBox_City", objScenario.TextBox_City);
                objJSON.put("TextBox_Zip", objScenario.TextBox_Zip);
                objJSON.put("TextBox_PropertyCounty", objScenario.TextBox_PropertyCounty);
                objJSON.put("DropDownList_PropertyState", objScenario.DropDownList_PropertyState);
                objJSON.put("TextBox_DTI", objScenario.TextBox_DTI);
                objJSON.put("TextBox_MI_Coverage", objScenario.TextBox_MI_Coverage);
                objJSON.put("CheckBox_LenderPaidMI", objScenario.CheckBox_LenderPaidMI);
                objJSON.put("CheckBox_WaiveEscrows", objScenario.CheckBox_WaiveEscrows);
                objJSON.put("CheckBox_ManualUnderwriting", objScenario.CheckBox_ManualUnderwriting);
                objJSON.put("CheckBox_InterestOnly", objScenario.CheckBox_InterestOnly);
                objJSON.put("TextBox_Borrower_First_Name_Tab_Search", objScenario.TextBox_Borrower_First_Name_Tab_Search);
                objJSON.put("TextBox_Borrower_Last_Name_Tab_Search", objScenario.TextBox_Borrower_Last_Name_Tab_Search);
                objJSON.put("TextBox_Borrower_SSN_Tab_Search", objScenario.TextBox_Borrower_SSN_Tab_Search);
                objJSON.put("TextBox_Credit_Score", objScenario.TextBox_Credit_Score);
                objJSON.put("CheckBox_SelfEmployed", objScenario.CheckBox_SelfEmployed);
                objJSON.put("CheckBox_FirstTimeHomeBuyer", objScenario.CheckBox_FirstTimeHomeBuyer);
                objJSON.put("HiddenField1", objScenario.HiddenField1);
                objJSON.put("HiddenField2", objScenario.HiddenField2);
                objJSON.put("HiddenField3", objScenario.HiddenField3);
                objJSON.put("HiddenField4", objScenario.HiddenField4);
                objJSON.put("HiddenField5", objScenario.HiddenField5);
                objJSON.put("HiddenField6", objScenario.HiddenField6);
                objJSON.put("DropDownList_LoanPurpose", objScenario.DropDownList_LoanPurpose);
                objJSON.put("DropDownList_Occupancy", objScenario.DropDownList_Occupancy);
                objJSON.put("DropDownList_Citizenship", objScenario.DropDownList_Citizenship);
                objJSON.put("DropDownList_PropertyType", objScenario.DropDownList_PropertyType);
                objJSON.put("DropDownList_MortgageType", objScenario.DropDownList_MortgageType);
                objJSON.put("AmortizationTypeRadioButtonGroup", objScenario.AmortizationTypeRadioButtonGroup);
                objJSON.put("DropDownList_Search_By", objScenario.DropDownList_Search_By);
                objJSON.put("DropDownList_Commitment", objScenario.DropDownList_Commitment);
                objJSON.put("DropDownList_Servicing", objScenario.DropDownList_Servicing);
                objJSON.put("TextBox_Points", objScenario.TextBox_Points);
                objJSON.put("DropDownList_LockPeriod", objScenario.DropDownList_LockPeriod);
                objJSON.put("TextBox_Borrower_First_Name_Save_New_Scenario_Dialog", objScenario.TextBox_Borrower_First_Name_Save_New_Scenario_Dialog);
                objJSON.put("TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog", objScenario.TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog);
                objJSON.put("TextBox_Scenario_Name", objScenario.TextBox_Scenario_Name);
                objJSON.put("TextBox_Borrower_First_Name_Submit_Request_Dialog", objScenario.TextBox_Borrower_First_Name_Submit_Request_Dialog);
                objJSON.put("TextBox_Borrower_Last_Name_Submit_Request_Dialog", objScenario.TextBox_Borrower_Last_Name_Submit_Request_Dialog);
                objJSON.put("TextBox_Borrower_SSN_Submit_Request_Dialog", objScenario.TextBox_Borrower_SSN_Submit_Request_Dialog);
                objJSON.put("TextBox_CoBorrower_First_Name", objScenario.TextBox_CoBorrower_First_Name);
                objJSON.put("TextBox_CoBorrower_Last_Name", objScenario.TextBox_CoBorrower_Last_Name);
                objJSON.put("TextBox_CoBorrower_SSN", objScenario.TextBox_CoBorrower_SSN);
                objJSON.put("TextBox_Scenario_Name_Lock_Request", objScenario.TextBox_Scenario_Name_Lock_Request);
                // Line breaks in comments are replaced by the four characters backslash, r,
                // backslash, n, so a comment typed as "a", line break, "b" is stored as a\r\nb in
                // literal text; GetScenarioObjectFromJSONObject reverses this. When the object is
                // serialized, org.json escapes each backslash again. A null TextBox_Comments
                // throws here, and every key from this point on is then missing from the result.
                objJSON.put("TextBox_Comments", objScenario.TextBox_Comments.replace(System.getProperty("line.separator"), "\\r\\n"));
                objJSON.put("TextBox_Address_Submit_Request_Dialog", objScenario.TextBox_Address_Submit_Request_Dialog);
                objJSON.put("TextBox_Zip_Submit_Request_Dialog", objScenario.TextBox_Zip_Submit_Request_Dialog);
                objJSON.put("TextBox_County_Submit_Request_Dialog", objScenario.TextBox_County_Submit_Request_Dialog);
                objJSON.put("TextBox_City_Submit_Request_Dialog", objScenario.TextBox_City_Submit_Request_Dialog);
                objJSON.put("DropDownList_State", objScenario.DropDownList_State);
                objJSON.put("hidden_investor_name", objScenario.hidden_investor_name);
                objJSON.put("hidden_product_category", objScenario.hidden_product_category);
                objJSON.put("hidden_product_name", objScenario.hidden_product_name);
                objJSON.put("hidden_product_rate", objScenario.hidden_product_rate);
                objJSON.put("hidden_product_price", objScenario.hidden_product_price);
                objJSON.put("hidden_product_points", objScenario.hidden_product_points);
                objJSON.put("hidden_product_lock_period", objScenario.hidden_product_lock_period);
                objJSON.put("hidden_rate_adjustment_details", objScenario.hidden_rate_adjustment_details);
                objJSON.put("hidden_price_adjustment_details", objScenario.hidden_price_adjustment_details);
                objJSON.put("hidden_fips", objScenario.hidden_fips);
                objJSON.put("hidden_currentemploymenttimeinlineofworkyears", objScenario.hidden_currentemploymenttimeinlineofworkyears);
                objJSON.put("hidden_currentemploymentyearsonjob", objScenario.hidden_currentemploymentyearsonjob);
                objJSON.put("hidden_employer_name", objScenario.hidden_employer_name);
                objJSON.put("hidden_employer_street_address", objScenario.hidden_employer_street_address);
                objJSON.put("hidden_employer_city", objScenario.hidden_employer_city);
                objJSON.put("hidden_employer_state", objScenario.hidden_employer_state);
                objJSON.put("hidden_employer_postal_code", objScenario.hidden_employer_postal_code);
                objJSON.put("hidden_points", objScenario.hidden_points);
                objJSON.put("hidden_note_rate", objScenario.hidden_note_rate);
                objJSON.put("hidden_report", objScenario.hidden_report);
                objJSON.put("hidden_loanterm", objScenario.hidden_loanterm);
                objJSON.put("hidden_duein", objScenario.hidden_duein);
                objJSON.put("hidden_apor", objScenario.hidden_apor);
                objJSON.put("hidden_apordate", objScenario.hidden_apordate);
                objJSON.put("hidden_armindexmargin", objScenario.hidden_armindexmargin);
                objJSON.put("hidden_ARMParameters_InitialCapPercent", objScenario.hidden_ARMParameters_InitialCapPercent);
                objJSON.put("hidden_ARMParameters_FirstRateAdjustmentMonth", objScenario.hidden_ARMParameters_FirstRateAdjustmentMonth);
                objJSON.put("hidden_ARMParameters_SubsequentCapPercent", objScenario.hidden_ARMParameters_SubsequentCapPercent);
                objJSON.put("hidden_ARMParameters_SubsequentRateAdjustmentMonths", objScenario.hidden_ARMParameters_SubsequentRateAdjustmentMonths);
                objJSON.put("hidden_ARMParameters_RateAdjustmentLifetimeCapPercent", objScenario.hidden_ARMParameters_RateAdjustmentLifetimeCapPercent);
                objJSON.put("hidden_ARMParameters_ARMIndexType", objScenario.hidden_ARMParameters_ARMIndexType);
                objJSON.put("hidden_ARMParameters_ARMIndexCurrentValuePercent", objScenario.hidden_ARMParameters_ARMIndexCurrentValuePercent);
                objJSON.put("hidden_ARMParameters_LifetimeFloorPercent", objScenario.hidden_ARMParameters_LifetimeFloorPercent);
                objJSON.put("hidden_base_rate", objScenario.hidden_base_rate);
                objJSON.put("hidden_base_price", objScenario.hidden_base_price);
                objJSON.put("hidden_starting_adjusted_rate", objScenario.hidden_starting_adjusted_rate);
                objJSON.put("hidden_starting_adjusted_price", objScenario.hidden_starting_adjusted_price);
                objJSON.put("hidden_rate_adjustment_messages", objScenario.hidden_rate_adjustment_messages);
                objJSON.put("hidden_rate_adjustment_messages_percent", objScenario.hidden_rate_adjustment_messages_percent);
                objJSON.put("hidden_llpa_messages", objScenario.hidden_llpa_messages);
                objJSON.put("hidden_llpa_messages_percent", objScenario.hidden_llpa_messages_percent);
                objJSON.put("hidden_other_adjustment_messages", objScenario.hidden_other_adjustment_messages);
                objJSON.put("hidden_other_adjustment_messages_percent", objScenario.hidden_other_adjustment_messages_percent);
                objJSON.put("textareaDU32", objScenario.textareaDU32);
                objJSON.put("textareaMISMO26", objScenario.textareaMISMO26);
                objJSON.put("mismocreditdata0", objScenario.mismocreditdata0);
                objJSON.put("mismocreditdata1", objScenario.mismocreditdata1);
                objJSON.put("mismocreditdata2", objScenario.mismocreditdata2);
                objJSON.put("mismocreditdata3", objScenario.mismocreditdata3);
                objJSON.put("mismocreditdata4", objScenario.mismocreditdata4);
                objJSON.put("mismocreditdata5", objScenario.mismocreditdata5);
                objJSON.put("Borrower_First_Name", objScenario.Borrower_First_Name);
                objJSON.put("Borrower_Last_Name", objScenario.Borrower_Last_Name);
                objJSON.put("CoBorrower_First_Name", objScenario.CoBorrower_First_Name);
                objJSON.put("CoBorrower_Last_Name", objScenario.CoBorrower_Last_Name);
                objJSON.put("hidden_lock_status_from_point", objScenario.hidden_lock_status_from_point);
                objJSON.put("hidden_is_lock", objScenario.hidden_is_lock);
                objJSON.put("hidden_base_rate_sell_side", objScenario.hidden_base_rate_sell_side);
                objJSON.put("hidden_base_price_sell_side", objScenario.hidden_base_price_sell_side);
                objJSON.put("hidden_srp", objScenario.hidden_srp);
                objJSON.put("hidden_lscprogramid", objScenario.hidden_lscprogramid);
                objJSON.put("hidden_calyxaccountid", objScenario.hidden_calyxaccountid);
                objJSON.put("hidden_companyloanid", objScenario.hidden_companyloanid);
            }
        }
        catch (Exception ex)
        {
            // todo: handle exception
        }
        // The filled object, an empty one when objScenario was null, or a partial one when a put
        // threw.
        return objJSON;
    }
    
    /**
     * Builds a Scenario from a JSON object by copying each known key into the field of the same
     * name. A key is copied only when it exists and is not JSON null, so absent keys leave the
     * field as a new Scenario starts it. Each copied value also passes through
     * GetEmptyStringFromNullJSONValue, which turns the text "null" into an empty string. An
     * exception, for instance from a null objInput, stops the copying and returns the Scenario
     * with only the fields set before it.
     */
    static Scenario GetScenarioObjectFromJSONObject(JSONObject objInput)
    {
        // Created outside the try, so a Scenario is returned even when objInput is null and
        // nothing can be read.
        Scenario objScenario = new Scenario();
        // Every assignment below follows the same pattern, and they run in order; one that throws
        // ends all those after it.
        try
        {
            // The paired checks skip missing keys and JSON nulls. Without them, getString on a
            // missing key would throw JSONException and, through the catch, end the copying of
            // every later field.
            if (objInput.has("ScenarioName") && !objInput.isNull("ScenarioName"))
                objScenario.ScenarioName = GetEmptyStringFromNullJSONValue(objInput.getString("ScenarioName"));
            if (objInput.has("UserId") && !objInput.isNull("UserId"))
                objScenario.UserId = GetEmptyStringFromNullJSONValue(objInput.getString("UserId"));
            if (objInput.has("CompanyId") && !objInput.isNull("CompanyId"))
                objScenario.CompanyId = GetEmptyStringFromNullJSONValue(objInput.getString("CompanyId"));
            if (objInput.has("OUId") && !objInput.isNull("OUId"))
                objScenario.OUId = GetEmptyStringFromNullJSONValue(objInput.getString("OUId"));
            if (objInput.has("LienPositionRadioButtonGroup") && !objInput.isNull("LienPositionRadioButtonGroup"))
                objScenario.LienPositionRadioButtonGroup = GetEmptyStringFromNullJSONValue(objInput.getString("LienPositionRadioButtonGroup"));
            if (objInput.has("CheckBox_DAP") && !objInput.isNull("CheckBox_DAP"))
                objScenario.CheckBox_DAP = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_DAP"));
            if (objInput.has("CheckBox_Streamline") && !objInput.isNull("CheckBox_Streamline"))
                objScenario.CheckBox_Streamline = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_Streamline"));
            if (objInput.has("TextBox_First_Adj") && !objInput.isNull("TextBox_First_Adj"))
                objScenario.TextBox_First_Adj = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_First_Adj"));
            if (objInput.has("TextBox_Fixed") && !objInput.isNull("TextBox_Fixed"))
                objScenario.TextBox_Fixed = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Fixed"));
            if (objInput.has("TextBox_Due_In") && !objInput.isNull("TextBox_Due_In"))
                objScenario.TextBox_Due_In = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Due_In"));
            if (objInput.has("TextBox_PropertyValue") && !objInput.isNull("TextBox_PropertyValue"))
                objScenario.TextBox_PropertyValue = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_PropertyValue"));
            if (objInput.has("TextBox_LTV") && !objInput.isNull("TextBox_LTV"))
                objScenario.TextBox_LTV = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_LTV"));
            if (objInput.has("TextBox_CLTV") && !objInput.isNull("TextBox_CLTV"))
                objScenario.TextBox_CLTV = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_CLTV"));
            if (objInput.has("TextBox_HCLTV") && !objInput.isNull("TextBox_HCLTV"))
                objScenario.TextBox_HCLTV = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_HCLTV"));
            if (objInput.has("TextBox_MIP_VAFF") && !objInput.isNull("TextBox_MIP_VAFF"))
                objScenario.TextBox_MIP_VAFF = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_MIP_VAFF"));
            if (objInput.has("TextBox_BaseLoanAmount") && !objInput.isNull("TextBox_BaseLoanAmount"))
                objScenario.TextBox_BaseLoanAmount = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_BaseLoanAmount"));
            if (objInput.has("TextBox_OtherFinancing") && !objInput.isNull("TextBox_OtherFinancing"))
                objScenario.TextBox_OtherFinancing = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_OtherFinancing"));
            if (objInput.has("TextBox_UndrawnHeloc") && !objInput.isNull("TextBox_UndrawnHeloc"))
                objScenario.TextBox_UndrawnHeloc = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_UndrawnHeloc"));
            if (objInput.has("TextBox_NoteLoanAmount") && !objInput.isNull("TextBox_NoteLoanAmount"))
                objScenario.TextBox_NoteLoanAmount = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_NoteLoanAmount"));
            if (objInput.has("CheckBox_Rural") && !objInput.isNull("CheckBox_Rural"))
                objScenario.CheckBox_Rural = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_Rural"));
            if (objInput.has("CheckBox_NonWarrantableCondo") && !objInput.isNull("CheckBox_NonWarrantableCondo"))
                objScenario.CheckBox_NonWarrantableCondo = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_NonWarrantableCondo"));
            if (objInput.has("TextBox_Address") && !objInput.isNull("TextBox_Address"))
                objScenario.TextBox_Address = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Address"));
            if (objInput.has("TextBox_City") && !objInput.isNull("TextBox_City"))
                objScenario.TextBox_City = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_City"));
            if (objInput.has("TextBox_Zip") && !objInput.isNull("TextBox_Zip"))
                objScenario.TextBox_Zip = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Zip"));
            if (objInput.has("TextBox_PropertyCounty") && !objInput.isNull("TextBox_PropertyCounty"))
                objScenario.TextBox_PropertyCounty = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_PropertyCounty"));
            // State names pass through GetStateAbbreviation, so "Texas" and "TX" both end as "TX".
            // Text that is neither a known name nor a code is kept as is, and an empty or "null"
            // value becomes an empty string.
            if (objInput.has("DropDownList_PropertyState") && !objInput.isNull("DropDownList_PropertyState"))
                objScenario.DropDownList_PropertyState = GetStateAbbreviation(GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_PropertyState")));
            if (objInput.has("TextBox_DTI") && !objInput.isNull("TextBox_DTI"))
                objScenario.TextBox_DTI = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_DTI"));
            if (objInput.has("TextBox_MI_Coverage") && !objInput.isNull("TextBox_MI_Coverage"))
                objScenario.TextBox_MI_Coverage = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_MI_Coverage"));
            if (objInput.has("CheckBox_LenderPaidMI") && !objInput.isNull("CheckBox_LenderPaidMI"))
                objScenario.CheckBox_LenderPaidMI = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_LenderPaidMI"));
            if (objInput.has("CheckBox_WaiveEscrows") && !objInput.isNull("CheckBox_WaiveEscrows"))
                objScenario.CheckBox_WaiveEscrows = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_WaiveEscrows"));
            if (objInput.has("CheckBox_ManualUnderwriting") && !objInput.isNull("CheckBox_ManualUnderwriting"))
                objScenario.CheckBox_ManualUnderwriting = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_ManualUnderwriting"));
            if (objInput.has("CheckBox_InterestOnly") && !objInput.isNull("CheckBox_InterestOnly"))
                objScenario.CheckBox_InterestOnly = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_InterestOnly"));
            if (objInput.has("TextBox_Borrower_First_Name_Tab_Search") && !objInput.isNull("TextBox_Borrower_First_Name_Tab_Search"))
                objScenario.TextBox_Borrower_First_Name_Tab_Search = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_First_Name_Tab_Search"));
            if (objInput.has("TextBox_Borrower_Last_Name_Tab_Search") && !objInput.isNull("TextBox_Borrower_Last_Name_Tab_Search"))
                objScenario.TextBox_Borrower_Last_Name_Tab_Search = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_Last_Name_Tab_Search"));
            if (objInput.has("TextBox_Borrower_SSN_Tab_Search") && !objInput.isNull("TextBox_Borrower_SSN_Tab_Search"))
                objScenario.TextBox_Borrower_SSN_Tab_Search = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_SSN_Tab_Search"));
            if (objInput.has("TextBox_Credit_Score") && !objInput.isNull("TextBox_Credit_Score"))
                objScenario.TextBox_Credit_Score = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Credit_Score"));
            if (objInput.has("CheckBox_SelfEmployed") && !objInput.isNull("CheckBox_SelfEmployed"))
                objScenario.CheckBox_SelfEmployed = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_SelfEmployed"));
            if (objInput.has("CheckBox_FirstTimeHomeBuyer") && !objInput.isNull("CheckBox_FirstTimeHomeBuyer"))
                objScenario.CheckBox_FirstTimeHomeBuyer = GetEmptyStringFromNullJSONValue(objInput.getString("CheckBox_FirstTimeHomeBuyer"));
            if (objInput.has("HiddenField1") && !objInput.isNull("HiddenField1"))
                objScenario.HiddenField1 = GetEmptyStringFromNullJSONValue(objInput.getString("HiddenField1"));
            if (objInput.has("HiddenField2") && !objInput.isNull("HiddenField2"))
                objScenario.HiddenField2 = GetEmptyStringFromNullJSONValue(objInput.getString("HiddenField2"));
            if (objInput.has("HiddenField3") && !objInput.isNull("HiddenField3"))
                objScenario.HiddenField3 = GetEmptyStringFromNullJSONValue(objInput.getString("HiddenField3"));
            if (objInput.has("HiddenField4") && !objInput.isNull("HiddenField4"))
                objScenario.HiddenField4 = GetEmptyStringFromNullJSONValue(objInput.getString("HiddenField4"));
            if (objInput.has("HiddenField5") && !objInput.isNull("HiddenField5"))
                objScenario.HiddenField5 = GetEmptyStringFromNullJSONValue(objInput.getString("HiddenField5"));
            if (objInput.has("HiddenField6") && !objInput.isNull("HiddenField6"))
                objScenario.HiddenField6 = GetEmptyStringFromNullJSONValue(objInput.getString("HiddenField6"));
            if (objInput.has("DropDownList_LoanPurpose") && !objInput.isNull("DropDownList_LoanPurpose"))
                objScenario.DropDownList_LoanPurpose = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_LoanPurpose"));
            if (objInput.has("DropDownList_Occupancy") && !objInput.isNull("DropDownList_Occupancy"))
                objScenario.DropDownList_Occupancy = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_Occupancy"));
            if (objInput.has("DropDownList_Citizenship") && !objInput.isNull("DropDownList_Citizenship"))
                objScenario.DropDownList_Citizenship = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_Citizenship"));
            if (objInput.has("DropDownList_PropertyType") && !objInput.isNull("DropDownList_PropertyType"))
                objScenario.DropDownList_PropertyType = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_PropertyType"));
            if (objInput.has("DropDownList_MortgageType") && !objInput.isNull("DropDownList_MortgageType"))
                objScenario.DropDownList_MortgageType = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_MortgageType"));
            if (objInput.has("AmortizationTypeRadioButtonGroup") && !objInput.isNull("AmortizationTypeRadioButtonGroup"))
                objScenario.AmortizationTypeRadioButtonGroup = GetEmptyStringFromNullJSONValue(objInput.getString("AmortizationTypeRadioButtonGroup"));
            if (objInput.has("DropDownList_Search_By") && !objInput.isNull("DropDownList_Search_By"))
                objScenario.DropDownList_Search_By = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_Search_By"));
            if (objInput.has("DropDownList_Commitment") && !objInput.isNull("DropDownList_Commitment"))
                objScenario.DropDownList_Commitment = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_Commitment"));
            if (objInput.has("DropDownList_Servicing") && !objInput.isNull("DropDownList_Servicing"))
                objScenario.DropDownList_Servicing = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_Servicing"));
            if (objInput.has("TextBox_Points") && !objInput.isNull("TextBox_Points"))
                objScenario.TextBox_Points = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Points"));
            if (objInput.has("DropDownList_LockPeriod") && !objInput.isNull("DropDownList_LockPeriod"))
                objScenario.DropDownList_LockPeriod = GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_LockPeriod"));
            if (objInput.has("TextBox_Borrower_First_Name_Save_New_Scenario_Dialog") && !objInput.isNull("TextBox_Borrower_First_Name_Save_New_Scenario_Dialog"))
                objScenario.TextBox_Borrower_First_Name_Save_New_Scenario_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_First_Name_Save_New_Scenario_Dialog"));
            if (objInput.has("TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog") && !objInput.isNull("TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog"))
                objScenario.TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog"));
            if (objInput.has("TextBox_Scenario_Name") && !objInput.isNull("TextBox_Scenario_Name"))
                objScenario.TextBox_Scenario_Name = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Scenario_Name"));
            if (objInput.has("TextBox_Borrower_First_Name_Submit_Request_Dialog") && !objInput.isNull("TextBox_Borrower_First_Name_Submit_Request_Dialog"))
                objScenario.TextBox_Borrower_First_Name_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_First_Name_Submit_Request_Dialog"));
            if (objInput.has("TextBox_Borrower_Last_Name_Submit_Request_Dialog") && !objInput.isNull("TextBox_Borrower_Last_Name_Submit_Request_Dialog"))
                objScenario.TextBox_Borrower_Last_Name_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_Last_Name_Submit_Request_Dialog"));
            if (objInput.has("TextBox_Borrower_SSN_Submit_Request_Dialog") && !objInput.isNull("TextBox_Borrower_SSN_Submit_Request_Dialog"))
                objScenario.TextBox_Borrower_SSN_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Borrower_SSN_Submit_Request_Dialog"));
            if (objInput.has("TextBox_CoBorrower_First_Name") && !objInput.isNull("TextBox_CoBorrower_First_Name"))
                objScenario.TextBox_CoBorrower_First_Name = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_CoBorrower_First_Name"));
            if (objInput.has("TextBox_CoBorrower_Last_Name") && !objInput.isNull("TextBox_CoBorrower_Last_Name"))
                objScenario.TextBox_CoBorrower_Last_Name = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_CoBorrower_Last_Name"));
            if (objInput.has("TextBox_CoBorrower_SSN") && !objInput.isNull("TextBox_CoBorrower_SSN"))
                objScenario.TextBox_CoBorrower_SSN = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_CoBorrower_SSN"));
            if (objInput.has("TextBox_Scenario_Name_Lock_Request") && !objInput.isNull("TextBox_Scenario_Name_Lock_Request"))
                objScenario.TextBox_Scenario_Name_Lock_Request = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Scenario_Name_Lock_Request"));
            // Reverses the encoding in GetJSONObjectFromScenarioObject: the literal four-character
            // text \r\n becomes the platform line separator (a newline on Android), so a comment
            // saved as a\r\nb reads back with a real line break between "a" and "b".
            if (objInput.has("TextBox_Comments") && !objInput.isNull("TextBox_Comments"))
                objScenario.TextBox_Comments = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Comments")).replace("\\r\\n", System.getProperty("line.separator"));
            if (objInput.has("TextBox_Address_Submit_Request_Dialog") && !objInput.isNull("TextBox_Address_Submit_Request_Dialog"))
                objScenario.TextBox_Address_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Address_Submit_Request_Dialog"));
            if (objInput.has("TextBox_Zip_Submit_Request_Dialog") && !objInput.isNull("TextBox_Zip_Submit_Request_Dialog"))
                objScenario.TextBox_Zip_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_Zip_Submit_Request_Dialog"));
            if (objInput.has("TextBox_County_Submit_Request_Dialog") && !objInput.isNull("TextBox_County_Submit_Request_Dialog"))
                objScenario.TextBox_County_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_County_Submit_Request_Dialog"));
            if (objInput.has("TextBox_City_Submit_Request_Dialog") && !objInput.isNull("TextBox_City_Submit_Request_Dialog"))
                objScenario.TextBox_City_Submit_Request_Dialog = GetEmptyStringFromNullJSONValue(objInput.getString("TextBox_City_Submit_Request_Dialog"));
            // Same full-name-to-code conversion as DropDownList_PropertyState, so a saved "New
            // York" becomes "NY".
            if (objInput.has("DropDownList_State") && !objInput.isNull("DropDownList_State"))
                objScenario.DropDownList_State = GetStateAbbreviation(GetEmptyStringFromNullJSONValue(objInput.getString("DropDownList_State")));
            if (objInput.has("hidden_investor_name") && !objInput.isNull("hidden_investor_name"))
                objScenario.hidden_investor_name = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_investor_name"));
            if (objInput.has("hidden_product_category") && !objInput.isNull("hidden_product_category"))
                objScenario.hidden_product_category = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_product_category"));
            if (objInput.has("hidden_product_name") && !objInput.isNull("hidden_product_name"))
                objScenario.hidden_product_name = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_product_name"));
            if (objInput.has("hidden_product_rate") && !objInput.isNull("hidden_product_rate"))
                objScenario.hidden_product_rate = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_product_rate"));
            if (objInput.has("hidden_product_price") && !objInput.isNull("hidden_product_price"))
                objScenario.hidden_product_price = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_product_price"));
            if (objInput.has("hidden_product_points") && !objInput.isNull("hidden_product_points"))
                objScenario.hidden_product_points = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_product_points"));
            if (objInput.has("hidden_product_lock_period") && !objInput.isNull("hidden_product_lock_period"))
                objScenario.hidden_product_lock_period = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_product_lock_period"));
            if (objInput.has("hidden_rate_adjustment_details") && !objInput.isNull("hidden_rate_adjustment_details"))
                objScenario.hidden_rate_adjustment_details = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_rate_adjustment_details"));
            if (objInput.has("hidden_price_adjustment_details") && !objInput.isNull("hidden_price_adjustment_details"))
                objScenario.hidden_price_adjustment_details = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_price_adjustment_details"));
            if (objInput.has("hidden_fips") && !objInput.isNull("hidden_fips"))
                objScenario.hidden_fips = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_fips"));
            if (objInput.has("hidden_currentemploymenttimeinlineofworkyears") && !objInput.isNull("hidden_currentemploymenttimeinlineofworkyears"))
                objScenario.hidden_currentemploymenttimeinlineofworkyears = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_currentemploymenttimeinlineofworkyears"));
            if (objInput.has("hidden_currentemploymentyearsonjob") && !objInput.isNull("hidden_currentemploymentyearsonjob"))
                objScenario.hidden_currentemploymentyearsonjob = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_currentemploymentyearsonjob"));
            if (objInput.has("hidden_employer_name") && !objInput.isNull("hidden_employer_name"))
                objScenario.hidden_employer_name = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_employer_name"));
            if (objInput.has("hidden_employer_street_address") && !objInput.isNull("hidden_employer_street_address"))
                objScenario.hidden_employer_street_address = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_employer_street_address"));
            if (objInput.has("hidden_employer_city") && !objInput.isNull("hidden_employer_city"))
                objScenario.hidden_employer_city = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_employer_city"));
            if (objInput.has("hidden_employer_state") && !objInput.isNull("hidden_employer_state"))
                objScenario.hidden_employer_state = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_employer_state"));
            if (objInput.has("hidden_employer_postal_code") && !objInput.isNull("hidden_employer_postal_code"))
                objScenario.hidden_employer_postal_code = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_employer_postal_code"));
            if (objInput.has("hidden_points") && !objInput.isNull("hidden_points"))
                objScenario.hidden_points = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_points"));
            if (objInput.has("hidden_note_rate") && !objInput.isNull("hidden_note_rate"))
                objScenario.hidden_note_rate = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_note_rate"));
            if (objInput.has("hidden_report") && !objInput.isNull("hidden_report"))
                objScenario.hidden_report = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_report"));
            if (objInput.has("hidden_loanterm") && !objInput.isNull("hidden_loanterm"))
                objScenario.hidden_loanterm = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_loanterm"));
            if (objInput.has("hidden_duein") && !objInput.isNull("hidden_duein"))
                objScenario.hidden_duein = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_duein"));
            if (objInput.has("hidden_apor") && !objInput.isNull("hidden_apor"))
                objScenario.hidden_apor = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_apor"));
            if (objInput.has("hidden_apordate") && !objInput.isNull("hidden_apordate"))
                objScenario.hidden_apordate = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_apordate"));
            if (objInput.has("hidden_armindexmargin") && !objInput.isNull("hidden_armindexmargin"))
                objScenario.hidden_armindexmargin = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_armindexmargin"));
            if (objInput.has("hidden_ARMParameters_InitialCapPercent") && !objInput.isNull("hidden_ARMParameters_InitialCapPercent"))
                objScenario.hidden_ARMParameters_InitialCapPercent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_InitialCapPercent"));
            if (objInput.has("hidden_ARMParameters_FirstRateAdjustmentMonth") && !objInput.isNull("hidden_ARMParameters_FirstRateAdjustmentMonth"))
                objScenario.hidden_ARMParameters_FirstRateAdjustmentMonth = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_FirstRateAdjustmentMonth"));
            if (objInput.has("hidden_ARMParameters_SubsequentCapPercent") && !objInput.isNull("hidden_ARMParameters_SubsequentCapPercent"))
                objScenario.hidden_ARMParameters_SubsequentCapPercent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_SubsequentCapPercent"));
            if (objInput.has("hidden_ARMParameters_SubsequentRateAdjustmentMonths") && !objInput.isNull("hidden_ARMParameters_SubsequentRateAdjustmentMonths"))
                objScenario.hidden_ARMParameters_SubsequentRateAdjustmentMonths = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_SubsequentRateAdjustmentMonths"));
            if (objInput.has("hidden_ARMParameters_RateAdjustmentLifetimeCapPercent") && !objInput.isNull("hidden_ARMParameters_RateAdjustmentLifetimeCapPercent"))
                objScenario.hidden_ARMParameters_RateAdjustmentLifetimeCapPercent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_RateAdjustmentLifetimeCapPercent"));
            if (objInput.has("hidden_ARMParameters_ARMIndexType") && !objInput.isNull("hidden_ARMParameters_ARMIndexType"))
                objScenario.hidden_ARMParameters_ARMIndexType = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_ARMIndexType"));
            if (objInput.has("hidden_ARMParameters_ARMIndexCurrentValuePercent") && !objInput.isNull("hidden_ARMParameters_ARMIndexCurrentValuePercent"))
                objScenario.hidden_ARMParameters_ARMIndexCurrentValuePercent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_ARMIndexCurrentValuePercent"));
            if (objInput.has("hidden_ARMParameters_LifetimeFloorPercent") && !objInput.isNull("hidden_ARMParameters_LifetimeFloorPercent"))
                objScenario.hidden_ARMParameters_LifetimeFloorPercent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_ARMParameters_LifetimeFloorPercent"));
            if (objInput.has("hidden_base_rate") && !objInput.isNull("hidden_base_rate"))
                objScenario.hidden_base_rate = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_base_rate"));
            if (objInput.has("hidden_base_price") && !objInput.isNull("hidden_base_price"))
                objScenario.hidden_base_price = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_base_price"));
            if (objInput.has("hidden_starting_adjusted_rate") && !objInput.isNull("hidden_starting_adjusted_rate"))
                objScenario.hidden_starting_adjusted_rate = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_starting_adjusted_rate"));
            if (objInput.has("hidden_starting_adjusted_price") && !objInput.isNull("hidden_starting_adjusted_price"))
                objScenario.hidden_starting_adjusted_price = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_starting_adjusted_price"));
            if (objInput.has("hidden_rate_adjustment_messages") && !objInput.isNull("hidden_rate_adjustment_messages"))
                objScenario.hidden_rate_adjustment_messages = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_rate_adjustment_messages"));
            if (objInput.has("hidden_rate_adjustment_messages_percent") && !objInput.isNull("hidden_rate_adjustment_messages_percent"))
                objScenario.hidden_rate_adjustment_messages_percent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_rate_adjustment_messages_percent"));
            if (objInput.has("hidden_llpa_messages") && !objInput.isNull("hidden_llpa_messages"))
                objScenario.hidden_llpa_messages = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_llpa_messages"));
            if (objInput.has("hidden_llpa_messages_percent") && !objInput.isNull("hidden_llpa_messages_percent"))
                objScenario.hidden_llpa_messages_percent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_llpa_messages_percent"));
            if (objInput.has("hidden_other_adjustment_messages") && !objInput.isNull("hidden_other_adjustment_messages"))
                objScenario.hidden_other_adjustment_messages = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_other_adjustment_messages"));
            if (objInput.has("hidden_other_adjustment_messages_percent") && !objInput.isNull("hidden_other_adjustment_messages_percent"))
                objScenario.hidden_other_adjustment_messages_percent = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_other_adjustment_messages_percent"));
            if (objInput.has("textareaDU32") && !objInput.isNull("textareaDU32"))
                objScenario.textareaDU32 = GetEmptyStringFromNullJSONValue(objInput.getString("textareaDU32"));
            if (objInput.has("textareaMISMO26") && !objInput.isNull("textareaMISMO26"))
                objScenario.textareaMISMO26 = GetEmptyStringFromNullJSONValue(objInput.getString("textareaMISMO26"));
            if (objInput.has("mismocreditdata0") && !objInput.isNull("mismocreditdata0"))
                objScenario.mismocreditdata0 = GetEmptyStringFromNullJSONValue(objInput.getString("mismocreditdata0"));
            if (objInput.has("mismocreditdata1") && !objInput.isNull("mismocreditdata1"))
                objScenario.mismocreditdata1 = GetEmptyStringFromNullJSONValue(objInput.getString("mismocreditdata1"));
            if (objInput.has("mismocreditdata2") && !objInput.isNull("mismocreditdata2"))
                objScenario.mismocreditdata2 = GetEmptyStringFromNullJSONValue(objInput.getString("mismocreditdata2"));
            if (objInput.has("mismocreditdata3") && !objInput.isNull("mismocreditdata3"))
                objScenario.mismocreditdata3 = GetEmptyStringFromNullJSONValue(objInput.getString("mismocreditdata3"));
            if (objInput.has("mismocreditdata4") && !objInput.isNull("mismocreditdata4"))
                objScenario.mismocreditdata4 = GetEmptyStringFromNullJSONValue(objInput.getString("mismocreditdata4"));
            if (objInput.has("mismocreditdata5") && !objInput.isNull("mismocreditdata5"))
                objScenario.mismocreditdata5 = GetEmptyStringFromNullJSONValue(objInput.getString("mismocreditdata5"));
            if (objInput.has("Borrower_First_Name") && !objInput.isNull("Borrower_First_Name"))
                objScenario.Borrower_First_Name = GetEmptyStringFromNullJSONValue(objInput.getString("Borrower_First_Name"));
            if (objInput.has("Borrower_Last_Name") && !objInput.isNull("Borrower_Last_Name"))
                objScenario.Borrower_Last_Name = GetEmptyStringFromNullJSONValue(objInput.getString("Borrower_Last_Name"));
            if (objInput.has("CoBorrower_First_Name") && !objInput.isNull("CoBorrower_First_Name"))
                objScenario.CoBorrower_First_Name = GetEmptyStringFromNullJSONValue(objInput.getString("CoBorrower_First_Name"));
            if (objInput.has("CoBorrower_Last_Name") && !objInput.isNull("CoBorrower_Last_Name"))
                objScenario.CoBorrower_Last_Name = GetEmptyStringFromNullJSONValue(objInput.getString("CoBorrower_Last_Name"));
            if (objInput.has("hidden_lock_status_from_point") && !objInput.isNull("hidden_lock_status_from_point"))
                objScenario.hidden_lock_status_from_point = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_lock_status_from_point"));
            if (objInput.has("hidden_is_lock") && !objInput.isNull("hidden_is_lock"))
                objScenario.hidden_is_lock = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_is_lock"));
            if (objInput.has("hidden_base_rate_sell_side") && !objInput.isNull("hidden_base_rate_sell_side"))
                objScenario.hidden_base_rate_sell_side = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_base_rate_sell_side"));
            if (objInput.has("hidden_base_price_sell_side") && !objInput.isNull("hidden_base_price_sell_side"))
                objScenario.hidden_base_price_sell_side = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_base_price_sell_side"));
            if (objInput.has("hidden_srp") && !objInput.isNull("hidden_srp"))
                objScenario.hidden_srp = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_srp"));
            if (objInput.has("hidden_lscprogramid") && !objInput.isNull("hidden_lscprogramid"))
                objScenario.hidden_lscprogramid = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_lscprogramid"));
            if (objInput.has("hidden_calyxaccountid") && !objInput.isNull("hidden_calyxaccountid"))
                objScenario.hidden_calyxaccountid = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_calyxaccountid"));
            if (objInput.has("hidden_companyloanid") && !objInput.isNull("hidden_companyloanid"))
                objScenario.hidden_companyloanid = GetEmptyStringFromNullJSONValue(objInput.getString("hidden_companyloanid"));
        }
        catch (Exception ex)
        {
            // Reached when a read throws; the copying stops at the field that failed.
            ex.toString();
            // todo: handle exception
        }
        // Fields read before any exception are set; later ones keep the values a new Scenario
        // starts with.
        return objScenario;
    }
    
    /**
     * Removes dollar signs, commas and percent signs, parses the rest as a double and formats it
     * with three or four decimals, as iDecimalPlaces asks. For example "3.5%" becomes "3.500", and
     * "$1,234.5" with four places becomes "1234.5000", with no grouping because the patterns have
     * none.
     */
    static String getFormattedPercentage(String strInput, int iDecimalPlaces)
    {
        // Returned for any iDecimalPlaces other than 3 or 4 and for input that fails to parse,
        // including null. This always has three decimals, so asking for four places with text such
        // as "N/A" still yields "0.000".
        String strFormattedPercentage = "0.000";
        // The three replacements remove every occurrence of each sign, not only those at the ends,
        // so "1,2,3" parses as 123.
        try
        {
            // Removing percent(%) or comma(,) or dollar($) sign from displayed amounts.
            Double dInput = Double.parseDouble(strInput.replace("$", "").replace(",", "").replace("%", ""));

            // Only 3 and 4 are handled; any other count, such as 2, skips formatting and returns
            // the default even when the input parses.
            if (iDecimalPlaces == 3)
            {
                // "#" allows zero integer digits, so values below 1 lose their leading zero: 0.5
                // becomes ".500" and -0.25 becomes "-.250". Rounding is half-even, and the decimal
                // separator follows the default locale.
                DecimalFormat Formatter = new DecimalFormat("#.000");
                strFormattedPercentage = Formatter.format(dInput);
            }
            else if (iDecimalPlaces == 4)
            {
                // Same rules as the three-place pattern with one more decimal: 0.5 becomes
                // ".5000".
                DecimalFormat Formatter = new DecimalFormat("#.0000");
                strFormattedPercentage = Formatter.format(dInput);
            }
        }
        catch (Exception e)
        {
            // todo: handle exception
            e.toString();
        }
        // The formatted text, or "0.000".
        return strFormattedPercentage;
    }

    /**
     * Removes dollar signs, commas and percent signs, rounds to a whole number and formats it with
     * thousands grouping: "$1,234.56" gives "1,235" and "999.4" gives "999". Unparseable or null
     * input returns an empty string rather than a zero.
     */
    static String getFormattedRoundedDollar(String strInput)
    {
        // Stays empty when parsing fails.
        String strRoundedDollarAmount = "";
        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 but -2.5 gives -2.
        try
        {
            // Removing percent(%) or comma(,) or dollar($) sign from displayed amounts.
            Double dInput = Double.parseDouble(strInput.replace("$", "").replace(",", "").replace("%", ""));
            // Rounding the amount to the nearest dollar value.
            Long RoundedDollarAmount = Math.round(dInput);

            // Groups digits in threes and prints no decimals, since the value is already whole.
            // The grouping separator follows the default locale, so some locales print a point or
            // a space instead of a comma.
            DecimalFormat Formatter = new DecimalFormat("#,###");
            // The boxed Long is accepted because DecimalFormat formats any Number.
            strRoundedDollarAmount = Formatter.format(RoundedDollarAmount);
        }
        catch (Exception ex)
        {
            // todo: handle exception
            ex.toString();
        }
        // The grouped whole-dollar text, or an empty string.
        return strRoundedDollarAmount;
    }
}
