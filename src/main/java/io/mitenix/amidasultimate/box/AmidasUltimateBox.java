/*
 * Concrete box type whose overrides all delegate to AbstractBox, so its behaviour is defined
 * there.
 */
package io.mitenix.amidasultimate.box;

import io.mitenix.alexandria.core.Box;

public class AmidasUltimateBox extends AbstractBox {

	public AmidasUltimateBox(String[] args) {
		super(args);
	}
	
	public AmidasUltimateBox(AmidasUltimateConfiguration configuration) {
		super(configuration);
	}
	
	@Override
	public Box put(Object o) {
		super.put(o);
		return this;
	}
	
	@Override
	public Box open() {
		return super.open();
	}

	@Override
	public void close() {
		super.close();
	}
	
}
