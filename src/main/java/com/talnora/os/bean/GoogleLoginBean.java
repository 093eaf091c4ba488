/*
 * Carries the Google entry as six independent strings, split into a login group and a register
 * group, each with a platform, package name and version. It is a pure getter and setter pair per
 * field, with no logic between set and get.
 */
package com.talnora.os.bean;

/** The Google login and register limits from the login configuration. */
public class GoogleLoginBean {
    /**
     * Null until set; a later set replaces the earlier value.
     */
    private String googleLoginAppplatfrom;
    private String googleLoginPackageName;
    private String googleLoginVersion;
    /**
     * Setting the login fields never fills these register fields, so both groups must be set on
     * their own.
     */
    private String googleRegisterAppplatfrom;
    private String googleRegisterPackageName;
    private String googleRegisterVersion;

    public String getGoogleLoginAppplatfrom() {
        return googleLoginAppplatfrom;
    }

    /**
     * Accepts any string, including null or empty, without complaint.
     */
    public void setGoogleLoginAppplatfrom(String googleLoginAppplatfrom) {
        this.googleLoginAppplatfrom = googleLoginAppplatfrom;
    }

    public String getGoogleLoginPackageName() {
        return googleLoginPackageName;
    }

    public void setGoogleLoginPackageName(String googleLoginPackageName) {
        this.googleLoginPackageName = googleLoginPackageName;
    }

    public String getGoogleLoginVersion() {
        return googleLoginVersion;
    }

    public void setGoogleLoginVersion(String googleLoginVersion) {
        this.googleLoginVersion = googleLoginVersion;
    }

    public String getGoogleRegisterAppplatfrom() {
        return googleRegisterAppplatfrom;
    }

    public void setGoogleRegisterAppplatfrom(String googleRegisterAppplatfrom) {
        this.googleRegisterAppplatfrom = googleRegisterAppplatfrom;
    }

    public String getGoogleRegisterPackageName() {
        return googleRegisterPackageName;
    }

    public void setGoogleRegisterPackageName(String googleRegisterPackageName) {
        this.googleRegisterPackageName = googleRegisterPackageName;
    }

    public String getGoogleRegisterVersion() {
        return googleRegisterVersion;
    }

    public void setGoogleRegisterVersion(String googleRegisterVersion) {
        this.googleRegisterVersion = googleRegisterVersion;
    }
}
