/*
 * Copies the body of an HTTP response to a local file in 10 KB chunks and reports every failure by
 * throwing.
 */
package teldenex.clean.util;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	// 把 url 的文件存到 path，失败时抛出异常
	public static void download(String url, String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 throws before the output file is opened, so no file is created
		// in that case.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode() + " for " + url);
		}
		InputStream is = conn.getInputStream();
		OutputStream os = new FileOutputStream(path);
		try {
			byte[] buf = new byte[10240];
			int numread;
			// read returns -1 at the end of the stream; the loop stops on any count that is not
			// positive.
			while ((numread = is.read(buf)) > 0) {
				os.write(buf, 0, numread);
			}
		} finally {
			os.close();
			is.close();
		}
	}
}
