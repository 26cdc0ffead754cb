// Stand-in for a component of the host platform's system registry, which cannot be had here.
package com.brinera.hit.registry;

import java.util.ArrayList;
import java.util.List;

public class Component {

    private final ComponentType type;

    private final List<Component> children = new ArrayList<Component>();

    public Component(ComponentType type) {
        this.type = type;
    }

    public void addChild(Component child) {
        children.add(child);
    }

    public List getChildren(ComponentType childType) {
        List<Component> found = new ArrayList<Component>();
        for (Component child : children) {
            if (child.type == childType) {
                found.add(child);
            }
        }
        return found;
    }
}
