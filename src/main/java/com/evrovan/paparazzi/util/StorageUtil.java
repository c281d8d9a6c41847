package com.evrovan.paparazzi.util;

import com.evrovan.paparazzi.PapaApplication;

import java.io.File;
import java.io.IOException;

/**
 * Paths under the app's own storage: the external files folder, or the internal one when there is
 * no external storage.
 */
public class StorageUtil {

	public static String getSDcardPath() {
		File dir = PapaApplication.getInstance().getExternalFilesDir(null);
		if (dir == null) {
			dir = PapaApplication.getInstance().getFilesDir();
		}
		return dir.getAbsolutePath();
	}

	public static String getPicturePath() {
		File dir = new File(getSDcardPath(), "picture");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * Makes the file's folders and the file itself when missing; null when that fails.
	 */
	public static File makeDirAndCreateFile(String path) {
		File file = new File(path);
		try {
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			return file;
		} catch (IOException e) {
			CLog.e(e.toString());
			return null;
		}
	}
}
