/* Stand-in for the Efun SDK's ads wall request, which no registry serves. */
package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

public class EfunAdsWallEntity extends EfunEntity<EfunAdsWeb.CloseCallBack> {
    private boolean callBeforeLogin;

    public boolean isCallBeforeLogin() {
        return callBeforeLogin;
    }

    public void setCallBeforeLogin(boolean callBeforeLogin) {
        this.callBeforeLogin = callBeforeLogin;
    }
}
