package defaultpackage;

public interface AdCallback {
    void onSuccess();

    void onClose();

    void onError(Throwable t);

    void onFailure(String error);
}
