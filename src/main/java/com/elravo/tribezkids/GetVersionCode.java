/*
 * Prints the fixed version string 3.0.7 to standard output when run.
 */
package com.elravo.tribezkids;

public class GetVersionCode {
    public static void main(String[] args) {
        String versionCode = "3.0.7";
        System.out.println(versionCode);
    }
}
