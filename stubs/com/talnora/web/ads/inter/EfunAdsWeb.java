/* Stand-in for the Efun SDK's ads web view callbacks, which no registry serves. */
package com.talnora.web.ads.inter;

public interface EfunAdsWeb {
    interface CloseCallBack {
        void webViewClosed();
    }
}
