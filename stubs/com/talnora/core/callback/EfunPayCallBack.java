/* Stand-in for the Efun SDK's payment callback, which no registry serves. */
package com.talnora.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {
    void onPayFailure(Bundle bundle);

    void onPaySuccess(Bundle bundle);
}
