/* Stand-in for the Efun SDK's role status report, which no registry serves. */
package com.talnora.sdk.entrance.entity;

public class EfunPlatformEntity extends EfunRoleEntity<Void> {
    private int platformStatu;

    public int getPlatformStatu() {
        return platformStatu;
    }

    public void setPlatformStatu(int platformStatu) {
        this.platformStatu = platformStatu;
    }
}
