/*
 * Fetches a URL and parses its body as JSON, turning every failure into a null result.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONTokener;

public class JSONParser {

	public enum Type {
		GET
	}

	/**
	 * Reads the url.
	 * 
	 * @return the body as a <code>JSONArray</code> or <code>JSONObject</code>,
	 *         or null when the request or the parsing fails.
	 */
	public Object getJSONfromUrl(String url, Type type) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			connection.setRequestMethod(type.name());
			try (InputStream in = connection.getInputStream()) {
				// nextValue returns whatever value comes first in the body, so the caller casts it
				// to JSONArray or JSONObject; an empty body fails to parse and so yields null.
				return new JSONTokener(readAll(in)).nextValue();
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static String readAll(InputStream in) {
		// The \A delimiter matches only at the start of input, so the single token is the whole
		// stream; when the stream is empty, hasNext is false.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

}
