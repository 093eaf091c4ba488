/*
 * Unpacks the app's main .obb expansion file into a folder next to it and reports progress and
 * outcome to Lua. Unzip finds the file through getAPKExpansionFile and starts UnZipFolder, which
 * extracts on a background thread and uses getZipTrueSize for percentages. Each report is posted
 * with Cocos2dxHelper.runOnGLThread to ObbUnzipProgress or ObbUnzipState.
 */
package com.nortator.game;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.nortator.game.obb.ObbDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ObbUtils {
	private static final String Tag = "KouDai_UNZIP";	
	/**
	 * Status strings passed to the Lua ObbUnzipState function: success, extraction error, no file
	 * found, and size scan failure.
	 */
	private static final String UNZIP_SUCCESS = "0";
	private static final String UNZIP_FAILED = "1";
	private static final String ZIPFILE_NOT_FOUND = "2";
	private static final String ZIPFILE_PRASE_FAILED = "4";
	private static final String EXP_PATH = "/Android/obb/";
	
	/**
	 * Opens the archive as a ZipFile and adds up the uncompressed size recorded for each entry. On
	 * failure it reports status 4 but still returns the sum so far, which is 0 if the file never
	 * opened.
	 */
	public static long getZipTrueSize(final String filePath) {
		long size = 0;
		try {
			final ZipFile f = new ZipFile(filePath);
			Enumeration<? extends ZipEntry> en = f.entries();
			while (en.hasMoreElements()) {
				size += en.nextElement().getSize();
			}
			f.close();
		} catch (IOException e) {
			e.printStackTrace();
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbUnzipState", ZIPFILE_PRASE_FAILED);
				}
			});
		}
		
		return size;
	}

	// 解压Zip文件到文件夹中
	public static void UnZipFolder(final String zipFileString, final String outPathString) throws Exception {
		// Extraction runs on its own thread, so this method returns at once. Errors are caught
		// inside the thread and reported as status 1.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString))) {
					long sizelen = getZipTrueSize(zipFileString);
					
					Log.d(Tag, "Size: "+sizelen);
					
					double total = 0;
					DecimalFormat df = new DecimalFormat("#.##");
					// The trailing separator makes the prefix test exact, so a sibling such as
					// out2 is rejected for target out.
					String outFolder = new File(outPathString).getCanonicalPath() + File.separator;
					
					while (true) {
						ZipEntry zipEntry;
						String szName = "";

						zipEntry = inZip.getNextEntry();

						// A null entry means the archive is exhausted; this is the only success
						// report.
						if (zipEntry == null) {
							Cocos2dxHelper.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbUnzipState", UNZIP_SUCCESS);
								}
							});
							
							break;
						}

						szName = zipEntry.getName();
						// An entry may not lead out of the target folder, as a name with "../" would.
						if (!new File(outPathString + File.separator + szName).getCanonicalPath().startsWith(outFolder)) {
							throw new IOException("Zip entry outside the target folder: " + szName);
						}

						// 获取ZipEntry 对象的各项属性
						if (zipEntry.isDirectory()) {
							// 获取部件的文件夹名
							szName = szName.substring(0, szName.length() - 1);
							File folder = new File(outPathString + File.separator + szName);
							folder.mkdirs();
						} else {
							File file = new File(outPathString + File.separator + szName);
							file.getParentFile().mkdirs();
							file.createNewFile();
							// 获取文件的输出流
							try (FileOutputStream out = new FileOutputStream(file)) {
								int len;
								byte[] buffer = new byte[8 * 1024];
								// 读取（字节）字节到缓冲区
								while ((len = inZip.read(buffer)) != -1) {
									// 从缓冲区（0）位置写入（字节）字节
									out.write(buffer, 0, len);
									out.flush();
									total += len;
									// Running byte count over the total: after 8192 of 16384 bytes
									// this gives 50, formatted "50". One update is posted per
									// buffer read.
									double pp = total/sizelen*100;
									final String percent = df.format(pp);
									Cocos2dxHelper.runOnGLThread(new Runnable() {
										@Override
										public void run() {
											Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbUnzipProgress", percent);
										}
									});
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Cocos2dxHelper.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbUnzipState", UNZIP_FAILED);
						}
					});
				}
			}
		}).start();
	}

	public static void Unzip() {
		String zipFileStr = getAPKExpansionFile();
		// 没有找到obb时路径为空，交给下面的"不存在"分支处理
		String targetDir = zipFileStr.length() >= 4 ? zipFileStr.substring(0, zipFileStr.length()-4) : zipFileStr;
		File file = new File(zipFileStr);
		File dirfile = new File(targetDir);

		if (!dirfile.exists()) {
			dirfile.mkdirs();
		}

		// length() is 0 for both a missing file and an empty one, so either case reports status 2.
		if (file.length() != 0) {
			try {
				UnZipFolder(zipFileStr, targetDir);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(Tag, e.toString());
			}
		} else {
			Log.d(Tag, "File not exist");
			
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbUnzipState", ZIPFILE_NOT_FOUND);
				}
			});
		}
	}

	/**
	 * Returns the path of main.<versionCode>.<package>.obb under the external obb folder. It
	 * returns that path only when storage is mounted, the package folder exists, the version code
	 * is positive and the file is a regular file; otherwise it returns the empty string.
	 */
	public static String getAPKExpansionFile() {
		String ret = "";
		String packageName = Cocos2dxHelper.getActivity().getPackageName();
		PackageInfo info = null;
		
		try {
			// return information about the package
			info = Cocos2dxHelper.getActivity().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (info == null) {
			ret = "";
		} else {
			int mainVersion = info.versionCode;

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File root = Environment.getExternalStorageDirectory();
				File expPath = new File(root.toString() + EXP_PATH + packageName);

				if (expPath.exists() && mainVersion > 0) {
					String strMainPath = expPath + File.separator + "main." + mainVersion + "." + packageName + ".obb";
					File main = new File(strMainPath);
					if (main.isFile()) {
						ret = strMainPath;
					}
				}
			}
		}

		return ret;
	}

	public static String getAPKExpansionFileName() {
		String packageName = Cocos2dxHelper.getActivity().getPackageName();
		PackageInfo info = null;
		
		try {
			// return information about the package
			info = Cocos2dxHelper.getActivity().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String s = "";
		
		if (info == null) {
			s = "";
		} else {
			int mainVersion = info.versionCode;
			s = "main." + mainVersion + "." + packageName + ".obb";
		}
		
		return s;
	}
	
	/**
	 * Builds the package's obb folder path with a trailing separator, without checking storage or
	 * existence.
	 */
	public static String getAPKExpansionDir() {
		String packageName = Cocos2dxHelper.getActivity().getPackageName();
		File root = Environment.getExternalStorageDirectory();
		return root.toString() + EXP_PATH + packageName + File.separator;
	}
	
	/**
	 * Posts to the UI thread and hands SDKKoudai.staticSDKKoudai to the downloader singleton.
	 */
	public static void downloadObb() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ObbDownloader.getInstance().onCreate(SDKKoudai.staticSDKKoudai);
			}
		});
	}
}
