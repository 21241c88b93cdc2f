/*
 * Helper routines for file work: uploadFile streams a local file's bytes as the body of an HTTP
 * PUT and reports the status code, formatSize turns a byte count into a short text label, and
 * moveFile and moveFiles relocate files by renaming them. moveFiles drives moveFile once per plain
 * file in a directory, passing a target path that already ends with a separator.
 */
package com.talletia.mspice.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class FileUtil {

	/**
	 * 上传文件
	 * 
	 * @param address
	 * @param file
	 */
	public static int uploadFile(URL address, File file) {
		// Returns -1 without connecting when the path is missing or names a directory; -1 is also
		// the result for any exception, so callers can't tell these cases apart from the value
		// alone.
		if (!file.exists() || !file.isFile())
			return -1;
		HttpURLConnection con = null;
		FileInputStream in = null;
		DataOutputStream out = null;
		try {
			con = (HttpURLConnection) address.openConnection();
			con.setRequestMethod("PUT");
			con.setDoOutput(true);
			out = new DataOutputStream(con.getOutputStream());
			in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int count;
			// Copies in 1 KB chunks; count may be less than 1024 on the last read, hence the
			// explicit length.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.flush();
			// getResponseCode completes the request, and the finally block still runs before this
			// value is returned.
			return con.getResponseCode();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
				if (con != null)
					con.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return -1;
	}

	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";

		// Sizes of zero or less yield an empty string. Example: 1536 falls in the KB branch,
		// 1536/1024 = 1.5, formatted as "1.50KB".
		if (size > 0) {
			if (size < 1024) {
				fileSizeString = df.format((double) size) + "B";
			} else if (size < 1048576) {
				fileSizeString = df.format((double) size / 1024) + "KB";
			} else if (size < 1073741824) {
				fileSizeString = df.format((double) size / 1048576) + "MB";
			} else {
				fileSizeString = df.format((double) size / 1073741824) + "GB";
			}
		}
		return fileSizeString;
	}

	public static boolean moveFile(String sourceFile, String targetDir) {
		File source = new File(sourceFile);
		boolean result = false;
		// 如果源文件或文件夹不存在，返回false
		if (source.exists() && source.isFile()) {
			File targetFile = new File(targetDir);
			if (!targetFile.exists())
				targetFile.mkdirs();
			// The file name is appended directly to targetDir, so targetDir must already end with
			// a separator.
			File target = new File(targetDir + source.getName());
			result = source.renameTo(target);
		}
		return result;
	}

	public static boolean moveFiles(String sourceDir, String targetDir) {
		File source = new File(sourceDir);
		boolean result = false;
		// 如果源文件或文件夹不存在，返回false
		if (source.exists() && source.isDirectory()) {
			File targetFiles = new File(targetDir);
			if (!targetFiles.exists())
				targetFiles.mkdirs();

			File[] files = source.listFiles();
			// Subdirectories are left in place, and true is returned once the source directory
			// exists, whatever each rename reports.
			for (File f : files) {
				// moveFile appends the file name directly to the target path
				if (f.isFile())
					moveFile(f.getAbsolutePath(),
							targetFiles.getAbsolutePath() + File.separator);
				else if (f.isDirectory()) {
				}
			}
			return true;
		}
		return result;
	}
}
