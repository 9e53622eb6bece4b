/*
 * Supplies the Google authentication method for an Authentication node, and each load call returns
 * a new GoogleAuthenticationMethod. As a Magritte Function it receives its owning layer through
 * self, which casts it to Authentication, and selfClass declares that type.
 */
package io.mitenix.amidasultimate.graph.natives.google;

import io.mitenix.amidas.methods.AuthenticationMethod;
import io.mitenix.amidas.graph.Authentication;
import io.mitenix.amidas.graph.functions.AuthenticationMethodSupplier;
import io.mitenix.amidasultimate.methods.GoogleAuthenticationMethod;
import io.mitenix.tara.magritte.Function;
import io.mitenix.tara.magritte.Layer;

public class Supplier_0 implements AuthenticationMethodSupplier, Function {
	private Authentication self;

	
	public AuthenticationMethod load() {
		return new GoogleAuthenticationMethod();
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
