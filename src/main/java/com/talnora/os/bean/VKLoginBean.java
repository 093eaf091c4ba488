/*
 * Stores the VK entry's platform, package name and version for login and for registering as six
 * strings. Each field has a plain getter and setter, and nothing happens between them.
 */
package com.talnora.os.bean;

/** The VK login and register limits from the login configuration. */
public class VKLoginBean {
    /**
     * Null until its setter runs.
     */
    private String vkLoginAppplatfrom;
    private String vkLoginPackageName;
    private String vkLoginVersion;
    private String vkRegisterAppplatfrom;
    private String vkRegisterPackageName;
    private String vkRegisterVersion;

    /**
     * The accessor names start with VK while the fields start with vk, so under JavaBeans naming
     * the property is VKLoginAppplatfrom, not the field's own name.
     */
    public String getVKLoginAppplatfrom() {
        return vkLoginAppplatfrom;
    }

    public void setVKLoginAppplatfrom(String vkLoginAppplatfrom) {
        this.vkLoginAppplatfrom = vkLoginAppplatfrom;
    }

    public String getVKLoginPackageName() {
        return vkLoginPackageName;
    }

    public void setVKLoginPackageName(String vkLoginPackageName) {
        this.vkLoginPackageName = vkLoginPackageName;
    }

    public String getVKLoginVersion() {
        return vkLoginVersion;
    }

    public void setVKLoginVersion(String vkLoginVersion) {
        this.vkLoginVersion = vkLoginVersion;
    }

    public String getVKRegisterAppplatfrom() {
        return vkRegisterAppplatfrom;
    }

    /**
     * The register values are set apart from the login ones; neither group copies the other.
     */
    public void setVKRegisterAppplatfrom(String vkRegisterAppplatfrom) {
        this.vkRegisterAppplatfrom = vkRegisterAppplatfrom;
    }

    public String getVKRegisterPackageName() {
        return vkRegisterPackageName;
    }

    public void setVKRegisterPackageName(String vkRegisterPackageName) {
        this.vkRegisterPackageName = vkRegisterPackageName;
    }

    public String getVKRegisterVersion() {
        return vkRegisterVersion;
    }

    public void setVKRegisterVersion(String vkRegisterVersion) {
        this.vkRegisterVersion = vkRegisterVersion;
    }
}
