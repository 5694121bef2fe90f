/*
 * Fetches remote resources over a URL connection: one method reads a text response into one
 * trimmed string, the other decodes a stream into a Bitmap. Each catches I/O failures, prints the
 * stack trace and returns null, so callers must check for null.
 */
package com.galmeria.android.kl4d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Utils {

	public static String httpCall(String urlStr) {

		URL url = null;
		BufferedReader in = null;
		String text = null;
		try {
			try {
				url = new URL(urlStr);
				URLConnection conn = url.openConnection();
				// Timeouts are in milliseconds: two seconds to connect, five seconds per read.
				conn.setConnectTimeout(2000);
				conn.setReadTimeout(5000);
				in = new BufferedReader( new InputStreamReader(conn.getInputStream()));
				StringBuffer sb = new StringBuffer();
				String line = null;
				// readLine drops line terminators, so a multi-line body is joined with no
				// separators.
				while ( ( line = in.readLine() ) != null) {
					sb.append(line); 
				}
				text = sb.toString();
				text = text.trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			// Closing in finally releases the reader even when reading fails; close errors are
			// ignored.
			try {
				if(in != null)
					in.close();
			} catch ( Exception e2){}
		}
		return text;
	}
	
	public static Bitmap getRemoteImage(final String url) {
	     try {
	         final URL aURL = new URL(url);
	         final URLConnection conn = aURL.openConnection();
	         conn.connect();
	         final BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
	         // decodeStream returns null when the bytes are not a decodable image.
	         final Bitmap bm = BitmapFactory.decodeStream(bis);
	         bis.close();
	         return bm;
	     } catch (IOException e) {
	    	 e.printStackTrace();
	     }
	     return null;
	 }
}
