/*
 * A template element that takes no parameters. When executed it hands control to Environment.sn,
 * and its canonical form prints as #fallback.
 */
package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

import java.io.IOException;

public final class FallbackTemplateNode
extends TemplateNode{

@Override public int getParameterCount() {
    return 0;
}

@Override public Object getParameterValue(int idx) {
    throw new IndexOutOfBoundsException();
}

@Override public ParameterRole getParameterRole(int idx) {
    throw new IndexOutOfBoundsException();
}

@Override public void execute(Environment env) throws IOException, TemplateException {
    env.sn();
}

@Override public String getCanonicalForm(boolean empty) {
    // Passing true gives "<#fallback/>", and passing false gives just "#fallback".
    return empty ? "<" + getNodeTypeSymbol() + "/>" : getNodeTypeSymbol();
}

@Override public String getNodeTypeSymbol() {
    return "#fallback";
}

}
