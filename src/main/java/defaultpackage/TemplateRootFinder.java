/*
 * Climbs getParent links from the given node until it reaches one with no parent and returns that
 * top node; the environment is not consulted.
 */
package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateModelException;

/**
 * Find out root of TemplateElement
 *
 */
public class TemplateRootFinder extends TemplateDirective {

    @Override
    public TemplateModel findRoot(TemplateNode element, Environment environment) throws TemplateModelException {
        TemplateNode root = element;
        TemplateNode parent = root.getParent();
        // A node with no parent is returned as its own root.
        while(parent != null){
            root = parent;
            parent = root.getParent();
        }
        return root;
    }
}
