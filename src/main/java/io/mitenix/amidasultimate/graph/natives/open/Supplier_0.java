/*
 * Supplies the open authentication method for an Authentication node, and each load call returns a
 * new OpenAuthenticationMethod. As a Magritte Function it receives its owning layer through self,
 * which casts it to Authentication, and selfClass declares that type.
 */
package io.mitenix.amidasultimate.graph.natives.open;

import io.mitenix.amidas.methods.AuthenticationMethod;
import io.mitenix.amidas.graph.Authentication;
import io.mitenix.amidas.graph.functions.AuthenticationMethodSupplier;
import io.mitenix.amidasultimate.methods.OpenAuthenticationMethod;
import io.mitenix.tara.magritte.Function;
import io.mitenix.tara.magritte.Layer;

public class Supplier_0 implements AuthenticationMethodSupplier, Function {
	private Authentication self;

	
	public AuthenticationMethod load() {
		return new OpenAuthenticationMethod();
	}
	
	@Override
	public void self(Layer context) {
		this.self = (Authentication) context;
	}

	@Override
	public Class<? extends Layer> selfClass() {
		return Authentication.class;
	}
	
}
