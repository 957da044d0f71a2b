/*
 * Presents a Java Iterator to FreeMarker as a collection that can be listed only once: the model
 * returns itself as the iterator, and each element from next() is wrapped by the bean wrapper.
 */
package defaultpackage;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateCollectionModel;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModelIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class OneShotIteratorModel extends BeanModel implements TemplateModelIterator, TemplateCollectionModel
{
	public boolean iterated = false;

	public OneShotIteratorModel(Iterator it, BeansWrapper objectWrapper)
	{
		super(it, objectWrapper);
	}

	@Override
	public boolean hasNext()
	{
		return ((Iterator) object).hasNext();
	}

	@Override
	public TemplateModelIterator iterator() throws TemplateModelException
	{
		synchronized (this)
		{
			// The flag is checked and set under the lock, so of two concurrent callers only one
			// gets the iterator and the other throws.
			if (iterated)
			{
				throw new TemplateModelException("This collection is stateful and can not be iterated over the second time.");
			}
			iterated = true;
			return this;
		}
	}

	@Override
	public TemplateModel next() throws TemplateModelException
	{
		try
		{
			return wrap(((Iterator) object).next());
		}
		catch (NoSuchElementException e)
		{
			// An exhausted iterator surfaces as a TemplateModelException, with the original
			// exception as its cause.
			throw new TemplateModelException("No more elements in the iterator.", e);
		}
	}
}
