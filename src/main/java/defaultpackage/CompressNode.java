/*
 * Template directive node holding at most one nested child. When executed, it passes that child
 * and the shared CompressTransform instance to the environment, and does nothing if there is no
 * child. It reports no parameters and no indexed children. Its canonical dump wraps the child's
 * canonical form in opening and closing tags.
 */
package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

import java.io.IOException;

/**
 * {@code #compress} 指令节点，其嵌套内容经压缩变换后输出。
 */
public final class CompressNode extends TemplateNode {

    public CompressNode(final TemplateNode nestedContent) {
        // The nested content is stored as this node's single child and read back through
        // getNestedChild.
        setChild(nestedContent);
    }

    @Override
    public void accept(final Environment env) throws TemplateException, IOException {
        final TemplateNode nested = getNestedChild();
        // A missing child produces no output and no call into the environment.
        if (nested != null) {
            env.xf(nested, CompressTransform.INSTANCE, null);
        }

    }

    /**
         * 规范形式为 {@code <#compress>}...{@code </#compress>}，否则只返回节点名。
     */
    @Override
    public String dump(final boolean canonical) {
        if (canonical) {
            StringBuilder sb;
            final TemplateNode nested = getNestedChild();
            // A missing child gives an empty body, so the canonical form becomes
            // "<#compress></#compress>"; with a child whose form is "a", it is
            // "<#compress>a</#compress>".
            final String childdump = nested != null ? nested.getCanonicalForm(): "";
            sb=new StringBuilder();
            sb.append("<").append(getNodeName()).append(">").
                    append(childdump).append("</").append(getNodeName())
                .append(">");
            return sb.toString();
        }else return getNodeName();
    }

    @Override
    public String getNodeName() {
        return "#compress";
    }

    @Override
    public int getParameterCount() {
        return 0;
    }

    /**
         * 如果此节点没有嵌套内容或嵌套内容为空，则返回<tt>true</tt>。
         */
    @Override
    public boolean isEmpty() {
        // The node counts as empty both when it has no child and when its child reports itself
        // empty.
        return getNestedChild() == null || getNestedChild().isEmpty();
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
