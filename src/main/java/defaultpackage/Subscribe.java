package defaultpackage;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as a handler of the event bus (EventBus) for events of its
 * parameter's type. The bus finds handlers under this and its four sibling annotations alike.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * The thread the handler is called on.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;
}
