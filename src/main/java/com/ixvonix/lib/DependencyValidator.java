/*
 * Builds a dependency graph with one node per component, indexes each node under every interface
 * it provides together with whether that binding is a multibinding, and links nodes along direct
 * dependencies. It then removes nodes that nothing depends on, one at a time, and when the number
 * removed differs from the number of components given it throws CycleDetectedException. Two plain
 * providers of the same interface are rejected earlier with IllegalArgumentException.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DependencyValidator {
    /** Throws if the direct dependencies between the given components form a cycle. */
    public static void validate(ArrayList<ComponentSpec<?>> components) {
        HashMap<NodeKey, Set<GraphNode>> componentsMap = new HashMap<>(components.size());
        for (ComponentSpec<?> component : components) {
            GraphNode node = new GraphNode(component);
            for (Class<?> anInterface : component.providedInterfaces) {
                boolean multibinding = false;
                // Any nonzero component type marks all its interfaces as multibindings, which are
                // keyed apart from plain bindings of the same interface.
                if (component.type != 0) {
                    multibinding = true;
                }
                NodeKey key = new NodeKey(anInterface, multibinding);
                if (!componentsMap.containsKey(key)) {
                    componentsMap.put(key, new HashSet<>());
                }
                Set<GraphNode> nodes = componentsMap.get(key);
                // A plain key accepts a single provider: if components P and Q both have type 0
                // and provide X, adding Q throws. A multibinding key collects every provider.
                if (!nodes.isEmpty() && !multibinding) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", new Object[]{anInterface}));
                }
                nodes.add(node);
            }
        }
        for (Set<GraphNode> nodeSet : componentsMap.values()) {
            for (GraphNode node : nodeSet) {
                for (DependencySpec dependency : node.provider.dependencies) {
                    // Only dependencies with injection 0 become edges, so any other injection kind
                    // is left out of cycle checking.
                    if (dependency.injection == 0) {
                        // A type 2 dependency is looked up among multibinding providers and every
                        // other type among plain providers.
                        boolean multibinding2 = dependency.type == 2;
                        Set<GraphNode> dependencyNodes = componentsMap.get(new NodeKey(dependency.anInterface, multibinding2));
                        // A dependency that no component provides adds no edge and raises no error
                        // here.
                        if (dependencyNodes != null) {
                            for (GraphNode n : dependencyNodes) {
                                node.dependencies.add(n);
                                n.dependents.add(node);
                            }
                        }
                    }
                }
            }
        }
        // A component that provides several interfaces appears in several sets as the same node,
        // so this set holds it once.
        Set<GraphNode> allNodes = new HashSet<>();
        for (Set<GraphNode> nodeSet2 : componentsMap.values()) {
            allNodes.addAll(nodeSet2);
        }
        // Seeds the walk with nodes that no other node depends on.
        Set<GraphNode> sinks = new HashSet<>();
        for (GraphNode node2 : allNodes) {
            if (node2.dependents.isEmpty()) {
                sinks.add(node2);
            }
        }

        // Removes nodes without dependents one by one; anything left over is part of a cycle.
        int visited = 0;
        while (!sinks.isEmpty()) {
            GraphNode node3 = sinks.iterator().next();
            sinks.remove(node3);
            visited++;
            // Example: A needs B and B needs C. A is the only sink, and removing it empties B's
            // dependents and then C's, so visited reaches 3. If C also needs A, A is never a sink
            // and visited stays at 0.
            for (GraphNode dependency2 : node3.dependencies) {
                dependency2.dependents.remove(node3);
                if (dependency2.dependents.isEmpty()) {
                    sinks.add(dependency2);
                }
            }
        }
        if (visited != components.size()) {
            ArrayList<ComponentSpec<?>> componentsInCycle = new ArrayList<>();
            for (GraphNode node4 : allNodes) {
                // Keeps the nodes left with both dependents and dependencies after the walk.
                if (!node4.dependents.isEmpty() && !node4.dependencies.isEmpty()) {
                    componentsInCycle.add(node4.provider);
                }
            }
            throw new CycleDetectedException(componentsInCycle);
        }
    }

    /**
     * Map key that combines an interface with the multibinding flag, so plain and multibinding
     * providers of one interface stay separate.
     */
    public static final class NodeKey {
        public final Class<?> type;
        public final boolean multibinding;

        public NodeKey(Class<?> type2, boolean multibinding2) {
            this.type = type2;
            this.multibinding = multibinding2;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof NodeKey)) {
                return false;
            }
            NodeKey other = (NodeKey) o;
            if (other.type.equals(this.type) && other.multibinding == this.multibinding) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Mixes the type hash with the flag hash, so keys that are equal by equals also hash
            // alike.
            return ((this.type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.multibinding).hashCode();
        }
    }

    /**
     * Has no equals override, so nodes compare by identity, and the one node per component is
     * shared across all its keys and edge sets.
     */
    public static final class GraphNode {
        public final HashSet<GraphNode> dependencies = new HashSet<>();
        public final HashSet<GraphNode> dependents = new HashSet<>();
        public final ComponentSpec<?> provider;

        public GraphNode(ComponentSpec<?> component) {
            this.provider = component;
        }
    }
}
