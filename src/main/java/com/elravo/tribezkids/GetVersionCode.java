package com.elravo.tribezkids;

public class GetVersionCode {
    public static void main(String[] args) {
        String packageName = "3.0.7";
        System.out.println(packageName);
    }
}
