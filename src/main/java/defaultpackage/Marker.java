/*
 * An empty interface with no members, so implementing it adds no behavior.
 */
package defaultpackage;

public interface Marker {
}
