/* Stand-in for the Efun SDK's UI callbacks, which no registry serves. */
package com.talnora.os.uicallback;

public class EfunUICallBack {
    public interface EfunUiLogoutCallBack {
        void callback();
    }
}
