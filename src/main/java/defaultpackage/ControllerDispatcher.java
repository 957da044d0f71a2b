/*
 * Adapts an ActionController to ActionEventListener by passing each event's name and payload, with
 * its callback, straight to the controller's handle method.
 */
package defaultpackage;

public class ControllerDispatcher implements ActionEventListener {
    public final ActionController controller;

    public ControllerDispatcher(ActionController controller) {
        this.controller = controller;
    }

    @Override
    public void dispatch(ActionController.ActionEvent event, ActionController.ActionCallback callback) {
        controller.handle(event.getName(), event.getPayload(), callback);
    }
}
