/*
 * Sends a form-encoded POST and returns the raw response body as text, letting any network or HTTP
 * error propagate to the caller.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class UrlSync {

	/**
	 * Posts the parameters as a form.
	 * 
	 * @return the response body.
	 */
	public String getUrlResponse(String url, List<NameValuePair> params)
			throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Names and values are URL-encoded in UTF-8 and joined with '&'; for example, name
			// "Ann Lee" and score "20" become name=Ann+Lee&score=20, and an empty list sends an
			// empty body.
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// The body is written and closed first; reading the response then completes the
			// request, and an error status makes getInputStream throw.
			try (InputStream in = connection.getInputStream()) {
				return JSONParser.readAll(in);
			}
		} finally {
			connection.disconnect();
		}
	}

}
