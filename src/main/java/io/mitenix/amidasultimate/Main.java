package io.mitenix.amidasultimate;

import io.mitenix.alexandria.core.Box;
import io.mitenix.amidasultimate.box.AmidasUltimateBox;
import io.mitenix.amidasultimate.graph.AmidasUltimateGraph;
import io.mitenix.tara.magritte.Graph;

public class Main {

    public static void main(String[] args) {
        Box box = open(graph(), args);
        Runtime.getRuntime().addShutdownHook(new Thread(box::close));
    }

    static AmidasUltimateGraph graph() {
        return new Graph().loadStashes("AmidasUltimate").as(AmidasUltimateGraph.class);
    }

    static Box open(AmidasUltimateGraph graph, String[] args) {
        return new AmidasUltimateBox(args).put(graph).put(new UltimateRouteProvider()).open();
    }
}
