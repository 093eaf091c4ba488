package com.nortator.game.obb;

import com.google.android.vending.expansion.downloader.DownloaderService;

/** The app's expansion file download service, on the downloader library's base. */
public class ObbDownloaderService extends DownloaderService {
}
