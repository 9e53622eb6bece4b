/*
 * Wraps an AmidasBox built from an AmidasUltimateConfiguration and forwards put, open and close to
 * it, while keeping the configuration for callers. Opening first sends global java.util.logging
 * output through a formatted console handler. It then opens the wrapped box and runs the other
 * init steps in a fixed order.
 */
package io.mitenix.amidasultimate.box;

import io.mitenix.alexandria.core.Box;
import io.mitenix.alexandria.logger.Formatter;
import io.mitenix.amidas.box.AmidasBox;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractBox extends Box {
	/**
	 * Same instance that is handed to the AmidasBox owner, so both read one set of arguments.
	 */
	protected AmidasUltimateConfiguration configuration;
	
	public AbstractBox(String[] args) {
		// Parses the raw command-line arguments into a configuration, then delegates to the other
		// constructor.
		this(new AmidasUltimateConfiguration(args));
	}
	
	public AbstractBox(AmidasUltimateConfiguration configuration) {
		// The owner field comes from Box, and put, open and close all forward to it.
		this.owner = new AmidasBox(configuration);
		this.configuration = configuration;
	}
	
	@Override
	public AmidasUltimateConfiguration configuration() {
		return configuration;
	}
	
	@Override
	public Box put(Object o) {
		owner.put(o);
		// Returns this box rather than the owner, so chained calls stay on this box.
		return this;
	}
	
	@Override
	public Box open() {
		// Runs first so the console handler is in place before the owner opens and before the
		// later init steps.
		initJavaLogger();
		if (owner != null) owner.open();
		initUI();
		initRESTServices();
		initJMXServices();
		initJMSServices();
		initDatalake();
		initTasks();
		initSlackBots();
		return this;
	}

	@Override
	public void close() {
		if (owner != null) owner.close();
	}
	
	private void initRESTServices() {

	}

	private void initJMSServices() {

	}

	private void initJMXServices() {

	}

	private void initSlackBots() {

	}

	private void initUI() {

	}

	private void initDatalake() {

	}

	private void initTasks() {

	}

	private void initJavaLogger() {
		Logger logger = Logger.getGlobal();
		ConsoleHandler handler = new ConsoleHandler();
		// Records below INFO, such as FINE, are dropped by this handler.
		handler.setLevel(Level.INFO);
		handler.setFormatter(new Formatter());
		// Without this, global-logger records would also reach the root logger's handlers and
		// print twice. Each call to open adds one more handler, so opening twice also doubles the
		// output.
		logger.setUseParentHandlers(false);
		logger.addHandler(handler);
	}

	private static URL url(String url) {
		try {
			return new URL(url);
		} catch (MalformedURLException e) {
			return null;
		}
	}


}
