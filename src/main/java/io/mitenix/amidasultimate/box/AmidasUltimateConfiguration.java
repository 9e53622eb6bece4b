/*
 * Extends AmidasConfiguration with a lookup of one argument by key and a helper that turns text
 * into a URL.
 */
package io.mitenix.amidasultimate.box;

import io.mitenix.amidas.box.AmidasConfiguration;

import java.net.MalformedURLException;
import java.net.URL;

public class AmidasUltimateConfiguration extends AmidasConfiguration {
	
	public AmidasUltimateConfiguration(String[] args) {
		super(args);
	}

	public String get(String key) {
		return args.get(key);
	}

	public static URL url(String url) {
		try {
			return new URL(url);
		} catch (MalformedURLException e) {
			// A malformed string gives null instead of an exception, so callers must check for
			// null.
			return null;
		}
	}


}
