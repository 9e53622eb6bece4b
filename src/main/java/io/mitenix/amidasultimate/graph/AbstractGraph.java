/*
 * Wraps a Magritte Graph and keeps five Authentication references (open, password, certificate,
 * facebook, google) in step with the graph's nodes. An index maps node or concept ids to Indexer
 * callbacks. update clears every slot and then walks the root nodes, while addNode$ and
 * removeNode$ set or null the matching slot. The second constructor copies the slots from an
 * existing wrapper, so a new view starts with the same authentications.
 */
package io.mitenix.amidasultimate.graph;

import io.mitenix.amidas.graph.Authentication;
import io.mitenix.tara.magritte.Concept;
import io.mitenix.tara.magritte.Graph;
import io.mitenix.tara.magritte.GraphWrapper;
import io.mitenix.tara.magritte.Node;
import io.mitenix.tara.magritte.utils.I18n;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class AbstractGraph extends GraphWrapper {
	protected Graph graph;
	private Authentication open;
	private Authentication password;
	private Authentication certificate;
	private Authentication facebook;
	private Authentication google;
	/**
	 * Built during field initialization, before the constructor body runs. The lambdas capture
	 * this, so each wrapper writes only its own fields.
	 */
	private Map<String, Indexer> _index = _fillIndex();

	public AbstractGraph(Graph graph) {
		this.graph = graph;
		// Makes the AmidasUltimate messages available to i18n$ and resourceAsMessage$.
		this.graph.i18n().register("AmidasUltimate");
	}

	public AbstractGraph(Graph graph, AbstractGraph wrapper) {
		this.graph = graph;
		this.graph.i18n().register("AmidasUltimate");
		// Copies references only, so later index updates on either wrapper leave the other
		// wrapper's fields unchanged.
		this.open = wrapper.open;
		this.password = wrapper.password;
		this.certificate = wrapper.certificate;
		this.facebook = wrapper.facebook;
		this.google = wrapper.google;
	}

	public <T extends GraphWrapper> T a$(java.lang.Class<T> type) {
		return core$().as(type);
	}

	public void update() {
		// Clearing first nulls every slot, so an authentication whose node is gone stays null
		// after the rebuild. Only root nodes are passed to addNode$, and it does not descend into
		// children.
		_index.values().forEach(v -> v.clear());
		graph.rootList().forEach(r -> addNode$(r));
	}

	protected void addNode$(Node node) {
		for (Concept c : node.conceptList()) {
			// A node is matched both by each of its concepts and by its own id. For example, a
			// node with concept id AmidasUltimate#password fills password. If several nodes match,
			// the last one added wins.
			if (_index.containsKey(c.id())) _index.get(c.id()).add(node);
		}
		if (_index.containsKey(node.id())) _index.get(node.id()).add(node);
	}

	protected void removeNode$(Node node) {
		for (Concept c : node.conceptList()) {
			// The remove callbacks ignore which node is passed, so removing any matching node
			// nulls the slot even if another node filled it.
			if (_index.containsKey(c.id())) _index.get(c.id()).remove(node);
		}
		if (_index.containsKey(node.id())) _index.get(node.id()).remove(node);
	}

	public URL resourceAsMessage$(String language, String key) {
		// Resolves key to a message in the given language, then loads the resource named by that
		// message.
		return graph.loadResource(graph.i18n().message(language, key));
	}

	public Authentication open() {
		return this.open;
	}

	public Authentication password() {
		return this.password;
	}

	public Authentication certificate() {
		return this.certificate;
	}

	public Authentication facebook() {
		return this.facebook;
	}

	public Authentication google() {
		return this.google;
	}

	public Graph core$() {
		return this.graph;
	}

	public I18n i18n$() {
		return graph.i18n();
	}


	public Create create() {
		// Defaults to stash Misc with no name.
		return new Create("Misc", null);
	}

	public Create create(String stash) {
		return new Create(stash, null);
	}

	public Create create(String stash, String name) {
		return new Create(stash, name);
	}

	public class Create {

		private final String stash;
		private final String name;

		public Create(String stash, String name) {
			this.stash = stash;
			this.name = name;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

	}

	@SuppressWarnings("unchecked")
	private HashMap<String, Indexer> _fillIndex() {
		HashMap<String, Indexer> map = new HashMap<>();
		// Each entry pairs the add, remove and clear actions for one field. The add action turns
		// the node into its Authentication layer via as.
		map.put("AmidasUltimate#open", new Indexer(node -> open = node.as(Authentication.class), node -> open = null, () -> open = null));
		map.put("AmidasUltimate#password", new Indexer(node -> password = node.as(Authentication.class), node -> password = null, () -> password = null));
		map.put("AmidasUltimate#certificate", new Indexer(node -> certificate = node.as(Authentication.class), node -> certificate = null, () -> certificate = null));
		map.put("AmidasUltimate#facebook", new Indexer(node -> facebook = node.as(Authentication.class), node -> facebook = null, () -> facebook = null));
		map.put("AmidasUltimate#google", new Indexer(node -> google = node.as(Authentication.class), node -> google = null, () -> google = null));
		return map;
	}


	/**
	 * Holds the three callbacks for one index key, and its methods just forward to them.
	 */
	public static class Indexer {
		Add add;
		Remove remove;
		IndexClear clear;

		public Indexer(Add add, Remove remove, IndexClear clear) {
			this.add = add;
			this.remove = remove;
			this.clear = clear;
		}

		void add(Node node) {
			add.add(node);
		}

		void remove(Node node) {
			remove.remove(node);
		}

		void clear() {
			clear.clear();
		}
	}

	interface Add {
		void add(Node node);
	}

	interface Remove {
		void remove(Node node);
	}

	interface IndexClear {
		void clear();
	}


}
