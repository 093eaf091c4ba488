/*
 * Keeps six strings for the Facebook entry: a platform, package name and version for login, and
 * three more for registering. Each setter overwrites one field and each getter hands it back. No
 * field has a default, so a getter returns null until the matching setter has run.
 */
package com.talnora.os.bean;

/** The Facebook login and register limits from the login configuration. */
public class FacebookLoginBean {
    private String facebookLoginAppplatfrom;
    private String facebookLoginPackageName;
    private String facebookLoginVersion;
    /**
     * The register values form a separate group. Matching them to the login values takes an
     * explicit call to each register setter.
     */
    private String facebookRegisterAppplatfrom;
    private String facebookRegisterPackageName;
    private String facebookRegisterVersion;

    public String getFacebookLoginAppplatfrom() {
        return facebookLoginAppplatfrom;
    }

    /**
     * No validation happens: null or an empty string is stored and later returned unchanged.
     */
    public void setFacebookLoginAppplatfrom(String facebookLoginAppplatfrom) {
        this.facebookLoginAppplatfrom = facebookLoginAppplatfrom;
    }

    public String getFacebookLoginPackageName() {
        return facebookLoginPackageName;
    }

    public void setFacebookLoginPackageName(String facebookLoginPackageName) {
        this.facebookLoginPackageName = facebookLoginPackageName;
    }

    public String getFacebookLoginVersion() {
        return facebookLoginVersion;
    }

    public void setFacebookLoginVersion(String facebookLoginVersion) {
        this.facebookLoginVersion = facebookLoginVersion;
    }

    public String getFacebookRegisterAppplatfrom() {
        return facebookRegisterAppplatfrom;
    }

    public void setFacebookRegisterAppplatfrom(String facebookRegisterAppplatfrom) {
        this.facebookRegisterAppplatfrom = facebookRegisterAppplatfrom;
    }

    public String getFacebookRegisterPackageName() {
        return facebookRegisterPackageName;
    }

    public void setFacebookRegisterPackageName(String facebookRegisterPackageName) {
        this.facebookRegisterPackageName = facebookRegisterPackageName;
    }

    public String getFacebookRegisterVersion() {
        return facebookRegisterVersion;
    }

    public void setFacebookRegisterVersion(String facebookRegisterVersion) {
        this.facebookRegisterVersion = facebookRegisterVersion;
    }
}
