/*
 * Stores the Mac entry's login and register platform, package name and version as six strings,
 * plus an order value kept as a seventh string. Each field is written by its setter and, apart
 * from the order, read back by its getter, with no conversion in between.
 */
package com.talnora.os.bean;

/** The Mac login and register limits from the login configuration. */
public class MacLoginBean {
    /**
     * Starts as null; nothing in the class assigns a default.
     */
    private String macLoginAppplatfrom;
    private String macLoginPackageName;
    private String macLoginVersion;
    /**
     * The register fields are independent of the login fields above and must be set separately.
     */
    private String macRegisterAppplatfrom;
    private String macRegisterPackageName;
    private String macRegisterVersion;
    /**
     * Held as a String rather than a number, so any order value arrives and stays as text.
     */
    private String macOrder;

    public String getMacLoginAppplatfrom() {
        return macLoginAppplatfrom;
    }

    public void setMacLoginAppplatfrom(String macLoginAppplatfrom) {
        this.macLoginAppplatfrom = macLoginAppplatfrom;
    }

    public String getMacLoginPackageName() {
        return macLoginPackageName;
    }

    public void setMacLoginPackageName(String macLoginPackageName) {
        this.macLoginPackageName = macLoginPackageName;
    }

    public String getMacLoginVersion() {
        return macLoginVersion;
    }

    public void setMacLoginVersion(String macLoginVersion) {
        this.macLoginVersion = macLoginVersion;
    }

    public String getMacRegisterAppplatfrom() {
        return macRegisterAppplatfrom;
    }

    public void setMacRegisterAppplatfrom(String macRegisterAppplatfrom) {
        this.macRegisterAppplatfrom = macRegisterAppplatfrom;
    }

    public String getMacRegisterPackageName() {
        return macRegisterPackageName;
    }

    public void setMacRegisterPackageName(String macRegisterPackageName) {
        this.macRegisterPackageName = macRegisterPackageName;
    }

    public String getMacRegisterVersion() {
        return macRegisterVersion;
    }

    public void setMacRegisterVersion(String macRegisterVersion) {
        this.macRegisterVersion = macRegisterVersion;
    }

    /**
     * Overwrites any earlier order; like the other setters it accepts null.
     */
    public void setMacOrder(String macOrder) {
        this.macOrder = macOrder;
    }
}
