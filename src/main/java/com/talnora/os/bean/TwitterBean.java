/*
 * Keeps the Twitter entry's login and register values: for each, a platform, package name and
 * version. It is a simple bean, so every getter returns exactly what its setter last stored, or
 * null if the setter was never called.
 */
package com.talnora.os.bean;

/** The Twitter login and register limits from the login configuration. */
public class TwitterBean {
    /**
     * No default and no validation; empty strings and null are stored as they come.
     */
    private String twitterLoginAppplatfrom;
    private String twitterLoginPackageName;
    private String twitterLoginVersion;
    /**
     * This is a separate register group; writing the login fields does not touch it.
     */
    private String twitterRegisterAppplatfrom;
    private String twitterRegisterPackageName;
    private String twitterRegisterVersion;

    public String getTwitterLoginAppplatfrom() {
        return twitterLoginAppplatfrom;
    }

    /**
     * Replaces the previous value outright; there is no merging or trimming.
     */
    public void setTwitterLoginAppplatfrom(String twitterLoginAppplatfrom) {
        this.twitterLoginAppplatfrom = twitterLoginAppplatfrom;
    }

    public String getTwitterLoginPackageName() {
        return twitterLoginPackageName;
    }

    public void setTwitterLoginPackageName(String twitterLoginPackageName) {
        this.twitterLoginPackageName = twitterLoginPackageName;
    }

    public String getTwitterLoginVersion() {
        return twitterLoginVersion;
    }

    public void setTwitterLoginVersion(String twitterLoginVersion) {
        this.twitterLoginVersion = twitterLoginVersion;
    }

    public String getTwitterRegisterAppplatfrom() {
        return twitterRegisterAppplatfrom;
    }

    public void setTwitterRegisterAppplatfrom(String twitterRegisterAppplatfrom) {
        this.twitterRegisterAppplatfrom = twitterRegisterAppplatfrom;
    }

    public String getTwitterRegisterPackageName() {
        return twitterRegisterPackageName;
    }

    public void setTwitterRegisterPackageName(String twitterRegisterPackageName) {
        this.twitterRegisterPackageName = twitterRegisterPackageName;
    }

    public String getTwitterRegisterVersion() {
        return twitterRegisterVersion;
    }

    public void setTwitterRegisterVersion(String twitterRegisterVersion) {
        this.twitterRegisterVersion = twitterRegisterVersion;
    }
}
