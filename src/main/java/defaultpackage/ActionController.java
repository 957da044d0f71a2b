package defaultpackage;

/**
 * Handles named actions with their payload, answering through the caller's callback. Template
 * methods (TemplateMethodAdapter) also hand it on with their calls.
 */
public interface ActionController {

    void handle(String name, Object payload, ActionCallback callback);

    /**
     * An action: its name and payload.
     */
    final class ActionEvent {
        public final String name;
        public final Object payload;

        public ActionEvent(String name, Object payload) {
            this.name = name;
            this.payload = payload;
        }

        public String getName() {
            return name;
        }

        public Object getPayload() {
            return payload;
        }
    }

    /**
     * Where an action's handler answers; the handlers define how.
     */
    interface ActionCallback {
    }
}
