/*
 * Static time helpers: a blocking HTTP read of the server clock, the UTC wall time read back as
 * local time, and an hours-minutes-seconds formatter. fetchServerTime returns 0 on any failure.
 */
package com.cydanex.ninja.roa.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
	
	// SERVER TIME
	protected static long fetchServerTime() {
		BufferedReader reader = null;
		try {
			URL url = new URL("http://studio.example/api/zombieage/time.php");
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(1000);
			connection.setDoOutput(true);
			
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Each line gets a trailing newline, but parse below reads only the leading date text
			// and ignores what follows.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			Logger.info("TimeUtils::getCurrenTimeFromServer() 0 " + sb.toString());
			
			SimpleDateFormat currentDateFormat = new SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss", Locale.US);
			
			// No zone is set on this format, so the text is read in the device's default time
			// zone.
			return currentDateFormat.parse(sb.toString()).getTime();
		} catch (Exception e) {
			Logger.info("TimeUtils::getCurrenTimeFromServer() 1 ", e.getMessage());
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				Logger.info("TimeUtils::getCurrenTimeFromServer() 2 ", e.getMessage());
			}
		}
		
		return 0;
	}
	
	public static long getShiftedTime() {

		SimpleDateFormat dateFormatGmt = new SimpleDateFormat(
				"MM/dd/yyyy HH:mm:ss", Locale.US);
		dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
				
		SimpleDateFormat dateFormatLocal = new SimpleDateFormat(
				"MM/dd/yyyy HH:mm:ss", Locale.US);
		
		long millis = 0;
		
		try {
			// Formats now as UTC clock text and parses it back in the default zone, shifting the
			// result by the zone offset. For example, at UTC+2 the result is two hours less than
			// the true millis. It stays 0 if parsing fails.
			millis = dateFormatLocal.parse(dateFormatGmt.format(new Date()))
					.getTime();
		} catch (Exception e) {
		}
		
		return millis;
	}
	
	public static String formatSeconds(int seconds) {
		// For example, 3725 gives 5 seconds, 2 minutes and 1 hour, so "01:02:05". Hours wrap at
		// 24, so 90000 shows "01:00:00".
		int s = seconds % 60;
		int m = (seconds / 60) % 60;
		int h = (seconds / 3600) % 24;

		return String
				.valueOf(h < 10 ? "0" + h : h)
				+ ":"
				+ String.valueOf(m < 10 ? "0" + m : m)
				+ ":"
				+ String.valueOf(s < 10 ? "0" + s : s);
	}
}
