/*
 * Writes text to a file, creating it and its missing parent folders: flag false appends value as
 * its own line after the existing content, flag true replaces the content with value.
 */
package com.example.androidutil.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileIoUtil {
	private static FileIoUtil ioInstance;

	private FileIoUtil() {}

	public static synchronized FileIoUtil getIoInstance() {
		if (ioInstance == null) {
			ioInstance = new FileIoUtil();
		}
		return ioInstance;
	}

	public void setValueToPath(String value, boolean flag, String path) throws IOException {
		File file = new File(path);
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileWriter writer = new FileWriter(file, !flag);
		try {
			if (!flag && file.length() > 0) {
				writer.write("\n");
			}
			writer.write(value);
		} finally {
			writer.close();
		}
	}
}
