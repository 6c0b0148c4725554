package com.calrevel.foldermanager.dialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**ファイルコピー汎用クラス
 * {@link File} のストリームによるコピーのヘルパークラス
 */
public class FileStreamUtil {
	/**
	 * ファイルのコピー
	 * @param srcFile コピー元ファイル
	 * @param dstFile コピー先ファイル
	 * @return コピーに成功すれは true
	 */
	public static boolean copyFile(File srcFile, File dstFile) {
		boolean result = false;

		// Any IOException, including one for a missing source, yields false instead of
		// propagating.
		try {
			InputStream in = new FileInputStream(srcFile);
			try {
				result = copyStream(in, dstFile);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			result = false;
		}

		return result;
	}
	
	/**
	 * ストリームからのファイルのコピー
	 * @param in ストリーム
	 * @param dstFile コピー先ファイル
	 * @return コピーに成功すれば true
	 */
	public static boolean copyStream(InputStream in, File dstFile) {
		boolean result = false;

		try {
			// An existing destination is deleted first, so the copy replaces it.
			if (dstFile.exists()) {
				dstFile.delete();
			}

			OutputStream out = new FileOutputStream(dstFile);
			try {
				byte[] buffer = new byte[4096];
				int readLen;

				// read returns -1 at the end of the stream; a read of 0 bytes writes nothing.
				while ((readLen = in.read(buffer)) >= 0) {
					out.write(buffer, 0, readLen);
				}
			} finally {
				// Closing in finally releases the output even when a write fails.
				out.close();
			}

			result = true;
		} catch (IOException e) {
			result = false;
		}

		return result;
	}
}
