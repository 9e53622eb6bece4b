// Stand-in for the identity platform's box configuration: key=value arguments.
package io.mitenix.amidas.box;

import io.mitenix.amidas.Configuration;

import java.util.HashMap;
import java.util.Map;

public class AmidasConfiguration implements Configuration {
    protected final Map<String, String> args = new HashMap<>();

    public AmidasConfiguration(String[] args) {
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            if (pair.length == 2) this.args.put(pair[0], pair[1]);
        }
    }
}
