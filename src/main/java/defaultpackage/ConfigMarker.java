/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package defaultpackage;

public interface ConfigMarker { }
