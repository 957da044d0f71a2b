package com.evvemex.base.framework;

import java.io.Serializable;

/**
 * The base of the app's data beans: they can be put in a Bundle or an Intent as they are.
 */
public class BaseEntity implements Serializable {
}
