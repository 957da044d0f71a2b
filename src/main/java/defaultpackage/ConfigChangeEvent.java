package defaultpackage;

/**
 * Posted when a config query has stored new configs (AppStorage.getConfigResponse).
 */
public class ConfigChangeEvent {
}
