/*
 * Concrete graph wrapper whose two constructors pass straight to AbstractGraph; the second copies
 * the authentication slots of an existing wrapper.
 */
package io.mitenix.amidasultimate.graph;

import io.mitenix.tara.magritte.Graph;

public class AmidasUltimateGraph extends AbstractGraph {

	public AmidasUltimateGraph(Graph graph) {
		super(graph);
	}
	
	public AmidasUltimateGraph(Graph graph, AmidasUltimateGraph wrapper) {
		super(graph, wrapper);
	}

}
