/*
 * Holds one public, mutable price field that callers read and set directly.
 */
package com.appodeal.ads;

public class e_2 {

    // The ad's price
    public double C;
}
