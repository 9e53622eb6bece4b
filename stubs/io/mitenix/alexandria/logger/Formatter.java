// Stand-in for alexandria's log Formatter: one line a record.
package io.mitenix.alexandria.logger;

import java.util.logging.LogRecord;

public class Formatter extends java.util.logging.Formatter {

    @Override
    public String format(LogRecord record) {
        return String.format("%tF %<tT %s %s%n", record.getMillis(), record.getLevel(), formatMessage(record));
    }
}
