/* Stand-in for the APK expansion downloader library's client stub, which no registry serves. */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

public interface IStub {
    Messenger getMessenger();

    void connect(Context c);
}
