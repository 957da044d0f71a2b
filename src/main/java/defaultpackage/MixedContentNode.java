/*
 * Template node that executes its children in order. Its canonical form joins their canonical
 * forms. After parsing, a node with exactly one child is replaced by that child. It reports no
 * parameters and no indexed children, and it is empty when it has no children.
 */
package defaultpackage;

import freemarker.core.Environment;
import freemarker.core.ParseException;
import freemarker.template.TemplateException;

import java.io.IOException;

/**
 * {@code #mixed_content} 节点：按顺序输出其全部子节点。
 */
public final class MixedContentNode extends TemplateNode {
    public void addChild(final TemplateNode node) {
        // Children are kept in insertion order, and accept and dump follow that order.
        super.appendChild(node);
    }

    @Override
    public void accept(final Environment env) throws TemplateException, IOException {
        // Each child is passed to env.Qb in index order; with no children, nothing runs.
        for (int i = 0, childCount = childCount(); i < childCount; i++) {
            env.Qb(getChild(i));
        }
    }

    /**
         * 规范形式为各子节点规范形式的拼接；否则根节点返回 "root"，其余返回节点名。
     */
    @Override
    public String dump(final boolean canonical) {
        if (canonical) {
            final StringBuilder sb= new StringBuilder();
            // For children whose forms are "a" and "b", the result is "ab"; with no children, it
            // is "".
            for (int i= 0, childCount= childCount(); i< childCount; i++) sb.append(getChild(i).getCanonicalForm());
            return sb.toString();
        } else {
            // A node without a parent is the template root and is shown as "root".
            if (getParent() == null) return "root";
            else return getNodeName();
        }
    }

    @Override
    public String getNodeName() {
        return "#mixed_content";
    }

    /**
         * 始终为0。
     */
    @Override
    public int getParameterCount() {
        return 0;
    }

    /**
         * 始终返回{@code false}。
     */
    @Override
    public boolean isOutputable() { return false;}

    /**
         * 如果此<tt>
         * #mixed_content</tt>节点没有子节点，则返回<tt>
         * true</tt>。
     */
    @Override
    public boolean isEmpty() {
        return childCount() ==0;
    }

    @Override
    public TemplateNode postParseCleanup(final boolean stripWhitespace) throws ParseException {
        // The base cleanup runs first, so children are already cleaned up when the count is
        // checked; zero or several children keep this node.
        super.postParseCleanup(stripWhitespace);
        // 如果这个MixedContentNode只有一个子节点，就直接返回这个子节点本身，不需要保留这个父节点。
        return childCount() == 1 ? getChild(0): this;
    }

    /**
         * @throws IndexOutOfBoundsException 始终，因为此节点没有参数
     */
    @Override
    public Object getParameterValue(final int idx) {
        throw new IndexOutOfBoundsException();
    }

    /**
         * @throws IndexOutOfBoundsException 始终
     */
    @Override
    public TemplateObject getChildAt(final int idx) {
        throw new IndexOutOfBoundsException();
    }
}
