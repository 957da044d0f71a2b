package defaultpackage;

/**
 * Takes actions as they happen and has them handled.
 */
public interface ActionEventListener {

    void dispatch(ActionController.ActionEvent event, ActionController.ActionCallback callback);
}
