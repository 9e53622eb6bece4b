// Stand-in for tara magritte's I18n: messages from the registered resource bundles.
package io.mitenix.tara.magritte.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class I18n {
    private final List<String> bundles = new ArrayList<>();

    public void register(String bundle) {
        bundles.add(bundle);
    }

    /** The key's message in the language, or the key itself when no bundle has it. */
    public String message(String language, String key) {
        for (String bundle : bundles) {
            try {
                return ResourceBundle.getBundle(bundle, Locale.forLanguageTag(language)).getString(key);
            } catch (MissingResourceException e) {
                // the next bundle may have it
            }
        }
        return key;
    }
}
