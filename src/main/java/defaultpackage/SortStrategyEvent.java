package defaultpackage;

import java.util.List;

/**
 * Carries the walk page's task order (function config 32768) when the configs change.
 */
public class SortStrategyEvent {

    private final List<FunctionConfigParser.FunctionConfig> functions;

    public SortStrategyEvent(List<FunctionConfigParser.FunctionConfig> functions) {
        this.functions = functions;
    }

    public List<FunctionConfigParser.FunctionConfig> getFunctions() {
        return functions;
    }
}
