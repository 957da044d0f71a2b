/*
 * cglib method interceptor that runs each intercepted call on the wrapped object and passes the
 * return value through the InterceptorTarget before returning it to the caller.
 */
package defaultpackage;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

public class ProxyMethodInterceptor implements MethodInterceptor, Serializable
{
	/**
	 * 要代理的原始对象。
	 */
	private final Object      obj;
	private final InterceptorTarget intercept;

	/**
	 * 构造函数，传入要代理的原始对象。
	 *
	 * @param obj 要代理的原始对象。
	 */
	public ProxyMethodInterceptor(Object obj, InterceptorTarget intercept)
	{
		this.obj = obj;
		this.intercept = intercept;
	}

	@Override
	public Object intercept(Object enhancedObj, Method method, Object[] arg, MethodProxy proxy)
	{
		Object result = null;
		try {
			result = this.intercept.process(proxy.invoke(this.obj, arg));
		} catch (Throwable t) {
			// The unchecked cast in rethrow lets any Throwable, checked or not, leave intercept
			// unwrapped, so the return below is reached only on success.
			ProxyMethodInterceptor.<RuntimeException>rethrow(t);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
