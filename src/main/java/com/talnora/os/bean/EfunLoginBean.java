/*
 * Holds six strings: a platform, package name and version for login, and the same three for
 * registering. Each one is reached only through its own getter and setter. Nothing is checked,
 * trimmed or defaulted, so every value stays null until it is set, and two calls to one setter
 * keep only the last value.
 */
package com.talnora.os.bean;

/** The Efun login and register limits from the login configuration. */
public class EfunLoginBean {
    /**
     * The login group and the register group are separate fields, so setting a login value leaves
     * its register counterpart unchanged.
     */
    private String efunLoginAppplatfrom;
    private String efunLoginPackageName;
    private String efunLoginVersion;
    private String efunRegisterAppplatfrom;
    private String efunRegisterPackageName;
    private String efunRegisterVersion;

    public String getEfunLoginAppplatfrom() {
        return efunLoginAppplatfrom;
    }

    /**
     * Stores the reference as given, including null or an empty string. Strings are immutable, so
     * keeping the caller's reference is enough.
     */
    public void setEfunLoginAppplatfrom(String efunLoginAppplatfrom) {
        this.efunLoginAppplatfrom = efunLoginAppplatfrom;
    }

    public String getEfunLoginPackageName() {
        return efunLoginPackageName;
    }

    public void setEfunLoginPackageName(String efunLoginPackageName) {
        this.efunLoginPackageName = efunLoginPackageName;
    }

    public String getEfunLoginVersion() {
        return efunLoginVersion;
    }

    public void setEfunLoginVersion(String efunLoginVersion) {
        this.efunLoginVersion = efunLoginVersion;
    }

    public String getEfunRegisterAppplatfrom() {
        return efunRegisterAppplatfrom;
    }

    public void setEfunRegisterAppplatfrom(String efunRegisterAppplatfrom) {
        this.efunRegisterAppplatfrom = efunRegisterAppplatfrom;
    }

    public String getEfunRegisterPackageName() {
        return efunRegisterPackageName;
    }

    public void setEfunRegisterPackageName(String efunRegisterPackageName) {
        this.efunRegisterPackageName = efunRegisterPackageName;
    }

    public String getEfunRegisterVersion() {
        return efunRegisterVersion;
    }

    public void setEfunRegisterVersion(String efunRegisterVersion) {
        this.efunRegisterVersion = efunRegisterVersion;
    }
}
