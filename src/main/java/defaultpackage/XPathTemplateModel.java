package defaultpackage;

import freemarker.ext.dom.NodeListModel;
import freemarker.template.TemplateModelException;
import freemarker.template.utility.UndeclaredThrowableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jaxen.BaseXPath;
import org.jaxen.FunctionContext;
import org.jaxen.JaxenException;
import org.jaxen.NamespaceContext;
import org.jaxen.Navigator;
import org.jaxen.VariableContext;

/**
 * Runs XPath queries through Jaxen and wraps the result as a template model: a single node is
 * wrapped directly, any other result becomes a {@link NodeListModel}.
 */
public class XPathTemplateModel implements XPathSupport
{
    /**
     * Shared by all instances. cache.get() supplies the map of compiled XPath objects keyed by
     * query string.
     */
    public static final CacheHolder cache = new SizedCache(1);
    /**
     * Used as the evaluation context when none is given.
     */
    public static final ArrayList emptyNodes = new ArrayList();
    public static final NamespaceContext namespaceContext = new NamespaceResolver();
    public static final VariableContext variableContext = new VariableResolver();
    public static final FunctionContext functionContext = new FunctionResolver();
    public static final Navigator navigator;

    static {
        new CacheHolder(1);
        navigator = new XPathNavigator();
    }

    @Override
    public TemplateModel executeQuery(Object context, String xpathQuery)
            throws TemplateModelException
    {
        try {
            Map xpathObjects = (Map)cache.get();
            BaseXPath xpath;
            // Locks the shared map so concurrent callers compile and store a query only once. Each
            // new BaseXPath gets the shared namespace, function and variable contexts.
            synchronized (xpathObjects) {
                xpath = (BaseXPath) xpathObjects.get(xpathQuery);
                if (xpath == null) {
                    xpath = new BaseXPath(xpathQuery, navigator);
                    xpath.setNamespaceContext(namespaceContext);
                    xpath.setFunctionContext(functionContext);
                    xpath.setVariableContext(variableContext);
                    xpathObjects.put(xpathQuery, xpath);
                }
            }

            // A null context evaluates against an empty list.
            List nodes = xpath.selectNodes(context != null ? context : emptyNodes);
            // Exactly one node is wrapped by ProviderContext.DEFAULT; zero or several nodes become
            // a NodeListModel.
            if (nodes.size() == 1) {
                Object singleNode = nodes.get(0);
                return ProviderContext.DEFAULT.wrap(singleNode);
            } else {
                NodeListModel result = new NodeListModel(nodes, null);
                result.zy = this;
                return result;
            }
        } catch (UndeclaredThrowableException e) {
            Throwable t = e.getUndeclaredThrowable();
            if (t instanceof TemplateModelException) {
                throw (TemplateModelException)t;
            } else {
                throw e;
            }
        } catch (JaxenException e) {
            throw new TemplateModelException(e);
        }
    }
}
